/*
 * Launches GenericHomePageActivity under Robolectric and reads its action bar title and text
 * views. One test runs with no stored configuration and expects the app's own string resources.
 * The other writes a configuration JSON through AppPreferences before launch and expects the
 * header and title from its genericsHomeConfig object. Both tests go through open(), so the stored
 * configuration is the only input they vary.
 */
package com.caldebex.valvirix.kPages.generics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.AppPreferences;

/** The generics card's landing page: its texts come from the stored configuration, or its own. */
@RunWith(RobolectricTestRunner.class)
public class GenericHomePageActivityTest {

    private GenericHomePageActivity open() {
        // The intent the home screens build: no extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenericHomePageActivity.class);
        // setup() drives the activity through create, start and resume, so its views and action
        // bar can be read as soon as this returns.
        return Robolectric.buildActivity(GenericHomePageActivity.class, intent).setup().get();
    }

    @Test
    public void withoutConfigurationShowsItsOwnTexts() {
        GenericHomePageActivity activity = open();
        assertEquals(activity.getString(R.string.text_generics), activity.getSupportActionBar().getTitle().toString());
        assertEquals(activity.getString(R.string.text_generics_message),
                ((TextView) activity.findViewById(R.id.generics_title)).getText().toString());
    }

    @Test
    public void showsTheStoredGenericsSection() {
        // Written before open(), because the tests expect the screen to show these texts as soon
        // as setup() returns.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setConfigJson(
                "{\"result\":{\"configDetails\":{\"genericsHomeConfig\":{\"header\":\"Save on generics\",\"title\":\"Same salt\"}}}}");
        GenericHomePageActivity activity = open();
        assertEquals("Save on generics", ((TextView) activity.findViewById(R.id.generics_header)).getText().toString());
        assertEquals("Same salt", ((TextView) activity.findViewById(R.id.generics_title)).getText().toString());
    }
}
