/*
 * Tracks in-game purchases by item id and applies their results. send(id) stores the id in
 * payIndex, grants it at once if it is already owned, and otherwise maps it to a billing point and
 * passes it to GMain.dialog. The result comes back through success() or fail(), which only set
 * sendST. A GStage update service registered in the static block then runs sendSuccess or sendFail
 * on the next update and resets sendST. isBuyed and cost persist through readMessageData and
 * writeMessageData, which must keep the same field order.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.GEvaluation;
import com.sg.cyvidex.gameLogic.scene.GLoad;
import com.sg.cyvidex.gameLogic.scene.GMagicalPlane;
import com.sg.cyvidex.gameLogic.scene.GMenu;
import com.sg.cyvidex.gameLogic.scene.GSelectPlane;
import com.sg.cyvidex.gameLogic.scene.GStrengthenPlane;
import com.sg.cyvidex.gameLogic.scene.mainScene.GPlayUI;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GMessage {

	/**
	 * States of sendST. EMPTY means no pending result, so the update service does nothing.
	 */
	public static final int SEED_ST_EMPTY = -1;
	public static final int SEED_ST_FAIL = 0;
	public static final int SEED_ST_SUCCESS = 1;
	
	/** 是否已购买 */ 
	public static boolean[] isBuyed = new boolean[20];
	
	/**
	 * Bumped by sendSuccess: 2 per success, plus 2 more for PP_OPENRANK, so an activation adds 4
	 * in total. It is saved as a short.
	 */
	private static int cost;
	private static AndroidMessage message;
	static float delay;
	public static boolean isShowPayCg = true;
	public static boolean isShowPay = false;

	/**
	 * PP_ values are the ids given to send and switched on through payIndex. Ids 7–11 have no
	 * constant; send reaches them as PP_BUYMAX plus the part id.
	 */
	public final static byte
		MAGIC_SCREEN = 0,
		EVALUATE_SCREEN = 1,
		BOSS_START_SCREEN = 2,
		RANK_START_SCREEN = 3,
		PP_OPENRANK = 0,
		PP_MAGICPLANE = 1,
		PP_BOMB = 2,
		PP_SHIERD = 3,
		PP_REBORN = 4,
		PP_MONEY = 5,
		PP_BUYMAX = 6,
		PP_SUPPY_SUPERGIFTS = 12,
		PP_PAUSE_SUPERGIFTS = 13,
		PP_MONEY_SUPERGIFTS = 14,
		PP_GIFTS = 15
		;

	/**
	 * BUY_INFO, BUY_NAME and BUY_PRICE are parallel arrays indexed by billing id. sendSuccess
	 * reads BUY_NAME[payIndex], so payIndex must be below their length.
	 */
	public static final String[] BUY_INFO = {
		"正版激活,赠送必杀*3, 量子护盾*3, 宝石*2000", 
		"提前开启终极机甲", 
		"获得必杀X5", 
		"获得量子护盾X5", 
		"玩家原地复活，并额外获得两条生命",
		"宝石x10000",
		"宝石转化功能升到满级5级",
		"僚机威力功能升到满级5级",
		"粒子光炮功能升到满级5级",
		"暴走攻击功能升到满级5级",
		"量子护盾功能升到满级5级",
		"必杀攻击功能升到满级5级",
		"宝石6万必杀8护盾8生命2",
		"宝石6万必杀8护盾8生命2",
		"宝石6万必杀8护盾8生命2",
		"宝石6万必杀8护盾8生命2",
		};
	public static final String[] BUY_NAME = {"正版激活", "终极机甲",  "必杀", "护盾", "复活", "宝石","升至满级（宝石转化）","升至满级（僚机威力）","升至满级（粒子光炮）","升至满级（暴走攻击）","升至满级（量子护盾）","升至满级（必杀攻击）","尊贵大礼包","尊贵大礼包","尊贵大礼包","尊贵大礼包"};
	public static final int[] BUY_PRICE = {4,6,2,2,2,2,2,2,2,2,2,2,8,8,8,8};
	
	/** 购买界面ID */
	public static int buyID, sendST = -1;
	/**
	 * Holds the id as passed to send, before any billing-point mapping. sendSuccess and sendFail
	 * switch on it, so send must run before a result arrives.
	 */
	public static int payIndex;

	static {
		// Runs on each stage update. A result set by success() or fail() is therefore applied on
		// the update thread, and only once, because sendST is cleared right after dispatch.
		GStage.registerUpdateService("", new GStage.GUpdateService() {
			
			@Override
			public boolean update(float delta) {
				switch (sendST) {
				case GMessage.SEED_ST_FAIL:
					sendFail();
					break;
				case GMessage.SEED_ST_SUCCESS:
					sendSuccess();
					break;
				}
				// Cleared even when nothing was pending, so a result set twice before one update
				// is handled once.
				sendST = SEED_ST_EMPTY;
				return false;
			}
		});
	}

	/**
	 * Only records the outcome; the failure handling runs later in the update service.
	 */
	public static void fail() {
		sendST = SEED_ST_FAIL;
	}
	
	public static int getCost() {
		return cost;
	}

	public static boolean getIsBuyed(int id) {
		return isBuyed[id];
	}
	/**  开终极失败 */
	public static void getOpenRankFailure() {
		// Screen ids with no case here do nothing.
		switch (GMain.screenId) {
		case 1:
			GUITools.addToast("尚未开启高级功能！");
			break;
		case 2:
			GSelectPlane.me.setToOne();
			break;
		case 3: {
			GEvaluation.isRank = false;
			break;
		}
		case 5: {
			GEvaluation.isRank = false;
			GMagicalPlane.me.setScreen(GMain.evaluationScreen());
			break;
		}
		case 8:
			GEvaluation.me.setScreen(GMain.menuScreen());
			break;
		}
	}

	/**  开终极成功 */
	public static void getOpenRankSuccess() {
		// On screen 1 this starts loading through GLoad, and on screen 5 it returns to evaluation.
		// The 2000 crystals, 3 bombs and 3 shields are granted on every screen.
		switch (GMain.screenId) {
		case 1:
			GLoad.initLoadingGroup(1, GMenu.me);
			break;
		case 5: {
			GEvaluation.isRank = false;
			GMagicalPlane.me.setScreen(GMain.evaluationScreen());
			break;
		}
		}
		GPlayData.addCrystal(2000);
		GPlayData.setBomb(GPlayData.getBomb() + 3);
		GPlayData.setShield(GPlayData.getShield() + 3);
		GUITools.addToast("获得护盾X1,必杀X1,宝石X1000");
	}

	public static void readMessageData(DataInputStream dis) throws IOException {
		// Reads isBuyed.length booleans and then one short, the exact order writeMessageData
		// writes.
		for (int i = 0; i < isBuyed.length; i++) {
			isBuyed[i] = dis.readBoolean();
		}
		cost = dis.readShort();
	}

	public static void send(int id) {
		payIndex = id;
		
		// An owned item skips billing and goes straight to sendSuccess. An id of 20 or more throws
		// ArrayIndexOutOfBoundsException here.
		if(GMessage.isBuyed[GMessage.payIndex]){
			GMessage.sendSuccess();
				return;
		}
		
		// Example: id 6 with partId 2 bills as 8. Ids 12–14 bill as 12 and 15 or more as 15.
		// payIndex keeps the unmapped id.
		if (id==6) {//满级强化按当前部件区分计费点
			id = id + GStrengthenPlane.partId;
		}else if (id>=12&&id<15) {
			id = 12;
		}else if(id>=15){
			id = 15;
		}
		
		GMain.dialog.sendMessage(id);
	}

	public static void sendFail() {
		// Ids without a case here only get the failure toast at the end.
		switch (payIndex) {
		case PP_OPENRANK: {//开启高级功能
			GUITools.drawTishi("开启高级功能失败！", (byte) 2);
			break;
		}
		case PP_BOMB: {//必杀
			GPlayUI.supplyGroup.addAction(Actions.scaleTo(0,0,.1f));
			GPlayUI.supplyGroup.addAction(GPlayUI.getCountAction(3,GPlayUI.supplyGroup));
			break;
		}
			
		case PP_SHIERD: {//护盾
			GPlayUI.supplyGroup.addAction(Actions.scaleTo(0,0,.1f));
			GPlayUI.supplyGroup.addAction(GPlayUI.getCountAction(3,GPlayUI.supplyGroup));
			break;
		}
		case PP_REBORN: {//复活
			GUITools.drawTishi("挑战关卡失败", (byte) 3);
			break;
		}
		case PP_SUPPY_SUPERGIFTS://超值大礼包
		{
			GPlayUI.drawSupply(2);
			break;
		}
		case PP_PAUSE_SUPERGIFTS:{
			if (GPlayUI.pauseGroup != null) {
				GPlayUI.pauseGroup.addAction(Actions  
						.sequence(Actions.scaleTo(0, 0, 0.3f,Interpolation.elasticOut),GPlayUI.getCountAction(3,GPlayUI.pauseGroup)));
			}
			GPlayUI.supplyGroup.addAction(GPlayUI.getCountAction(3,GPlayUI.supplyGroup));
		}
		break;
		case PP_MONEY_SUPERGIFTS:{
			// Starts a new purchase of PP_MONEY, which also overwrites payIndex with 5.
			send(PP_MONEY);
		}
		break;
		case PP_GIFTS:{
			if (GMain.screenId == 7) {
				GScene.pauseGame(false);
				GSound.playMusic();
			}
		}
		break;
		}
		
		// Shown after every failure branch.
		GUITools.addToast("购买失败！");
	}

	public static void sendSuccess() {
		String info = "";
		// Reports the item name to the dialog before anything is granted.
		GMain.dialog.getEventCount(BUY_NAME[payIndex]);
		cost += 2;
		switch (payIndex) {
		case PP_OPENRANK: {
			cost += 2;
			getOpenRankSuccess();
			// Only PP_OPENRANK and PP_MAGICPLANE set isBuyed, so only these two are skipped by the
			// owned check in send.
			isBuyed[payIndex] = true;
			info = "成功激活正版！";
			break;
		}
		case PP_MAGICPLANE: {
			info = "成功获得终极机甲！";
			GUITools.drawTishi("恭喜您，\n成功获得终极机甲!", (byte) 1);
			isBuyed[payIndex] = true;
			GMagicalPlane.isLocked[3] = false;
			GAchieveData.complete(8);
			break;
		}
		case PP_BOMB: {//必杀
			GPlayData.setBomb(GPlayData.getBomb() + 5);
			GPlayUI.supplyGroup.addAction(Actions.scaleTo(0,0,.1f));
			GPlayUI.supplyGroup.addAction(GPlayUI.getCountAction(3,GPlayUI.supplyGroup));
			info = "获得必杀X5！";
			break;
		}
			
		case PP_SHIERD: {//护盾
			info = "获得护盾X5！";
			GPlayUI.supplyGroup.addAction(Actions.scaleTo(0,0,.1f));
			GPlayUI.supplyGroup.addAction(GPlayUI.getCountAction(3,GPlayUI.supplyGroup));
			GPlayData.setShield(GPlayData.getShield()+5);
			break;
		}
		case PP_REBORN: {//复活
			info = "成功获得生命X2";
			// Sets lives to exactly 2 rather than adding to the current count.
			GPlayData.setLife(2);
			GPlayUI.drawPlaneLives();
			GScene.getUserPlane().reborn();
			GScene.getUserPlane().resetShield();
			GAchieveData.complete(7);
			GPlayUI.gShapeMask.setVisible(false);
			GSound.playMusic();
			GPlayUI.isFirstReborn = 1;
			break;
		}
		case PP_MONEY: {//宝石
			info = " 获得宝石X10000";
			GPlayData.addCrystal(10000);
			
			GStrengthenPlane.me.drawMoney(0, 0);
			break;
		}
		case PP_BUYMAX: {//满级强化
			info = "强化成功!";
			// Uses the current partId, which must still be the part that send billed for.
			GStrengthenPlane.me.drawLevelMax(GStrengthenPlane.partId);
			break;
		}
		case PP_SUPPY_SUPERGIFTS://超值大礼包
		{
			info = "获得尊贵大礼包！";
			if(GMain.screenId == 7)GPlayUI.drawPlaneLives();
			if(!GScene.getUserPlane().isAlive())//判断玩家飞机是否存活
			{
				GScene.getUserPlane().reborn();
				GScene.getUserPlane().resetShield();
				GAchieveData.complete(7);
				GPlayUI.supplyGroup.addAction(Actions.scaleTo(0,0,.1f));
				GPlayUI.gShapeMask.setVisible(false);
				GSound.playMusic();
			}else
			{
				GPlayData.setLife(GPlayData.getLife()+1);
			}
			
			GAchieveData.complete(7);
			GPlayData.setBomb(GPlayData.getBomb()+8);
			GPlayData.setShield(GPlayData.getShield()+8);
			GPlayData.addCrystal(60000);
			GPlayData.setLife(GPlayData.getLife()+1);
			break;
		}
		case PP_PAUSE_SUPERGIFTS://超值大礼包
		{
			info = "获得尊贵大礼包！";
			GPlayUI.drawPlaneLives();
			GPlayData.setBomb(GPlayData.getBomb()+8);
			GPlayData.setShield(GPlayData.getShield()+8);
			GPlayData.addCrystal(60000);
			GPlayData.setLife(GPlayData.getLife()+2);
			if(GPlayUI.pauseGroup!=null){
				GPlayUI.pauseGroup.addAction(Actions  
						.sequence(Actions.scaleTo(0, 0, 0.3f,Interpolation.elasticOut),GPlayUI.getCountAction(3,GPlayUI.pauseGroup)));
			}
			GPlayUI.supplyGroup.addAction(GPlayUI.getCountAction(3,GPlayUI.supplyGroup));
			break;
		}
		case PP_MONEY_SUPERGIFTS://超值大礼包
		{
			info = "获得尊贵大礼包！";
			GPlayData.setBomb(GPlayData.getBomb()+8);
			GPlayData.setShield(GPlayData.getShield()+8);
			GPlayData.addCrystal(60000);
			GPlayData.setLife(GPlayData.getLife()+2);
			if(GStrengthenPlane.me!=null){
				GStrengthenPlane.me.drawMoney(0, 0);
			}
			break;
		}
		case PP_GIFTS://超值大礼包
		{
			info = "获得尊贵大礼包！";
			GPlayData.setBomb(GPlayData.getBomb()+8);
			GPlayData.setShield(GPlayData.getShield()+8);
			GPlayData.addCrystal(60000);
			GPlayData.setLife(GPlayData.getLife()+2);
			// Returns early on screen 7, which skips the toast and the GRecord write below.
			if (GMain.screenId == 7) {
				GScene.pauseGame(false);
				GSound.playMusic();
				GPlayUI.drawPlaneLives();
				return;
			}
			if(GPlayUI.pauseGroup!=null){
				GPlayUI.pauseGroup.addAction(Actions  
						.sequence(Actions.scaleTo(0, 0, 0.3f,Interpolation.elasticOut),GPlayUI.getCountAction(3,GPlayUI.pauseGroup)));
			}else if(GStrengthenPlane.me!=null){
				GStrengthenPlane.me.drawMoney(0, 0);
			}
		}
		break;
		}
		
		// Runs for every branch except the early return above; the record is saved after each
		// grant.
		GUITools.addToast(info);
		GRecord.writeRecord(0, null);
		
	}
	
	public static void setMessage(AndroidMessage androidMessage) {
		message = androidMessage;
	}
	//记录购买界面ID
	public static void setbuyScreenID(int id){
		buyID = id;
	}
	
	public static void success() {
		sendST = SEED_ST_SUCCESS;
	}


	/**
	 * Mirrors readMessageData. writeShort keeps only the low 16 bits of cost.
	 */
	public static void writeMessageData(DataOutputStream dos) throws IOException {
		for (int i = 0; i < isBuyed.length; i++) {
			dos.writeBoolean(isBuyed[i]);
		}
		dos.writeShort(cost);
	}

	/**
	 * Callback type stored by setMessage.
	 */
	public interface AndroidMessage {
		void send();
	}

	/**
	 * Instance form of getIsBuyed; it reads the same static array.
	 */
	public boolean getIsBuy(int id) {
		return isBuyed[id];
	}
}
