/*
 * Tests that each public field of R$dimen resolves, through the Robolectric application's
 * Resources, to a dimen entry of the same name, that dimension values scale with density while
 * float levels do not, and that wrong IDs or mismatched accessors throw NotFoundException. Two
 * tests switch qualifiers to xhdpi before reading.
 */
package com.google.android.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Looks up R$dimen's IDs in the packaged resource table, as a caller does. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class DimenResourcesTest {
    private static Resources resources() {
        return RuntimeEnvironment.getApplication().getResources();
    }

    @Test
    public void everyFieldResolvesToTheEntryOfItsNameAndKind() throws IllegalAccessException {
        Field[] fields = R$dimen.class.getFields();
        // Pins the number of public fields, so adding or removing a dimen resource fails here
        // first.
        assertEquals(343, fields.length);
        TypedValue value = new TypedValue();
        for (Field field : fields) {
            int id = field.getInt(null);
            String name = field.getName();
            assertEquals(name, resources().getResourceEntryName(id));
            assertEquals("dimen", resources().getResourceTypeName(id));
            // Passing true resolves references, so value.type is the type of the final value.
            resources().getValue(id, value, true);
            // Names containing "alpha" or "emphasis" must be floats: material_emphasis_medium
            // gives TYPE_FLOAT, while action_bar_size gives TYPE_DIMENSION.
            boolean level = name.contains("alpha") || name.contains("emphasis");
            assertEquals(name, level ? TypedValue.TYPE_FLOAT : TypedValue.TYPE_DIMENSION, value.type);
        }
    }

    @Test
    public void sizesScaleWithDensity() {
        // At the default density; xhdpi then doubles each value, 48 to 96 and 14 to 28.
        assertEquals(48, resources().getDimensionPixelSize(R$dimen.action_bar_size));
        assertEquals(14f, resources().getDimension(R$dimen.abc_text_size_body_1_material), 0f);
        RuntimeEnvironment.setQualifiers("xhdpi");
        assertEquals(96, resources().getDimensionPixelSize(R$dimen.action_bar_size));
        // Offset truncates while size rounds, and they agree here because 96 is already whole.
        assertEquals(96, resources().getDimensionPixelOffset(R$dimen.action_bar_size));
        assertEquals(28f, resources().getDimension(R$dimen.abc_text_size_body_1_material), 0f);
    }

    @Test
    public void levelsReadUnscaledBothWays() {
        RuntimeEnvironment.setQualifiers("xhdpi");
        // A float level is unchanged by xhdpi.
        assertEquals(0.6f, resources().getFloat(R$dimen.material_emphasis_medium), 0f);
        TypedValue value = new TypedValue();
        // The TypedValue route returns the same unscaled float as getFloat.
        resources().getValue(R$dimen.mtrl_high_ripple_hovered_alpha, value, true);
        assertEquals(0.15f, value.getFloat(), 0f);
    }

    @Test
    public void mistakesThrowNotFound() {
        // Expects that no resource sits at the next ID.
        assertThrows(Resources.NotFoundException.class,
                () -> resources().getDimensionPixelSize(R$dimen.action_bar_size + 1));
        // Each accessor refuses the other kind: getFloat on a dimension, getDimensionPixelSize on
        // a float.
        assertThrows(Resources.NotFoundException.class,
                () -> resources().getFloat(R$dimen.action_bar_size));
        assertThrows(Resources.NotFoundException.class,
                () -> resources().getDimensionPixelSize(R$dimen.material_emphasis_medium));
    }
}
