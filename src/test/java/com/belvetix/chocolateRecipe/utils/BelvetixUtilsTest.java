/*
 * Robolectric tests for the utility package: where DividerItemDecoration paints relative to a
 * child, when BelvetixUtils reports a connection, and which screen sizes count as tablets. The
 * divider test needs native graphics so that real pixels land in the bitmap. The other two tests
 * change shared Robolectric state, the active network and the resource qualifiers, step by step
 * within one test.
 */
package com.belvetix.chocolateRecipe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetix.chocolateRecipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class BelvetixUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dividerIsDrawnBelowTheChildsBottomMargin() {
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        View child = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(100, 50);
        // The margin pushes the divider's top from the child's bottom edge at 50 down to 58.
        params.bottomMargin = 8;
        rv.addView(child, params);
        rv.layout(0, 0, 200, 200);
        // Sets the child's bounds directly so its bottom edge is exactly 50.
        child.layout(0, 0, 100, 50);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The 48 px placeholder spans rows 58 to 106; its round shape fills rows 60 to 103 mid-width.
        new DividerItemDecoration(context, R.drawable.ic_detail_favourite_icon)
                .onDraw(new Canvas(bitmap), rv, new RecyclerView.State());
        // Rows 56 and 107 lie outside the divider and must stay transparent. Rows 60 and 103 fall
        // inside the round shape and must be painted.
        assertEquals(0, Color.alpha(bitmap.getPixel(100, 56)));
        assertTrue(Color.alpha(bitmap.getPixel(100, 60)) > 0);
        assertTrue(Color.alpha(bitmap.getPixel(100, 103)) > 0);
        assertEquals(0, Color.alpha(bitmap.getPixel(100, 107)));
    }

    @Test
    public void networkConnectionNeedsAConnectedActiveNetwork() {
        // The test environment starts with a connected active network, so the first check passes.
        assertTrue(BelvetixUtils.isNetworkConnection(context));
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is marked available but DISCONNECTED, so a true result requires a connected
        // state, not merely an active network.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(BelvetixUtils.isNetworkConnection(context));
        // With no active network at all, the method must return false rather than fail on null.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(BelvetixUtils.isNetworkConnection(context));
    }

    @Test
    public void largeAndXlargeScreensAreTablets() {
        // Each qualifier change alters the configuration the context reports, and a new
        // BelvetixUtils then reads the updated screen size.
        RuntimeEnvironment.setQualifiers("normal");
        assertFalse(new BelvetixUtils().isTablet(context));
        RuntimeEnvironment.setQualifiers("large");
        assertTrue(new BelvetixUtils().isTablet(context));
        RuntimeEnvironment.setQualifiers("xlarge");
        assertTrue(new BelvetixUtils().isTablet(context));
    }
}
