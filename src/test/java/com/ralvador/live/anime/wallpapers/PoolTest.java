package com.ralvador.live.anime.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import i.d.a.r.k.a;
import i.d.a.r.k.d;

@RunWith(RobolectricTestRunner.class)
public class PoolTest {

    static final class Pooled implements a.d {
        final d.b verifier = new d.b();

        @Override
        public d f() {
            return verifier;
        }
    }

    @Test
    public void buildsOnEmptyAndMarksWhatItHoldsAsReleased() {
        int[] built = {0};
        h.i.i.c<Pooled> pool = a.a(1, () -> {
            built[0]++;
            return new Pooled();
        });
        Pooled first = pool.b();
        assertEquals(1, built[0]);
        assertFalse(first.verifier.a);

        assertTrue(pool.a(first));
        assertTrue(first.verifier.a);
        assertSame(first, pool.b());
        assertFalse(first.verifier.a);
        assertEquals(1, built[0]);

        Pooled second = pool.b();
        assertNotSame(first, second);
        assertEquals(2, built[0]);
        assertTrue(pool.a(first));
        assertFalse(pool.a(second));
    }
}
