/*
 * Builds the shop screen as an engine layer. The constructor loads sound effects, reads the window
 * size, creates the background, the buttons and the five panel objects, and opens the shop page.
 * The first time the "tips" preference is unset, it also shows a step-by-step tip overlay. The
 * three tab buttons switch which panels are visible and record the active page in currentKuang.
 * The gift button runs a daily-limit reward stored through mainActivity.dataUtil, and the next and
 * home buttons leave for a LoadingScence. Coin updates, toasts and sound effects are kept here as
 * shared helpers for the panels, each of which is built with a reference to this layer.
 */
package com.game.layer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.boomman.shoplayerui.BagKuangUi;
import com.boomman.shoplayerui.EquipKuangUi;
import com.boomman.shoplayerui.ShopKuangUi;
import com.boomman.shoplayerui.SkillKuangUi;
import com.boomman.shoplayerui.UpdateKuangUi;
import com.game.scence.LoadingScence;
import com.game.util.Constance;
import com.greatgame.bombermanhero.MainActivity;
import com.greatgame.bombermanhero.R;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.ZwoptexManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

public class ShopLayer extends Layer implements INodeVirtualMethods {
	public static final int SHOP=1;
	public static final int EQUIP=2;
	public static final int SKILL=3;
	/**
	 * Holds SHOP, EQUIP or SKILL as set by the three show methods; showShopPage during init gives
	 * it its first value.
	 */
	public int currentKuang;
	public BagKuangUi bagKuangUi;
	public ShopKuangUi shopKuangUi;
	public EquipKuangUi equipKuangUi;
	public SkillKuangUi skillKuangUi;
	public UpdateKuangUi updateKuangUi;
	public WYSize size;
	public Random random=new Random();
	public MainActivity mainActivity;
	String msg;
	public Button nextButton;
	public Button staButton;
	/**
	 * init builds every child before the engine is told to route its virtual callbacks, such as
	 * jOnExit, to this object.
	 */
	public ShopLayer(MainActivity mainActivity) {
		this.mainActivity=mainActivity;
		init();
		setTouchEnabled(true);
		setJavaVirtualMethods(this);
		autoRelease(true);
	}
	/**
	 * The order is required: initViews positions everything from size, which initDatas sets.
	 * showShopPage toggles panels that only exist after initViews. The preference is written
	 * before the tips are shown, so the overlay appears once even if the player leaves midway.
	 */
	private void init() {
		initSounds();
		initDatas();
		initViews();
		showShopPage();
		if(!PrefUtil.getBoolPref("tips", false)){
			PrefUtil.setBoolPref("tips", true);
			showTips();
		}
	}
	public void initSounds(){
		AudioManager.preloadEffect(R.raw.sound_props_press, 2);
		AudioManager.preloadEffect(R.raw.sound_equip, 2);
		AudioManager.preloadEffect(R.raw.sound_buy, 2);
		AudioManager.preloadEffect(R.raw.sound_unequip, 2);
		AudioManager.preloadEffect(R.raw.sound_update, 2);
		AudioManager.preloadEffect(R.raw.sound_updatefull, 2);
		AudioManager.preloadEffect(R.raw.sound_coin, 2);
	}
	private void initViews(){
		// The atlas is registered under Constance.SHANGDIANTEX so that the
		// ZwoptexManager.makeSprite calls below can find frames such as "next_unsel.png"; jOnExit
		// removes it again.
		Texture2D texture=(Texture2D)Texture2D.makePNG(R.drawable.shoplayer_tex).autoRelease();
		ZwoptexManager.addZwoptex(Constance.SHANGDIANTEX, R.raw.shoplayer_tex, texture);
		Sprite bjSprite=Sprite.make((Texture2D)Texture2D.makeJPG(R.drawable.shop_bj).autoRelease());
		bjSprite.setAutoFit(true);
		bjSprite.setContentSize(size.width,size.height);
		bjSprite.setPosition(size.width/2,size.height/2);
		addChild(bjSprite);
		bjSprite.autoRelease();
		staButton=Button.make(R.drawable.sta1,R.drawable.sta2, this, "showGift");
		// The gift button sits right of center near the bottom, and the next button is placed edge
		// to edge on its right at the same height.
		staButton.setPosition(size.width/2+staButton.getWidth()*0.86f, staButton.getHeight()*0.7f);
		addChild(staButton,2);
		staButton.autoRelease();
		nextButton=Button.make((Sprite)ZwoptexManager.makeSprite("next_unsel.png").autoRelease(),(Sprite)ZwoptexManager.makeSprite("next_sel.png").autoRelease(), 
				(Sprite)ZwoptexManager.makeSprite("next_unsel.png").autoRelease(), (Sprite)ZwoptexManager.makeSprite("next_sel.png").autoRelease(), this, "next");
		nextButton.setPosition(staButton.getPositionX()+staButton.getWidth()/2+nextButton.getWidth()/2, staButton.getPositionY());
		addChild(nextButton,2);
		nextButton.autoRelease();
		// The bag and shop panels are created before the home and tab buttons because those
		// buttons take their positions from bagBGSprite and shopKuangSprite.
		bagKuangUi=new BagKuangUi(this);
		shopKuangUi=new ShopKuangUi(this);
		Button homeButton=Button.make((Sprite)ZwoptexManager.makeSprite("home1.png").autoRelease(),
				(Sprite)ZwoptexManager.makeSprite("home2.png").autoRelease(), 
				(Sprite)ZwoptexManager.makeSprite("home1.png").autoRelease(), 
				(Sprite)ZwoptexManager.makeSprite("home2.png").autoRelease(), this, "backHome");
		homeButton.setPosition(nextButton.getPositionX(), 
				bagKuangUi.bagBGSprite.getPositionY()+bagKuangUi.bagBGSprite.getHeight()/2-homeButton.getHeight()*0.6f);
		addChild(homeButton,2);
		homeButton.autoRelease();
		Sprite tabSprite=(Sprite)ZwoptexManager.makeSprite("equip_tab.png").autoRelease();
		equipTabButton=Button.make(tabSprite, tabSprite, tabSprite, tabSprite, this, "showEquipmentPage");
		addChild(equipTabButton,0);
		// The minus and plus half-width terms cancel, so x is the panel's x minus p2d(7). The y is
		// the panel's top edge for a centered anchor, lowered by 0.8 of the tab height so the tab
		// overlaps the box.
		equipTabButton.setPosition(shopKuangUi.shopKuangSprite.getPositionX()
				-shopKuangUi.shopKuangSprite.getWidth()/2+shopKuangUi.shopKuangSprite.getWidth()/2-p2d(7), 
				shopKuangUi.shopKuangSprite.getPositionY()-shopKuangUi.shopKuangSprite.getHeight()/2+shopKuangUi.shopKuangSprite.getHeight()-equipTabButton.getHeight()*0.8f);
		equipTabButton.autoRelease();
		Sprite shoptabsSprite=(Sprite)ZwoptexManager.makeSprite("shop_tab.png").autoRelease();
		shopTabButton=Button.make(shoptabsSprite, shoptabsSprite, shoptabsSprite, shoptabsSprite, this, "showShopPage");
		addChild(shopTabButton,0);
		// The shop tab is placed left of the equip tab and the skill tab to its right, all on one
		// row.
		shopTabButton.setPosition(equipTabButton.getPositionX()+p2d(7)-equipTabButton.getWidth()/2-shopTabButton.getWidth()*0.7f, equipTabButton.getPositionY());
		shopTabButton.autoRelease();
		Sprite skilltabsSprite=(Sprite)ZwoptexManager.makeSprite("skill_tab.png").autoRelease();
		skillTabButton=Button.make(skilltabsSprite, skilltabsSprite, skilltabsSprite, skilltabsSprite, this, "showSkillPage");
		addChild(skillTabButton,0);
		skillTabButton.setPosition(equipTabButton.getPositionX()+skillTabButton.getWidth()/2+skillTabButton.getWidth()*0.7f-p2d(7),equipTabButton.getPositionY());
		skillTabButton.autoRelease();
		// These three panels come last, and showShopPage in init needs all five to exist.
		equipKuangUi=new EquipKuangUi(this);
		skillKuangUi=new SkillKuangUi(this);
		updateKuangUi=new UpdateKuangUi(this);
	}
	Button equipTabButton,shopTabButton,skillTabButton;
	Sprite centerBgSprite;
	/**
	 * The index of each string matches a case in nextButton. Index 0 is shown by showTips, with
	 * the finger on the first goods item.
	 */
	private String[] tipStrings={"the place which the finger shows is the goods that you can click 'BUY' to get.",
			"this is the name and the single price of the goods.",
			"this is the description of the goods.",
			"this is your Coins and the Crystals.",
			"this is the role equipment, shop and skill tab, click it that you can go into the panel.",
			"this is the Crystals Shop you can get more Crystals from here."};
	/**
	 * Starts at 0 and is only advanced by nextButton; it is not reset after the overlay closes.
	 */
	private int tipNumber;
	Sprite fingersSprite;
	Label tipsLabel;
	/**
	 * The panel's very high z-order keeps it above every other child. The finger, anchored at its
	 * bottom-left corner, pulses forever between opacity 50 and 255 over 0.7 seconds each way.
	 */
	public void showTips(){
		centerBgSprite=(Sprite)ZwoptexManager.makeSprite("shop_kuang_center.png").autoRelease(true);
		centerBgSprite.setAutoFit(true);
		centerBgSprite.setContentSize(p2d(250),p2d(140));
		centerBgSprite.setPosition(size.width/2, size.height*0.55f);
		centerBgSprite.setZOrder(9999999);
		addChild(centerBgSprite);

		Label tipTitleLabel=(Label)Label.make("TIPS", 25, "gametext.ttf", false, 0,1).autoRelease();
		centerBgSprite.addChild(tipTitleLabel);
		tipTitleLabel.setPosition(centerBgSprite.getWidth()/2, centerBgSprite.getHeight()-tipTitleLabel.getHeight()/2);
		tipsLabel=(Label)Label.make(tipStrings[tipNumber], 18, "gametext.ttf", false, p2d(220),1).autoRelease();
		centerBgSprite.addChild(tipsLabel);
		tipsLabel.setPosition(centerBgSprite.getWidth()/2, tipTitleLabel.getPositionY()-tipTitleLabel.getHeight()-p2d(10));
		// The string names the method to invoke, which is nextButton() below, not the field of the
		// same name.
		Button continueBtn=Button.make(R.drawable.over_jixu, R.drawable.over_jixu, this, "nextButton");
		continueBtn.autoRelease();
		centerBgSprite.addChild(continueBtn);
		continueBtn.setPosition(centerBgSprite.getWidth()/2, continueBtn.getHeight()*0.6f);
		fingersSprite=Sprite.make((Texture2D)Texture2D.makePNG(R.drawable.finger).autoRelease());
		fingersSprite.setScale(0.8f);
		fingersSprite.setFlipX(true);
		fingersSprite.autoRelease();
		fingersSprite.setAnchor(0, 0);
		// Requires shopKuangUi.goodsList to hold at least one item, or get(0) throws.
		fingersSprite.setPosition(shopKuangUi.goodsList.get(0).selectKuangSprite.getPositionX(), 
				shopKuangUi.goodsList.get(0).selectKuangSprite.getPositionY());
		addChild(fingersSprite, 10000);
		FadeTo fadeTo=(FadeTo)FadeTo.make(0.7f, 50, 255).autoRelease();
		FadeTo fadeTo2=(FadeTo)fadeTo.reverse().autoRelease();
		Sequence sequence=(Sequence)Sequence.make(fadeTo, fadeTo2).autoRelease();
		RepeatForever repeatForever=(RepeatForever)RepeatForever.make(sequence).autoRelease();
		fingersSprite.runAction(repeatForever);
	}
	/**
	 * With six strings, presses at tipNumber 0 through 4 advance the text and move the finger to
	 * the next target. The press made while tipNumber is 5 removes the overlay and the finger
	 * instead.
	 */
	public void nextButton(){
		playSoundBigLevelSelected();
		if(tipNumber<tipStrings.length-1){
			tipNumber++;
			tipsLabel.setText(tipStrings[tipNumber]);
			switch(tipNumber){
			case 1://名称
				fingersSprite.setPosition(shopKuangUi.shopKuangSprite.getPositionX()-shopKuangUi.shopKuangSprite.getWidth()*0.4f, 
						shopKuangUi.shopKuangSprite.getPositionY()+shopKuangUi.shopKuangSprite.getHeight()*0.3f);
				break;
			case 2://描述
				fingersSprite.setPosition(shopKuangUi.shopKuangSprite.getPositionX()-shopKuangUi.shopKuangSprite.getWidth()*0.4f, 
						shopKuangUi.shopKuangSprite.getPositionY()-shopKuangUi.shopKuangSprite.getHeight()*0.25f);
				break;
			case 3://钱和水晶
				fingersSprite.setPosition(bagKuangUi.bagBGSprite.getPositionX()+bagKuangUi.bagBGSprite.getWidth()*0.3f, 
						bagKuangUi.bagBGSprite.getPositionY()+bagKuangUi.bagBGSprite.getHeight()*0.25f);
				break;
			case 4://群标签
				fingersSprite.setPosition(equipTabButton.getPositionX(), 
						equipTabButton.getPositionY());
				break;
			case 5://商店页钻石
				fingersSprite.setPosition(shopKuangUi.jinbiButton.getPositionX(), 
						shopKuangUi.jinbiButton.getPositionY());
				break;
			}
		}else{
			removeChild(centerBgSprite,true);
			removeChild(fingersSprite, true);
		}
	}
	/**
	 * Must run before initViews, which sizes and places the background and buttons from this
	 * value.
	 */
	private void initDatas(){
		size = Director.getInstance().getWindowSize();
	}
	/**
	 * The tab of the page being shown is hidden and the other two stay visible; currentKuang
	 * records which of SHOP, EQUIP or SKILL is active.
	 */
	public void showShopPage(){
		currentKuang=ShopLayer.SHOP;
		equipTabButton.setVisible(true);
		equipKuangUi.show(false);
		skillTabButton.setVisible(true);
		skillKuangUi.show(false);
		shopTabButton.setVisible(false);
		bagKuangUi.show(true);
		updateKuangUi.show(false);
		shopKuangUi.show(true);
	}
	public void showEquipmentPage(){
		currentKuang=ShopLayer.EQUIP;
		shopKuangUi.show(false);
		shopTabButton.setVisible(true);
		skillTabButton.setVisible(true);
		skillKuangUi.show(false);
		equipTabButton.setVisible(false);
		bagKuangUi.show(true);
		updateKuangUi.show(false);
		equipKuangUi.show(true);
	}
	public void showSkillPage(){
		currentKuang=ShopLayer.SKILL;
		shopKuangUi.show(false);
		shopTabButton.setVisible(true);
		equipKuangUi.show(false);
		equipTabButton.setVisible(true);
		skillTabButton.setVisible(false);
		// The skill page is the only one that swaps the bag panel for the update panel; the shop
		// and equip pages show the bag.
		bagKuangUi.show(false);
		updateKuangUi.show(true);
		skillKuangUi.show(true);
	}
	/**
	 * Applies the change through dataUtil and then sets both money labels from the stored total,
	 * so the bag and update panels show the same figure whichever is visible.
	 */
	public void updateGoldMoney(int dmoney) {
		mainActivity.dataUtil.updateGoldMoney(dmoney);
		bagKuangUi.playerMoneyLabel.setText(String.valueOf(mainActivity.dataUtil.getGoldMoney()));
		updateKuangUi.playerMoneyLabel.setText(String.valueOf(mainActivity.dataUtil.getGoldMoney()));
	}
	public void next(){
		playSoundBigLevelSelected();
		// The value is set before the LoadingScence is built with mainActivity; backHome does the
		// same with 3.
		mainActivity.scenceType=4;
		Director.getInstance().replaceScene(new LoadingScence(mainActivity));

	}
	/**
	 * Compares today's yyyy-MM-dd string with the stored last gift date. If a ParseException is
	 * thrown, dDayCount stays 0 and the same-day branch runs.
	 */
	public void showGift(){
		playSoundBigLevelSelected();
		Calendar calendar=Calendar.getInstance();
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
		int dDayCount=0;
		try {
			dDayCount=getDaysBetween(mainActivity.dataUtil.getLastGetGiftDate(), simpleDateFormat.format(calendar.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// On a new day the count restarts at 1 and the date is stored. Later claims that day raise
		// it to 2 and then 3, each with a gift, and the fourth claim gets noGift. A negative
		// difference, with today earlier than the stored date, is also handled as the same day.
		if(dDayCount>=1){
			mainActivity.dataUtil.setLastGetGiftCount(1);
			mainActivity.dataUtil.setLastGetGiftDate(simpleDateFormat.format(calendar.getTime()));
			haveGift();
		}else{
			if(mainActivity.dataUtil.getLastGetGiftCount()<3){
				mainActivity.dataUtil.setLastGetGiftCount(mainActivity.dataUtil.getLastGetGiftCount()+1);
				haveGift();
			}else{
				noGift();	
			}
		}
	}
	/**
	 * Plays the click sound and passes straight to mainActivity.showOffer.
	 */
	public void showWall(){
		playSoundBigLevelSelected();
		mainActivity.showOffer();
	}
	public void noGift(){
		// An AlertDialog must be built on the Android UI thread, so the dialog is posted there;
		// its button only dismisses it.
		mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder=new AlertDialog.Builder(mainActivity);
				builder.setMessage(mainActivity.getString(R.string.nogitf));
				builder.setPositiveButton(mainActivity.getString(R.string.sure), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
			}
		});
	}
	public void haveGift(){
		// nextInt(100) gives 0 to 99, so the reward is 50 to 149 coins. It is credited before the
		// dialog is shown.
		final int money=random.nextInt(100)+50;
		updateGoldMoney(money);
		mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder=new AlertDialog.Builder(mainActivity);
				builder.setMessage(mainActivity.getString(R.string.havegitf,money));
				builder.setPositiveButton(mainActivity.getString(R.string.sure), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Pressing OK also calls mainActivity.showGift, which is separate from
						// this layer's showGift.
						mainActivity.showGift();
					}
				}).show();
			}
		});
	}
	//计算两个日期的天数差值
	public static int getDaysBetween(String begin,String end) throws ParseException{
		// A string that does not match yyyy-MM-dd makes parse throw ParseException to the caller.
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
		Date bDate=simpleDateFormat.parse(begin);
		Date eDate=simpleDateFormat.parse(end);
		// An end before begin is counted from end to begin and negated.
		if (eDate.before(bDate)) {
			return -getDaysBetween(end, begin);
		}
		Calendar d1=new GregorianCalendar();
		d1.setTime(bDate);
		Calendar d2 = new GregorianCalendar();
		d2.setTime(eDate);
		// Starts from the difference in day-of-year and adds the length of each year crossed. For
		// example, begin on day 364 of a 365-day year and end on day 2 of the next year give 2 -
		// 364 = -362, plus 365 = 3.
		int days = d2.get(Calendar.DAY_OF_YEAR) - d1.get(Calendar.DAY_OF_YEAR);
		int y2 = d2.get(Calendar.YEAR);
		if (d1.get(Calendar.YEAR) != y2) {
			d1 = (Calendar) d1.clone();
			// The loop only steps forward a year at a time; the early return above keeps end in the
			// same year as begin or a later one.
			do {
				// getActualMaximum is read for the year d1 is currently in, so a leap year adds
				// 366.
				days += d1.getActualMaximum(Calendar.DAY_OF_YEAR);
				d1.add(Calendar.YEAR, 1);
			} while (d1.get(Calendar.YEAR) != y2);
		}
		return days;
	}
	/**
	 * Plays the click sound and, like next, replaces the scene with a LoadingScence, here after
	 * setting scenceType to 3.
	 */
	public void backHome(){
		playSoundBigLevelSelected();
		mainActivity.scenceType=3;
		Director.getInstance().replaceScene(new LoadingScence(mainActivity));
	}
	@Override
	public void jDraw() {
	}
	@Override
	public void jOnEnter() {
	}
	@Override
	public void jOnEnterTransitionDidFinish() {
	}
	/**
	 * Unregisters the shop atlas added in initViews when the layer leaves the stage.
	 */
	@Override
	public void jOnExit() {
		Log.d("shoplayer", "jOnExit1");
		ZwoptexManager.removeZwoptex(Constance.SHANGDIANTEX);
		Log.d("shoplayer", "jOnExit2");
	}
	/**
	 * Converts a density-independent size into pixels; the layout offsets above use it so spacing
	 * scales with screen density.
	 */
	public float p2d(float p){
		return ResolutionIndependent.resolveDp(p);
	}
	public float s2d(float p){
		return ResolutionIndependent.resolveSp(p);
	}
	/**
	 * The engine's context is cast to MainActivity so the toast can be posted to the UI thread;
	 * msgRid must be a string resource id.
	 */
	public void showMsg(final int msgRid){
		((MainActivity)Director.getInstance().getContext()).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(Director.getInstance().getContext(), Director.getInstance().getContext().getResources().getString(msgRid),Toast.LENGTH_SHORT).show();
			}
		});
	}
	public void playSoundSelected(){
		Log.d("playSoundSelected", "playSoundSelected");
		AudioManager.playEffect(R.raw.sound_props_press);
	}
	public void playSoundBuy(){
		AudioManager.playEffect(R.raw.sound_buy);
	}
	public void playSoundBuyCoins(){
		AudioManager.playEffect(R.raw.sound_coin);
	}
	public void playSoundEquip(){
		AudioManager.playEffect(R.raw.sound_equip);
	}
	public void playSoundUnEquip(){
		AudioManager.playEffect(R.raw.sound_unequip);
	}
	public void playSoundUpdate(){
		AudioManager.playEffect(R.raw.sound_update);
	}
	public void playSoundUpdateFull(){
		AudioManager.playEffect(R.raw.sound_updatefull);
	}
	/**
	 * Used as the click sound for navigation, the gift, offers and the tip continue button.
	 */
	public void playSoundBigLevelSelected(){
		AudioManager.playEffect(R.raw.sound_biglevel_selected);
	}
}
