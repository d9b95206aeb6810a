/*
 * Checks three small library pieces against plain Java values: attribution names parsed from text,
 * message merging and hash folding in ProtoUtil, and the overlay settings read from a themed
 * context. Note and Tag are minimal message types whose unset values are null and zero, so a merge
 * keeps the destination's value wherever the source leaves one unset.
 */
package com.telnetro.projector.videoprojector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.attribution.Attribution;
import app.protobuf.GeneratedMessageLite;
import app.protobuf.ProtoUtil;
import app.theme.ElevationOverlayConfig;

public class LibraryTest extends AppTestBase {
    /** A message type as a caller hands it in: set fields of another note overwrite. */
    static class Note extends GeneratedMessageLite {
        String title;
        int count;

        Note(String title, int count) {
            this.title = title;
            this.count = count;
        }

        /**
         * The destination still has count 0 after the merge below, so copy has to return a
         * separate instance carrying the same values.
         */
        @Override
        protected GeneratedMessageLite copy() {
            return new Note(title, count);
        }

        @Override
        protected void mergeFields(GeneratedMessageLite other) {
            Note note = (Note) other;
            // Merging Note(null, 5) into Note("draft", 0) keeps "draft" and takes 5.
            title = note.title != null ? note.title : title;
            count = note.count != 0 ? note.count : count;
        }
    }

    /**
     * A subclass has a different runtime class, so mergeMessage rejects a Note merged into a Tag
     * even though a Tag is a Note.
     */
    static class Tag extends Note {
        Tag() {
            super("tag", 1);
        }
    }

    @Test
    public void attributionReadsNamesInAnyCaseAndFallsBackToUnattributed() {
        // Matching ignores letter case; null, empty and unknown names all fall back to
        // UNATTRIBUTED.
        assertSame(Attribution.DIRECT, Attribution.fromString("direct"));
        assertSame(Attribution.INDIRECT, Attribution.fromString("InDirect"));
        assertSame(Attribution.DISABLED, Attribution.fromString("DISABLED"));
        assertSame(Attribution.UNATTRIBUTED, Attribution.fromString(null));
        assertSame(Attribution.UNATTRIBUTED, Attribution.fromString(""));
        assertSame(Attribution.UNATTRIBUTED, Attribution.fromString("organic"));
        assertTrue(Attribution.DIRECT.isAttributed() && Attribution.DIRECT.isDirect() && !Attribution.DIRECT.isIndirect());
        assertTrue(Attribution.INDIRECT.isAttributed() && Attribution.INDIRECT.isIndirect() && !Attribution.INDIRECT.isDirect());
        assertFalse(Attribution.DISABLED.isAttributed() || Attribution.UNATTRIBUTED.isAttributed());
    }

    @Test
    public void mergeMessageMergesSameTypeOnlyAndHashesFoldAsJavaDoes() {
        Note destination = new Note("draft", 0);
        Note merged = (Note) ProtoUtil.mergeMessage(destination, new Note(null, 5));
        assertEquals("draft", merged.title);
        assertEquals(5, merged.count);
        assertEquals(0, destination.count);
        assertThrows(IllegalArgumentException.class, () -> ProtoUtil.mergeMessage(new Tag(), destination));

        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        assertEquals(1231, ProtoUtil.hashBoolean(true));
        assertEquals(1237, ProtoUtil.hashBoolean(false));
        // The upper and lower 32 bits are XORed as Long.hashCode does: 1L << 32 has upper word 1
        // and lower word 0, giving 1.
        assertEquals(1, ProtoUtil.hashLong(1L << 32));
        assertEquals(Long.hashCode(-5L), ProtoUtil.hashLong(-5L));
    }

    @Test
    public void elevationOverlayConfigReadsTheThemeAndDensityOrDefaults() {
        // The xhdpi qualifier sets a density of 2, which displayDensity reports.
        RuntimeEnvironment.setQualifiers("xhdpi");
        ElevationOverlayConfig config = new ElevationOverlayConfig(new ContextThemeWrapper(app, R.style.AppTheme));
        assertTrue(config.elevationOverlayEnabled);
        assertEquals(Color.parseColor("#303F9F"), config.elevationOverlayColor);
        assertEquals(Color.WHITE, config.surfaceColor);
        assertEquals(2f, config.displayDensity, 0f);

        // A platform theme that defines none of the overlay attributes leaves the flag false and
        // both colors 0.
        config = new ElevationOverlayConfig(new ContextThemeWrapper(app, android.R.style.Theme_DeviceDefault));
        assertFalse(config.elevationOverlayEnabled);
        assertEquals(0, config.elevationOverlayColor);
        assertEquals(0, config.surfaceColor);
    }
}
