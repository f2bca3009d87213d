/*
 * Exercises the support screen: the in-app billing money page and the info page's rate and mail
 * buttons. Before each test the purchase flag of IabHelper is cleared and the screen is opened
 * from the drawer. The billing setup reports item details in a toast. A purchase ends in a failure
 * toast unless the flag was set, and a paid purchase is then consumed. Rate and mail buttons are
 * checked through the intents they start.
 */
package ixnoto.swg_android.contentFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ixnoto.swg_android.R;
import ixnoto.swg_android.iabUtils.IabHelper;
import ixnoto.swg_android.menuFrame.MyActivity;

@RunWith(RobolectricTestRunner.class)
public class SupportFragmentTest {

    private MyActivity main;

    @Before
    public void openSupport() {
        // Set before the activity is built, so every test's purchase is unpaid unless that test
        // sets the flag again.
        IabHelper.setNextPurchaseForTest(false);
        main = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Position 7 is the support screen.
        main.onNavigationDrawerItemSelected(7);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moneyPageSetsUpBillingAndAnUnpaidPurchaseFails() {
        View buy = main.findViewById(R.id.Btn_support_money_iab);
        assertTrue(buy.isEnabled());
        // The toast joins the prefix and the item details with no space between them.
        assertTrue(ShadowToast.showedToast("purchase details" + "SkuDetails{sku=swg.support.supportitem,"
                + " title=supportitem (stand-in), price=$0.99}"));

        buy.performClick();
        assertEquals("purchase failed", ShadowToast.getTextOfLatestToast());
        // the billing result is handed on: MyActivity -> fragment "7" -> money page's helper
        main.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        // The forwarded canceled result leaves the failure toast as the latest one.
        assertEquals("purchase failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchasePaidByTestIsConsumedAndButtonEnabledAgain() {
        View buy = main.findViewById(R.id.Btn_support_money_iab);
        IabHelper.setNextPurchaseForTest(true);
        buy.performClick();
        // The success toast is followed by the consume toast, so the first is found with
        // showedToast and the second is the latest toast.
        assertTrue(ShadowToast.showedToast("purchase success swg.support.supportitem"));
        assertEquals("successfully consumed swg.support.supportitem", ShadowToast.getTextOfLatestToast());
        // After consuming, the button is usable again for another purchase.
        assertTrue(buy.isEnabled());
    }

    @Test
    public void rateOpensMarketOrElseWebStorePage() {
        main.findViewById(R.id.Btn_support_info_rate).performClick();
        // With default Robolectric settings any intent can start, so the market link is taken
        // first.
        assertEquals(Uri.parse("market://details?id=ixnoto.swg_android"),
                shadowOf(main).getNextStartedActivity().getData());

        // no app takes market:// now, a browser takes the web page
        shadowOf(main.getApplication()).checkActivities(true);
        // checkActivities(true) makes starting an intent that nothing resolves fail. The market
        // link then fails, and only the web page, resolved by the added browser entry, can start.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=ixnoto.swg_android");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        main.findViewById(R.id.Btn_support_info_rate).performClick();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void eachMailButtonOpensChooserWithItsSubjectAndTemplate() {
        Object[][] buttons = {
                {R.id.Btn_support_info_monster_info, "提供魔靈各星級滿級數據", "我要提供魔靈各星級滿級數據:\n\n星級:\n"},
                {R.id.Btn_support_info_rune, "提供魔靈符文配塔法", "我要提供魔靈符文配塔法:\n\n魔靈名稱:\n"},
                {R.id.Btn_support_info_monster_guide, "提供魔靈攻略分析", "我要提供魔靈攻略分析:\n\n星級:\n"},
                {R.id.Btn_support_info_dungeon, "提供地下城攻略法", "我要提供地下城攻略法:\n\n地下城名稱:\n"},
                {R.id.Btn_support_info_team, "提供隊伍配塔法", "我要提供隊伍配塔法:\n\n適用地圖:\n"},
                {R.id.Btn_support_info_skill, "提供各種技能升級變化數據", "我要提供技能升級變化數據:\n\n技能名稱:\n"},
                {R.id.Btn_support_info_knowledge, "提供各種豆知識", "我要提供各種豆知識:\n\n豆知識內容:"},
        };
        for (Object[] button : buttons) {
            main.findViewById((Integer) button[0]).performClick();
            Intent chooser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The mail intent travels inside the chooser as its EXTRA_INTENT.
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertArrayEquals(new String[] {"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals(button[1], mail.getStringExtra(Intent.EXTRA_SUBJECT));
            // Only the start of the body is compared, so text after the template does not matter.
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith((String) button[2]));
        }
    }
}
