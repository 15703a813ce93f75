/*
 * An empty final class with no fields or methods; nothing in this code uses it.
 */
package com.melmevia.peer.utils;

public final class VersionUtils$$ExternalSyntheticApiModelOutline0 {
}
