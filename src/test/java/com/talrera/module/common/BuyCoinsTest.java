/*
 * Buys coins against the pay server from several places. A package can come from a PayCoinDialog
 * offer, the home's limited offer, a dolls-list banner, or a gift or register package pushed
 * through HomeDialogManager's queue. Each test signs in with its own phone, and home closes the
 * start-up popups. Tests that skip providerPays expect the order to stay unpaid and the query to
 * end in UNPAID; providerPays installs a provider that sends the server's payment notice.
 * Assertions compare the server's orders, coupons and balance with the amount the app holds, and
 * the After method clears both static providers.
 */
package com.talrera.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.chinapay.mobilepayment.Payment;
import com.talrera.bean.ActInfo;
import com.talrera.bean.RegisterPackage;
import com.talrera.compose.main.MiddleAlipayActivity;
import com.talrera.module.app.App;
import com.talrera.module.base.MyContext;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.util.APPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import launcher.AppTest;
import launcher.Host;
import paysdk.PaySdk;
import standin.Payments;
import standin.State;

/**
 * Buying coins and packages, and charge coupons: the pay dialogs the home screen
 * shows, an order on the pay server, the payment SDK's answer, the query, and what the app shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyCoinsTest extends AppTest {

    /**
     * The text the app shows when its order query finds no payment; waitFor searches for it.
     */
    private static final String UNPAID = "请求超时！若您已成功支付，却始终未收到充值到账信息，可向我们反馈。";

    /**
     * Every screen dump waitFor has seen in this test, so text shown only briefly, such as 订单未支付,
     * can still be found later.
     */
    private final StringBuilder seen = new StringBuilder();

    @After
    public void noProvider() {
        // Both providers are static, so clearing them keeps a paying provider out of the next
        // test.
        PaySdk.setProvider(null);
        Payment.setProvider(null);
    }

    /** Home after a new install's sign-in, with the server's popups closed (teen mode, the activities, the game guide). */
    private FragmentActivity home(String phone) {
        FragmentActivity home = (FragmentActivity) host.signIn(phone);
        host.tap("我知道了");
        host.click("close");
        host.back();
        return home;
    }

    /** The provider takes the payment and sends the pay server its notice. */
    private static void providerPays() {
        // For any channel, the lambda sends the pay server's notice for the order id; the tests
        // that use it expect the order to end up paid.
        PaySdk.setProvider((channel, orderId) -> Host.server().state.payments.notice(orderId));
    }

    /** Waits while the app queries the order, until the screen shows the text. */
    private void waitFor(String text) {
        // At most 12 settles, each appending the screen, so the check covers every screen seen so
        // far.
        for (int i = 0; i < 12 && seen.indexOf(text) < 0; i++) {
            host.settle();
            seen.append(host.screen());
        }
        // On failure the message is every screen seen.
        assertTrue(seen.toString(), seen.indexOf(text) >= 0);
    }

    /**
     * As a home banner offers a package (NewMainAdapter): PayCoinDialog with the price and product
     * the pay server sells (an unknown product at 7 yuan).
     */
    private void offer(FragmentActivity home, String productId) {
        Payments.Product product = Host.server().state.payments.products.get(productId);
        String price = product == null ? "7" : product.rmb;
        PayCoinDialog.newInstance(new PayCoinDialog.PayDialogData(0, price, productId, 0, null, null, null))
                .showAllowingLoss(home.getSupportFragmentManager(), "");
        host.settle();
    }

    /** As the home popup queue shows a server's popup. */
    private void queue(FragmentActivity home, Object popup, int type) {
        // homeDailogManager is the field as spelled. The popup goes on the queue, and run shows
        // it.
        HomeDialogManager manager = ((HomeActivity) home).homeDailogManager;
        manager.push(new HomeDialogManager.DialogModel(popup, type));
        manager.run();
        host.settle();
    }

    @Test
    public void aPackageLeftUnpaidShowsTheUnpaidMessageAndKeepsTheCoins() {
        FragmentActivity home = home("13911000001");
        // coin7 is not a product on the server, so it is offered at 7 and paying is refused with
        // 商品不存在.
        offer(home, "coin7");
        host.tap("立即支付");
        String refused = host.screen();
        assertTrue(refused, refused.contains("商品不存在"));
        host.click("iv_close");

        offer(home, "coin6");
        assertTrue(host.screen(), host.screen().contains("无可用优惠券"));

        host.tap("已选支付宝支付");
        host.tapItem("rv_pay_type", 1); // 支付宝, 微信, 云闪付
        waitFor(UNPAID);

        State.Account a = account("13911000001");
        List<Payments.Order> orders = Host.server().state.payments.orders(a);
        // One order only, for coin6: the refused coin7 attempt left none.
        assertEquals(1, orders.size());
        assertEquals("coin6", orders.get(0).product.productId);
        // payType 1 is the item at index 1 picked above.
        assertEquals(1, orders.get(0).payType);
        assertFalse(orders.get(0).paid);
        // Searched in seen because this notice may already have left the screen.
        assertTrue(seen.toString(), seen.indexOf("订单未支付") >= 0);
        assertEquals(100, a.coins);
        // The app holds its amount as a string, still "100".
        assertEquals("100", App.myAccount.data.amount);

        host.tap("去反馈");
        assertTrue(host.top() instanceof WebViewActivity);
        // 去反馈 opens WebViewActivity on the kefu page with this order's id.
        assertTrue(host.top().getIntent().getStringExtra("url").endsWith("client/kefu/index?orderId=" + orders.get(0).orderId));
    }

    @Test
    public void aPaidPackageWithItsCouponAddsBothToTheCoins() {
        FragmentActivity home = home("13911000002");
        providerPays();
        offer(home, "coin30");

        host.tap("满30.0加送50金币");
        host.tapItem("rv_list", 0); // the coupon, above 不使用充值券
        host.tap("立即支付");
        // Settles until ¥30 leaves the screen, or after 8 tries.
        for (int i = 0; i < 8 && host.screen().contains("¥30"); i++) {
            host.settle();
        }

        State.Account a = account("13911000002");
        Payments.Order order = Host.server().state.payments.orders(a).get(0);
        assertTrue(order.paid);
        assertEquals(Host.server().state.payments.coupons(a).get(0), order.coupon);
        // 100 starting coins + 300 + 30 for the package + 50 from the coupon = 480, the app's
        // amount below.
        assertEquals(100 + 300 + 30 + 50, a.coins);
        assertFalse(host.screen(), host.screen().contains("¥30"));
        assertEquals("480", App.myAccount.data.amount);
    }

    @Test
    public void theHomesLimitedOfferMakesAnOrderThatStaysUnpaid() {
        home("13911000007");
        // ¥6 is the home's limited offer, whose order is for limit6.
        host.tap("¥6");
        host.tap("立即支付");
        waitFor(UNPAID);

        State.Account a = account("13911000007");
        Payments.Order order = Host.server().state.payments.orders(a).get(0);
        assertEquals("limit6", order.product.productId);
        assertFalse(order.paid);
        assertEquals(100, a.coins);
    }

    @Test
    public void aPackageOfTheHomeDollListTakesTheCoupon() {
        home("13911000008");
        host.tap("潮玩");
        host.click("po"); // the list's market banner
        host.tap("满30.0加送50金币");
        host.tapItem("rv_list", 0);
        host.tap("立即支付");

        State.Account a = account("13911000008");
        Payments.Order order = Host.server().state.payments.orders(a).get(0);
        // The banner sells the first of the server's home offers.
        assertEquals(Host.server().state.home.offers.get(0).productId, order.product.productId);
        assertEquals(Host.server().state.payments.coupons(a).get(0), order.coupon);
        assertFalse(order.paid);
    }

    @Test
    public void aGiftPackageOfTheHomeQueueGoesToChinaPayAndStaysUnpaid() {
        FragmentActivity home = home("13911000003");
        ActInfo offer = new ActInfo();
        offer.amountPriceId = "coin98";
        // The Charge type queues the ActInfo as a package popup for coin98.
        queue(home, offer, HomeDialogManager.Charge);

        host.tap("已选支付宝支付");
        host.tapItem("rv_pay_type", 2); // 云闪付
        waitFor(UNPAID);

        State.Account a = account("13911000003");
        Payments.Order order = Host.server().state.payments.orders(a).get(0);
        assertEquals("coin98", order.product.productId);
        // The 云闪付 item at index 2 records payType 22.
        assertEquals(22, order.payType);
        assertFalse(order.paid);
        assertEquals(100, a.coins);
    }

    @Test
    public void aPaidRegisterPackageShowsItsCoinsInTheSuccessDialog() {
        FragmentActivity home = home("13911000004");
        providerPays();
        Payments.Product product = Host.server().state.payments.products.get("coin30");
        RegisterPackage gift = new RegisterPackage();
        gift.awardType = 2;
        gift.dollId = "";
        gift.roomId = "";
        gift.purchaseFavor = new RegisterPackage.AmountPriceVo();
        // The package copies coin30's product id, price and coins from the server, so the success
        // text shows 330 and the balance becomes 100 + 330 = 430.
        gift.purchaseFavor.productId = product.productId;
        gift.purchaseFavor.rmb = product.rmb;
        gift.purchaseFavor.amount = product.amount;
        gift.purchaseFavor.awardAmount = product.awardAmount;
        queue(home, gift, HomeDialogManager.XinrenRegisterGift);

        host.click("tv_pay_ali");
        waitFor("恭喜获得330金币");

        State.Account a = account("13911000004");
        assertTrue(Host.server().state.payments.orders(a).get(0).paid);
        assertEquals(100 + 330, a.coins);
        assertEquals("430", App.myAccount.data.amount);
    }

    @Test
    public void theWalletRouteShowsTheRechargeTab() {
        FragmentActivity home = home("13911000005");
        APPUtils.dealUrl(home, "app://myWallet");
        // follow returns the activity the route leads to, here HomeActivity.
        FragmentActivity wallet = (FragmentActivity) host.follow();

        assertTrue(wallet instanceof HomeActivity);
        assertEquals("charge", MyContext.curTab);
        // The recharge tab is the fragment tagged charge, whose url argument must end in
        // client/recharge/index.
        String url = wallet.getSupportFragmentManager().findFragmentByTag("charge").getArguments().getString("url");
        assertTrue(url, url.endsWith("client/recharge/index"));
    }

    @Test
    public void theAlipayReturnReopensThePayingScreen() {
        home("13911000006");
        Intent back = new Intent(Intent.ACTION_VIEW,
                Uri.parse("alipays-return://pay?name=" + HomeActivity.class.getName() + "/PO00000001"));
        host.launch(MiddleAlipayActivity.class, back);

        assertTrue(host.top() instanceof HomeActivity);
        // MiddleAlipayActivity must bring HomeActivity back with the open extra set to true.
        assertTrue(host.top().getIntent().getBooleanExtra("open", false));
    }
}
