package com.google.android.gms.internal;

final class aw {
}
