/*
 * Robolectric tests that drive the game from the start screen into the shop and check the shop's
 * tabs, the daily gift limit, the date arithmetic, the first-visit tips and the buttons that leave
 * the shop. Most tests walk through tap, startGame and selectLevel first, then read the shop layer
 * from the running ShopScence.
 */
package com.game.layer;

import static com.greatgame.bombermanhero.PlayGame.launch;
import static com.greatgame.bombermanhero.PlayGame.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ads.AdService;
import com.game.scence.GameScence;
import com.game.scence.SelectLevelScence;
import com.game.scence.ShopScence;
import com.game.scence.StartScence;
import com.game.util.Constance;
import com.greatgame.bombermanhero.MainActivity;
import com.greatgame.bombermanhero.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.ZwoptexManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ShopLayerTest {
	/**
	 * JUnit makes a new instance per test, so each test starts from its own freshly launched
	 * activity.
	 */
	MainActivity activity = launch();

	ShopLayer toShop() {
		step(activity, "tap");
		step(activity, "startGame");
		step(activity, "selectLevel");
		return ((ShopScence) Director.getInstance().getRunningScene()).shopLayer;
	}

	@Test
	public void levelSelectOpensTheShopOrGoesBack() {
		step(activity, "tap");
		step(activity, "startGame");
		// The back key leaves level select in place.
		step(activity, "backkey");
		assertTrue(Director.getInstance().getRunningScene() instanceof SelectLevelScence);
		step(activity, "back");
		assertTrue(Director.getInstance().getRunningScene() instanceof StartScence);
		step(activity, "startGame");
		step(activity, "selectLevel");
		assertEquals(R.raw.level_click, AudioManager.getLastEffect());
		assertTrue(Director.getInstance().getRunningScene() instanceof ShopScence);
	}

	@Test
	public void eachTabShowsItsPage() {
		ShopLayer shop = toShop();
		// The equipment tab shows the equipment and bag frames, hides the shop frame and its
		// crystal button, and hides its own tab button.
		step(activity, "showEquipmentPage");
		assertTrue(shop.equipKuangUi.kuangSprite.isShown() && shop.bagKuangUi.kuangSprite.isShown());
		assertFalse(shop.shopKuangUi.kuangSprite.isShown() || shop.shopKuangUi.jinbiButton.isShown());
		assertFalse(shop.equipTabButton.isShown());
		step(activity, "showSkillPage");
		assertTrue(shop.skillKuangUi.kuangSprite.isShown() && shop.updateKuangUi.kuangSprite.isShown());
		assertFalse(shop.equipKuangUi.kuangSprite.isShown() || shop.bagKuangUi.kuangSprite.isShown());
		assertFalse(shop.skillTabButton.isShown());
		step(activity, "showShopPage");
		assertTrue(shop.shopKuangUi.kuangSprite.isShown() && shop.shopKuangUi.jinbiButton.isShown());
		assertFalse(shop.skillKuangUi.kuangSprite.isShown() || shop.updateKuangUi.kuangSprite.isShown());
		assertFalse(shop.shopTabButton.isShown());
	}

	String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Claims one gift and checks it: a coin amount from 50 to 149, the dialog text made from that
	 * amount, and both money labels showing the new total; returns the amount.
	 */
	int gift(ShopLayer shop) {
		int before = activity.dataUtil.getGoldMoney();
		step(activity, "showGift");
		int money = activity.dataUtil.getGoldMoney() - before;
		assertTrue(money >= 50 && money <= 149);
		assertEquals(activity.getString(R.string.havegitf, money), dialogMessage());
		assertEquals(String.valueOf(before + money), shop.bagKuangUi.playerMoneyLabel.getText());
		assertEquals(String.valueOf(before + money), shop.updateKuangUi.playerMoneyLabel.getText());
		return money;
	}

	@Test
	public void threeGiftsADayThenNoneUntilTheNextDay() {
		ShopLayer shop = toShop();
		gift(shop);
		// The first claim stores today's date in the yyyy-MM-dd form that DataUtil keeps.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), activity.dataUtil.getLastGetGiftDate());
		step(activity, "ok");
		// Pressing ok on the gift dialog sends a "gift" request to the ad service.
		assertEquals("gift", AdService.requests.get(AdService.requests.size() - 1));
		gift(shop);
		gift(shop);
		int money = activity.dataUtil.getGoldMoney();
		// A fourth claim on the same day shows the no-gift text and pays nothing.
		step(activity, "showGift");
		assertEquals(activity.getString(R.string.nogitf), dialogMessage());
		assertEquals(money, activity.dataUtil.getGoldMoney());
		// Moving the stored date into the past makes the next claim a new day, so the count
		// restarts at 1.
		activity.dataUtil.setLastGetGiftDate("2020-01-01");
		gift(shop);
		assertEquals(1, activity.dataUtil.getLastGetGiftCount());
	}

	@Test
	public void daysBetweenSpansYearEnds() throws Exception {
		// From 2023-12-30 it is 2 days to 2024-01-01, 366 more through leap-year 2024 to
		// 2025-01-01, and 1 more: 369.
		assertEquals(369, ShopLayer.getDaysBetween("2023-12-30", "2025-01-02"));
		assertEquals(0, ShopLayer.getDaysBetween("2024-03-05", "2024-03-05"));
		// A later first date gives a negative count rather than an absolute one.
		assertEquals(-1, ShopLayer.getDaysBetween("2025-01-01", "2024-12-31"));
	}

	@Test
	public void tipsStepThroughAllSixOnTheFirstVisitOnly() {
		ShopLayer shop = toShop();
		// The tip background is on the layer at the first visit.
		assertTrue(shop.getChildren().contains(shop.centerBgSprite));
		for (int i = 0; i < 5; i++) {
			step(activity, "nextButton");
		}
		// After five presses the pointing finger sits exactly on the crystal button, the sixth and
		// last tip.
		assertEquals(shop.shopKuangUi.jinbiButton.getPositionX(), shop.fingersSprite.getPositionX(), 0);
		assertEquals(shop.shopKuangUi.jinbiButton.getPositionY(), shop.fingersSprite.getPositionY(), 0);
		step(activity, "nextButton");
		assertFalse(shop.getChildren().contains(shop.centerBgSprite));
		assertFalse(shop.getChildren().contains(shop.fingersSprite));
		step(activity, "backHome");
		// A second trip to the shop builds no tip background at all.
		assertNull(toShop().centerBgSprite);
	}

	@Test
	public void crystalButtonOpensTheOfferWall() {
		toShop();
		step(activity, "showWall");
		assertEquals("offer", AdService.requests.get(AdService.requests.size() - 1));
	}

	@Test
	public void nextStartsTheGameAndHomeGoesToTheStartScreen() {
		toShop();
		step(activity, "next");
		assertEquals(R.raw.sound_biglevel_selected, AudioManager.getLastEffect());
		assertEquals(4, activity.scenceType);
		assertTrue(Director.getInstance().getRunningScene() instanceof GameScence);
		// Either way out, the shop's sheet is no longer registered.
		assertFalse(ZwoptexManager.hasZwoptex(Constance.SHANGDIANTEX));
		activity = launch();
		toShop();
		step(activity, "backHome");
		// Home records scenceType 3, which loading hands on to the start screen.
		assertEquals(3, activity.scenceType);
		assertTrue(Director.getInstance().getRunningScene() instanceof StartScence);
		assertFalse(ZwoptexManager.hasZwoptex(Constance.SHANGDIANTEX));
	}
}
