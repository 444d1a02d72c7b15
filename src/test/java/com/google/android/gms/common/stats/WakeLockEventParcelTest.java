/*
 * Checks the parcel form of WakeLockEvent: an event written to a parcel and read back by its
 * CREATOR, a parcel built by hand with b_2 and read with g, and a parcel whose object size is too
 * small. b_2 writes a size slot, fields with id and size headers, and then fills in the slot.
 */
package com.google.android.gms.common.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.a_2;
import com.google.android.gms.common.internal.safeparcel.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WakeLockEventParcelTest {

	private static Parcel written(WakeLockEvent event) {
		Parcel parcel = Parcel.obtain();
		event.writeToParcel(parcel, 0);
		// Rewinds to the object's size int so that reading starts at the object's beginning.
		parcel.setDataPosition(0);
		return parcel;
	}

	@Test
	public void writtenEventReadsBackThroughItsCreator() {
		WakeLockEvent event = new WakeLockEvent(1, 2000L, 11, "four", 5, Arrays.asList("six", "6"), "twelve",
				8000L, 14, "ten", "thirteen", 15.5f, 16000L);
		WakeLockEvent read = (WakeLockEvent) WakeLockEvent.CREATOR.createFromParcel(written(event));
		assertEquals(1, read.a);
		assertEquals(2000L, read.b());
		assertEquals(11, read.a());
		assertEquals("four", read.g());
		assertEquals(5, read.i());
		assertEquals(Arrays.asList("six", "6"), read.j());
		assertEquals("twelve", read.e());
		assertEquals(8000L, read.f());
		assertEquals(14, read.k());
		assertEquals("ten", read.h());
		assertEquals("thirteen", read.l());
		assertEquals(15.5f, read.m(), 0f);
		assertEquals(16000L, read.n());
	}

	@Test
	public void unknownFieldIsSkippedAndAMissingOneStaysUnset() {
		Parcel parcel = Parcel.obtain();
		// r writes a zero size slot, and c later fills it with the bytes written after it.
		int start = b_2.r(parcel);
		b_2.u(parcel, 1, 7);
		// Field 3 is unknown to the reader and must be skipped by its size. Field 4 is never
		// written.
		b_2.l(parcel, 3, "not a field of g", false);
		b_2.e(parcel, 2, 99L);
		b_2.c(parcel, start);
		parcel.setDataPosition(0);
		WakeLockEvent read = new g().b(parcel);
		assertEquals(7, read.a);
		assertEquals(99L, read.b());
		// Field 4 is absent, so g() stays null.
		assertNull(read.g());
	}

	@Test
	public void objectSizeTooShortForItsFieldsIsRejected() {
		Parcel parcel = written(new WakeLockEvent(1, 2L, 3, "four", 5, null, null, 8L, 9, null, null, 1f, 16L));
		// The object header is its first int; 4 bytes cannot hold even field 1
		parcel.writeInt(4);
		parcel.setDataPosition(0);
		assertThrows(a_2.a_3.class, () -> new g().b(parcel));
	}
}
