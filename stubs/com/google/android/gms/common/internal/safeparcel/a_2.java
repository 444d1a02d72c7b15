package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * Stand-in for the play-services SafeParcel reader, written from the Creator g that calls it; it
 * reads what b_2 writes.
 */
public class a_2 {

	/** A parcel whose sizes do not match its contents */
	public static class a_3 extends RuntimeException {
		public a_3(String message, Parcel parcel) {
			super(message + " (position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
		}
	}

	/** Reads an object's size; returns the position where its fields end */
	public static int k(Parcel parcel) {
		// This takes the size alone, whereas the library's object header is first a field header
		// with its own fixed id, and a wrong id throws.
		int size = parcel.readInt();
		int end = parcel.dataPosition() + size;
		if (size < 0 || end > parcel.dataSize())
			throw new a_3("Object size " + size + " is past the parcel's end", parcel);
		return end;
	}

	/** Reads a field header */
	public static int j(Parcel parcel) {
		return parcel.readInt();
	}

	/** The field id of a header */
	public static int p(int header) {
		return header & 0xFFFF;
	}

	private static int size(Parcel parcel, int header) {
		int size = header >>> 16;
		return size == 0xFFFF ? parcel.readInt() : size;
	}

	private static void expectSize(Parcel parcel, int header, int expected) {
		int size = size(parcel, header);
		if (size != expected)
			throw new a_3("Field " + p(header) + " has size " + size + ", expected " + expected, parcel);
	}

	public static int q(Parcel parcel, int header) {
		expectSize(parcel, header, 4);
		return parcel.readInt();
	}

	public static long s(Parcel parcel, int header) {
		expectSize(parcel, header, 8);
		return parcel.readLong();
	}

	public static float v(Parcel parcel, int header) {
		expectSize(parcel, header, 4);
		return parcel.readFloat();
	}

	/** An empty field reads as null */
	public static String y(Parcel parcel, int header) {
		int size = size(parcel, header);
		if (size == 0)
			return null;
		int end = parcel.dataPosition() + size;
		String value = parcel.readString();
		parcel.setDataPosition(end);
		return value;
	}

	public static ArrayList<String> c(Parcel parcel, int header) {
		int size = size(parcel, header);
		if (size == 0)
			return null;
		int end = parcel.dataPosition() + size;
		ArrayList<String> value = parcel.createStringArrayList();
		parcel.setDataPosition(end);
		return value;
	}

	/** Skips a field */
	public static void l(Parcel parcel, int header) {
		int size = size(parcel, header);
		parcel.setDataPosition(parcel.dataPosition() + size);
	}
}
