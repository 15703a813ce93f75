/*
 * Holds one custom permission name string in a nested permission class.
 */
package com.melmevia.peer;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.melmevia.peer.permission.JPUSH_MESSAGE";
	}
}
