/*
 * Parcelable.Creator for WakeLockEvent: the static a writes the event's values under field ids 1,
 * 2, 4, 5, 6, 8 and 10 to 16 between a start call and a closing call, and b reads them back by
 * looping over headers and switching on each one's id. Because b reads by id, fields can arrive in
 * any order, and any id absent from the parcel keeps its default of 0, 0L, 0.0F or null.
 * createFromParcel and newArray simply delegate to b and c.
 */
package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class g
  implements Parcelable.Creator
{
  /**
   * Each id written here must match a case in b; id 1 comes from the field event.a and id 11 from
   * the method event.a(), and ids 3, 7 and 9 are never written. The value returned by the first
   * call is handed back to the closing call at the end.
   */
  static void a(WakeLockEvent event, Parcel parcel, int flags)
  {
    int headerStart = com.google.android.gms.common.internal.safeparcel.b_2.r(parcel);
    com.google.android.gms.common.internal.safeparcel.b_2.u(parcel, 1, event.a);
    com.google.android.gms.common.internal.safeparcel.b_2.e(parcel, 2, event.b());
    com.google.android.gms.common.internal.safeparcel.b_2.l(parcel, 4, event.g(), false);
    com.google.android.gms.common.internal.safeparcel.b_2.u(parcel, 5, event.i());
    com.google.android.gms.common.internal.safeparcel.b_2.t(parcel, 6, event.j(), false);
    com.google.android.gms.common.internal.safeparcel.b_2.e(parcel, 8, event.f());
    com.google.android.gms.common.internal.safeparcel.b_2.l(parcel, 10, event.h(), false);
    com.google.android.gms.common.internal.safeparcel.b_2.u(parcel, 11, event.a());
    com.google.android.gms.common.internal.safeparcel.b_2.l(parcel, 12, event.e(), false);
    com.google.android.gms.common.internal.safeparcel.b_2.l(parcel, 13, event.l(), false);
    com.google.android.gms.common.internal.safeparcel.b_2.u(parcel, 14, event.k());
    com.google.android.gms.common.internal.safeparcel.b_2.d(parcel, 15, event.m());
    com.google.android.gms.common.internal.safeparcel.b_2.e(parcel, 16, event.n());
    com.google.android.gms.common.internal.safeparcel.b_2.c(parcel, headerStart);
  }

  public WakeLockEvent b(Parcel parcel)
  {
    // The value from a_2.k bounds the loop; reading continues until the parcel position reaches
    // it.
    int end = com.google.android.gms.common.internal.safeparcel.a_2.k(parcel);
    long longField2 = 0L;
    long longField8 = 0L;
    long longField16 = 0L;
    String stringField4 = null;
    ArrayList<String> stringListField6 = null;
    String stringField12 = null;
    String stringField10 = null;
    String stringField13 = null;
    int intField1 = 0;
    int intField11 = 0;
    int intField5 = 0;
    int intField14 = 0;
    float floatField15 = 0.0F;
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.common.internal.safeparcel.a_2.j(parcel);
      // The switch keys on a_2.p(header) and matches it against the ids that a writes; any id with
      // no case is passed to a_2.l.
      switch (com.google.android.gms.common.internal.safeparcel.a_2.p(header))
      {
      case 1:
        intField1 = com.google.android.gms.common.internal.safeparcel.a_2.q(parcel, header);
        continue;
      case 2:
        longField2 = com.google.android.gms.common.internal.safeparcel.a_2.s(parcel, header);
        continue;
      case 4:
        stringField4 = com.google.android.gms.common.internal.safeparcel.a_2.y(parcel, header);
        continue;
      case 5:
        intField5 = com.google.android.gms.common.internal.safeparcel.a_2.q(parcel, header);
        continue;
      case 6:
        stringListField6 = com.google.android.gms.common.internal.safeparcel.a_2.c(parcel, header);
        continue;
      case 8:
        longField8 = com.google.android.gms.common.internal.safeparcel.a_2.s(parcel, header);
        continue;
      case 10:
        stringField10 = com.google.android.gms.common.internal.safeparcel.a_2.y(parcel, header);
        continue;
      case 11:
        intField11 = com.google.android.gms.common.internal.safeparcel.a_2.q(parcel, header);
        continue;
      case 12:
        stringField12 = com.google.android.gms.common.internal.safeparcel.a_2.y(parcel, header);
        continue;
      case 13:
        stringField13 = com.google.android.gms.common.internal.safeparcel.a_2.y(parcel, header);
        continue;
      case 14:
        intField14 = com.google.android.gms.common.internal.safeparcel.a_2.q(parcel, header);
        continue;
      case 15:
        floatField15 = com.google.android.gms.common.internal.safeparcel.a_2.v(parcel, header);
        continue;
      case 16:
        longField16 = com.google.android.gms.common.internal.safeparcel.a_2.s(parcel, header);
        continue;
      default:
        com.google.android.gms.common.internal.safeparcel.a_2.l(parcel, header);
        continue;
      }
    }
    // The position must land exactly on end after the loop; any other position throws with end in
    // the message.
    if (parcel.dataPosition() != end)
      throw new com.google.android.gms.common.internal.safeparcel.a_2.a_3("Overread allowed size end=" + end, parcel);
    // Arguments follow the WakeLockEvent constructor's order rather than id order; for example
    // intField11 comes third and stringField4 fourth, so any change to that constructor must be
    // mirrored here.
    return new WakeLockEvent(intField1, longField2, intField11, stringField4, intField5, stringListField6, stringField12, longField8, intField14, stringField10, stringField13, floatField15, longField16);
  }

  public WakeLockEvent[] c(int size)
  {
    // Returns an array of the requested length with every element null.
    return new WakeLockEvent[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return b(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return c(size);
  }
}
