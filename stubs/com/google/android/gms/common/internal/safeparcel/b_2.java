package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

import java.util.List;

/**
 * Stand-in for the play-services SafeParcel writer, written from the Creator g that calls it.
 * An object is an int giving the byte size of its fields, then the fields. A field is a header
 * int, its id in the low 16 bits and its size in the high 16 bits (0xFFFF: the size follows as an
 * int), then its value.
 */
public class b_2 {

	/** Opens an object (or a field of unknown size) with a size slot that c fills in */
	public static int r(Parcel parcel) {
		// As an object opener this writes the size slot alone, where the library puts a header
		// with a fixed object id ahead of it.
		int slot = parcel.dataPosition();
		parcel.writeInt(0);
		return slot;
	}

	/** Fills in the size slot at slot with the bytes written after it */
	public static void c(Parcel parcel, int slot) {
		int end = parcel.dataPosition();
		parcel.setDataPosition(slot);
		parcel.writeInt(end - slot - 4);
		parcel.setDataPosition(end);
	}

	private static void header(Parcel parcel, int id, int size) {
		parcel.writeInt(size << 16 | id);
	}

	public static void u(Parcel parcel, int id, int value) {
		header(parcel, id, 4);
		parcel.writeInt(value);
	}

	public static void e(Parcel parcel, int id, long value) {
		header(parcel, id, 8);
		parcel.writeLong(value);
	}

	public static void d(Parcel parcel, int id, float value) {
		header(parcel, id, 4);
		parcel.writeFloat(value);
	}

	/**
	 * Opens a field of a size not known yet and returns its size slot; a null value is left out
	 * (-1), or written as an empty field when writeNull is set
	 */
	private static int begin(Parcel parcel, int id, Object value, boolean writeNull) {
		if (value == null) {
			if (writeNull)
				header(parcel, id, 0);
			return -1;
		}
		header(parcel, id, 0xFFFF);
		return r(parcel);
	}

	public static void l(Parcel parcel, int id, String value, boolean writeNull) {
		int slot = begin(parcel, id, value, writeNull);
		if (slot >= 0) {
			parcel.writeString(value);
			c(parcel, slot);
		}
	}

	public static void t(Parcel parcel, int id, List<String> value, boolean writeNull) {
		int slot = begin(parcel, id, value, writeNull);
		if (slot >= 0) {
			parcel.writeStringList(value);
			c(parcel, slot);
		}
	}
}
