/*
 * Checks single links between parts that otherwise fail only at run time: the image picker's
 * source chooser, the manifest entry for NotificationService, the data binding mapper chain and
 * SplashActivity's home arrow. Each test starts SplashActivity through a Robolectric controller.
 * It then inspects the dialogs, started intents or returned objects directly; these tests do not
 * reset app state first.
 */
package com.valtelor.bgchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.valtelor.bgchanger.notification.NotificationService;
import com.valtelor.bgchanger.view.SplashActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import d.f.a.a.ImagePickerActivity;

/** The small parts that must stay joined. */
@RunWith(ProvidersTestRunner.class)
public class SmallPartsTest {

    @Test
    public void pickerWithoutSourceAsksThroughImageSourceRows() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Calls d.f.a.a.b.a(splash) and then a(107) on its result without naming a source, so a
        // chooser dialog is expected. The 107 must come back as the request code of the started
        // picker.
        d.f.a.a.b.a(splash).a(107);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> rows = new ArrayList<>();
        // Rows are found by their visible text, so changing the Gallery label breaks this lookup.
        chooser.getWindow().getDecorView().findViewsWithText(rows, "Gallery", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        assertFalse(chooser.isShowing());
        IntentForResult pick = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(107, pick.requestCode);
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("GALLERY", pick.intent.getStringExtra(ImagePickerActivity.EXTRA_PROVIDER));
    }

    @Test
    public void pushServiceDataBindingAndHomeArrowStayJoined() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getServiceInfo throws NameNotFoundException when the component is not declared in the
        // manifest, so this line alone checks that NotificationService stays declared.
        splash.getPackageManager().getServiceInfo(new ComponentName(splash, NotificationService.class), 0);
        // The app's generated mapper must list the base adapters mapper first among its
        // dependencies.
        assertTrue(new DataBinderMapperImpl().collectDependencies().get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
        splash.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(splash.isFinishing());
    }
}
