/*
 * Rewrites the reader's state field a in place. A zero value is first replaced by the result of
 * r(), then 13, 12 and 14 become 9, 8 and 10. h readers go through o() instead.
 */
package com.google.b.d;

import com.google.b.b.a.h;
import com.google.b.b.w;

/**
 * Makes the reader treat the pending string value as a property name.
 */
final class b_2 extends w {
    @Override
    public void a(a_2 reader) {
        if (reader instanceof h) {
            ((h) reader).o();
        } else {
            int p = reader.a;
            if (p == 0) {
                p = reader.r();
            }
            if (p == 13) {
                reader.a = 9;
            } else if (p == 12) {
                reader.a = 8;
            } else if (p == 14) {
                reader.a = 10;
            } else {
                // Any other state leaves a unchanged and fails, with f() and x() appended to the
                // message.
                throw new IllegalStateException("Expected a name but was " + reader.f() + reader.x());
            }
        }
    }
}
