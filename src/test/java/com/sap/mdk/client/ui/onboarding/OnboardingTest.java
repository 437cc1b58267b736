/*
 * Drives WelcomeScreenBridge through onboarding and then checks its helper calls. create stores
 * the parameters, and onLoaded opens the EULA and then the launch screen, but only when
 * IsOnboarding is set. The demo button ends onboarding. jwsDecode returns a payload only for a
 * code signed with the example key. checkDemoModeForceEula shows the EULA only when ForceEula is
 * true. Every test starts with begin(), which registers the bridge as "welcome" so that later
 * calls can reach it through "On".
 */
package com.sap.mdk.client.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.cloud.mobile.flowv2.core.FlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** create, onLoaded, checkDemoModeForceEula, jwsDecode and the customized texts, from example/pages/onboarding.json. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Each label here (AppNameLabel, DetailLabelViewTitle, DetailLabelViewText, SigninButtonText,
     * DemoButtonText) reappears, in that order, in the launch screen texts checked below.
     */
    static final String PARAMS = "{\"IsOnboarding\": true, \"AppNameLabel\": \"Example App\", \"SigninButtonText\": \"Start\", "
            + "\"IsDemoAvailable\": true, \"DemoButtonText\": \"Try the Demo\", \"DetailLabelViewTitle\": \"Welcome\", "
            + "\"DetailLabelViewText\": \"Sign in to see your work orders.\", \"EnableOverrides\": \"true\", \"AllowedDomains\": \"All\"}";

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Screens and
     * host with an empty call list.
     */
    Screens screens = new Screens("example/pages/onboarding.json");

    /**
     * Makes the page's first call and only then creates the bridge, in this order for both tests.
     */
    void begin() throws Exception {
        screens.call(screens.host.page.getJSONArray("Calls").getJSONObject(0).toString()); // OnboardingCustomizationBridge.config
        screens.call("{\"Class\": \"com.sap.mdk.client.ui.onboarding.WelcomeScreenBridge\", \"New\": [\"$context\"], \"As\": \"welcome\"}");
    }

    @Test
    public void onboardingShowsEulaThenLaunchScreenAndEndsInDemo() throws Exception {
        begin();
        // IsOnboarding missing: onLoaded opens nothing
        screens.call("{\"On\": \"welcome\", \"Call\": \"create\", \"Args\": [{\"AppNameLabel\": \"Example App\"}, \"$callback\"]}");
        // Uses the create without IsOnboarding from the line above, so find returns null because
        // no WelcomeScreenActivity was ever started.
        screens.call("{\"On\": \"welcome\", \"Call\": \"onLoaded\", \"Args\": [\"$context\"]}");
        assertNull(screens.find(WelcomeScreenActivity.class));

        // A second create replaces the parameters on the same bridge, this time with IsOnboarding
        // true.
        screens.call("{\"On\": \"welcome\", \"Call\": \"create\", \"Args\": [" + PARAMS + ", \"$callback\"]}");
        screens.call("{\"On\": \"welcome\", \"Call\": \"onLoaded\", \"Args\": [\"$context\"]}");
        // The flow activity that shows the EULA is now the top screen.
        assertTrue(screens.top() instanceof FlowActivity);
        // the EULA with config's texts, then the launch screen fragment with the params' texts
        assertTrue(screens.texts(), screens.texts().startsWith("Example App Terms\n"));
        screens.tap("I Agree");
        String launch = screens.texts();
        assertTrue(launch, launch.contains("Example App\nWelcome\nSign in to see your work orders.\nStart\nTry the Demo"));
        // The two calls are joined with a newline, so this checks that they were recorded back to
        // back and in this order.
        assertTrue(screens.calls(), screens.calls().contains("setOnboardingStage(Welcome)\nupdateStoredApplicationVersion()"));

        screens.tap("Try the Demo");
        // Only the start of the parameter map is checked. PasscodeSource is empty and
        // ApplicationID is an empty string because PARAMS sets neither.
        assertTrue(screens.calls(), screens.calls().contains("setOnboardingStage(InAppFromDemo)\nfinishedOnboardingWithParams("
                + "{PasscodeSource=, ConnectionSettings={\"ApplicationID\":\"\""));
        // The WelcomeScreenActivity that hosted the launch screen closes once the demo choice is
        // made.
        assertTrue(screens.find(WelcomeScreenActivity.class).isFinishing());

        // jwsDecode: a code signed with the example app's key gives its payload; one signed otherwise gives ""
        String signed = QrCodes.sign("{\"AppId\":\"example.app\"}", QrCodes.exampleKey());
        // The code is passed with a "jws=" prefix, and the result must be the signed JSON exactly
        // as it was given.
        assertEquals("{\"AppId\":\"example.app\"}", screens.call("{\"On\": \"welcome\", \"Call\": \"jwsDecode\", \"Args\": [\"jws=" + signed + "\"]}"));
        String other = QrCodes.sign("{\"AppId\":\"example.app\"}", QrCodes.otherKey());
        // otherKey makes a new key, so the signature does not verify and the result is an empty
        // string rather than an error.
        assertEquals("", screens.call("{\"On\": \"welcome\", \"Call\": \"jwsDecode\", \"Args\": [\"jws=" + other + "\"]}"));
    }

    @Test
    public void demoModeForceEula() throws Exception {
        begin();
        screens.call("{\"On\": \"welcome\", \"Call\": \"create\", \"Args\": [" + PARAMS + ", \"$callback\"]}");
        // without ForceEula nothing is shown
        screens.call("{\"On\": \"welcome\", \"Call\": \"checkDemoModeForceEula\", \"Args\": [\"$context\", {\"ForceEula\": false}]}");
        // When ForceEula is false, no WelcomeScreenActivity is started.
        assertNull(screens.find(WelcomeScreenActivity.class));

        screens.call("{\"On\": \"welcome\", \"Call\": \"checkDemoModeForceEula\", \"Args\": [\"$context\", {\"ForceEula\": true}]}");
        assertTrue(screens.texts(), screens.texts().startsWith("Example App Terms\n"));
        screens.tap("I Agree");
        // An exact match, so begin, create and the false check recorded no callback calls at all.
        assertEquals("updateStoredApplicationVersion()\nfinishedDemoModeForceEula()", screens.calls());
        // After agreeing, the EULA flow is no longer the top screen.
        assertFalse(screens.top() instanceof FlowActivity);
    }
}
