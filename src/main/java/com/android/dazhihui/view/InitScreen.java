/*
 * Startup screen that loads saved settings into the shared Globals fields, works out the network
 * proxy, measures the screen and then runs a timed progress sequence. Each onTick call moves a
 * progress value through three stages: idle (prepares layout, bitmaps and menu tables), running
 * (sends the system request through a LoginTask and, if possible, a phone or cookie login) and
 * done (sends the startup batch). handleResponse reads the tagged sections of server replies,
 * stores the results in Globals and ConfigStore, and moves progress forward. When progress reaches
 * 95 in the done stage the screen opens BulletScreen with a screen id and closes; if no response
 * arrives for 20 seconds it falls back to host selection.
 */
package com.android.dazhihui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.android.dazhihui.Constants;
import com.android.dazhihui.ControlBounds;
import com.android.dazhihui.Globals;
import com.android.dazhihui.SelectHostActivity;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.LoginTask;
import com.android.dazhihui.net.PacketReader;
import com.android.dazhihui.net.PacketWriter;
import com.android.dazhihui.net.RequestPacket;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.ctrl.InitView;
import com.android.dazhihui.ctrl.LoadListener;
import com.android.dazhihui.ctrl.MenuItem;
import com.android.dazhihui.storage.ConfigStore;
import com.android.dazhihui.crypto.SecretDecoder;
import com.android.dazhihui.trade.MobileAccountStore;
import com.android.dazhihui.trade.protocol.TradeHelper;
import com.android.dazhihui.util.DeviceUtil;
import com.android.dazhihui.util.DrawUtil;
import com.android.dazhihui.util.LayoutConfig;
import com.android.dazhihui.util.StringUtils;
import com.evvimex.launcher.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * WindowsManager calls the init, onTick, handleResponse and metric callbacks below. Most results
 * are written to static Globals fields so that later screens can read them.
 */
public class InitScreen extends WindowsManager
{
	/**
	 * Shared store opened in init. In this class each read or write is followed by close().
	 */
	public static ConfigStore configStore;
	/**
	 * Stays "" when the device reports no line number. An 11-character value makes the phone login
	 * at progress 65 possible.
	 */
	private String phoneNumber; // 本机号码
	private int adId;
	/**
	 * 0 means no automatic login, 1 means login by phone number and 2 means login by the saved
	 * 33-character cookie; set at progress 65 in onTick.
	 */
	private int loginType;
	/**
	 * Read from the 1000 section of a response. In the done stage, when firstWarn is nonzero, a
	 * value of 1 opens the upgrade notice (screenId 1) instead of screenId 5.
	 */
	private int updateType;
	/**
	 * Eight rows of five entries that fillMenuLists appends to Globals.indexTables, in this order.
	 */
	private int[][] indexTable =
	{ { 11, 13, 12, 14, 15 }, { 11, 13, 12, 14, 15 }, { 3, 25, 10, 9, 4 }, { 11, 13, 16, 14, 15 }, { 11, 13, 16, 14, 15 }, { 19, 18, 14, 4, 9 }, { 15, 18, 14, 4, 9 }, { 6, 7, 8, 9, 10 } };
	/**
	 * Five built-in title lists that fillMenuLists appends to Globals.menuTitleLists. Its length,
	 * 5, is also the first list slot handleResponse uses for the server-sent child lists of the
	 * 2949 section.
	 */
	public static String[][] stockMenuGroups =
	{
	{ "指数贡献", "大单监控" },
	{ "十档", "资金流向", "大单监控" },
	{ "DDX", "DDY", "DDZ", "主力资金", "BS点" },
	{ "VOL", "MACD", "KDJ", "RSI", "BIAS", "CCI", "WR", "BOLL", "DMA" },
	{ "1分钟", "5分钟", "15分钟", "30分钟", "60分钟", "日K线", "周K线", "月K线" } };
	private String[] tabNames =
	{ "分析", "L2", "决策", "指标", "周期" };
	/**
	 * hotkeyTitles, hotkeyChecks and hotkeyIds are parallel arrays of 15 entries. loadSettings
	 * copies them as defaults for hotkey sets 1 to 3.
	 */
	private String[] hotkeyTitles =
	{ "最新", "涨幅", "涨跌", "昨收", "成交量", "成交额", "最高", "最低", "振幅", "涨速", "换手", "量比", "委比", "市盈", "市净" };
	private boolean[] hotkeyChecks =
	{ true, true, true, true, true, true, true, true, true, true, true, true, true, true, true };
	private byte[] hotkeyIds =
	{ 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
	/**
	 * optionTitles, optionChecks and optionIds are parallel arrays of 29 entries, used as defaults
	 * for hotkey set 4.
	 */
	private String[] optionTitles =
	{ "最新", "涨跌幅", "权类型", "买一价", "卖一价", "昨收", "今开", "最低", "最高", "持仓", "成交额", "成交量", "实值/虚值", "内在价值", "时间价值", "时间值耗损", "溢价率", "风险收益率", "杠杆率", "实际杠杆率", "历史波动率", "隐含波动率", "Delta", "Gamma", "Vega", "Theta", "Rho", "行权价", "行权日" };
	private boolean[] optionChecks =
	{ true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true };
	private byte[] optionIds =
	{ 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29 };

	private InitView initView;
	private FrameLayout initLayout;
	private LoginTask loginTask = null;
	/**
	 * Progress value from 0 to 95 that drives the stage machine in onTick. handleResponse (62, 92)
	 * and finishLoading (95) also set it to move the sequence forward.
	 */
	private int progress;
	/**
	 * Guards exitToHost so that the disconnect and the screen switch happen once, even if the
	 * timeout fires again.
	 */
	private boolean exiting = false;
	/**
	 * Set when the done stage reaches 95, so that navigation starts only once.
	 */
	private boolean navigated = false;
	/**
	 * Chooses between the two request layouts in sendStartupRequest and whether the idle stage
	 * goes through the running stage and LoginTask.
	 */
	private int startMode = 0;
	private TelephonyManager telephonyManager;
	/**
	 * Values for stage: idle, then running, then done.
	 */
	private final int STATE_IDLE = 0;
	private final int STATE_RUNNING = 1;
	private final int STATE_DONE = 2;
	private int stage = STATE_IDLE;
	private final byte MODE_OFF = 0;
	private final byte MODE_ON = 1;
	private boolean enabled = true;
	/**
	 * Stays 0 until the first done-stage tick. handleResponse resets it after every response, so
	 * the 20-second limit counts from the last reply.
	 */
	private long timeoutStart; // 超时计时器
	private boolean ready = false;
	private String networkType = "";
	private String networkTypeName = "";
	/**
	 * Set while the notice dialog is shown; it stops the 20-second timeout from leaving the
	 * screen.
	 */
	private boolean dialogShown;
	/**
	 * Button centre points on a 480x800 reference layout. initLayoutBitmaps scales them to the
	 * real screen. Indexes match buttonSizes and the 14 chess bitmaps.
	 */
	private int[][] buttonPositions =
	{ { 320, 146 }, { 38, 208 }, { 176, 244 }, { 430, 244 }, { 50, 286 }, { 176, 382 }, { 382, 382 }, { 142, 442 }, { 362, 442 }, { 100, 508 }, { 340, 508 }, { 186, 586 }, { 310, 586 }, { 438, 586 } };
	/**
	 * Width and height of each button on the same reference layout. Half of each is subtracted
	 * from the centre to get the top-left corner.
	 */
	private int[][] buttonSizes =
	{ { 66, 42 }, { 64, 44 }, { 88, 54 }, { 76, 54 }, { 82, 52 }, { 82, 54 }, { 82, 54 }, { 86, 60 }, { 86, 60 }, { 86, 60 }, { 86, 60 }, { 86, 60 }, { 86, 60 }, { 86, 60 } };
	/**
	 * Title decoded from the 2954 section and passed on to TradeHelper.title.
	 */
	private String noticeTitle;

	public InitScreen()
	{
	}

	/** 生成随机的系统ID */
	public static String generateId()
	{
		// Builds the prefix 8627, then 16 digits each taken as a random int's absolute value
		// modulo 10, then a trailing "R". The result is normally 21 characters. handleResponse
		// later removes the "R" before saving the id.
		StringBuffer buffer = new StringBuffer();
		buffer.append(8627);
		Random ran = new Random();
		for (int i = 0; i < 16; i++)
		{
			int temp = Math.abs(ran.nextInt());
			buffer.append(temp % 10);

		}
		return buffer.append("R").toString();
	}

	private void sendStartupRequest()
	{
		// In mode 0 the writers start at slot 0. Otherwise slot 0 holds the 1000 system-info
		// writer and the rest start at slot 1.
		int index = 1;
		PacketWriter[] writers;
		if (startMode == 0)
		{
			// The 2954 writer is added only when firstWarn is 0, so the arrays are one slot
			// smaller when firstWarn is 1.
			if (Globals.firstWarn == 1)
			{
				writers = new PacketWriter[2];
			} else
			{
				writers = new PacketWriter[3];
			}
			index = 0;
		} else
		{
			if (Globals.firstWarn == 1)
			{
				writers = new PacketWriter[4];
			} else
			{
				writers = new PacketWriter[5];
			}
			writers[0] = new PacketWriter(1000);
			writers[0].writeString("5.96");
			// The id is generated only when none was loaded from SYSTEM_ID.
			if (Globals.systemId == null || Globals.systemId.length() == 0)
			{
				Globals.systemId = generateId();
			}
			// Drops the last 16 characters. For a saved id that no longer has its "R" (20
			// characters) this leaves the 4-digit prefix.
			Globals.systemIdPrefix = Globals.systemId.substring(0, Globals.systemId.length() - 16);
			writers[0].writeString(Globals.systemId);
			writers[0].writeString(Globals.deviceId);
			// Sends 1 only when the stored flag is exactly 1; any other value is sent as 0.
			int isVip = Globals.isVip == 1 ? 1 : 0;
			writers[0].writeInt(isVip);
		}
		writers[index] = new PacketWriter(2947);
		index++;
		writers[index] = new PacketWriter(2963);
		index++;
		if (Globals.firstWarn == 0)
		{
			// The two zero bytes are the 2954 request body. Its reply fills TradeHelper.message
			// and title, which onTick uses when firstWarn is 0.
			writers[index] = new PacketWriter(2954);
			writers[index].writeByte(0);
			writers[index].writeByte(0);
			index++;
		}
		// All writers go in one request. Its reply sets progress to 92 through the 2963 section,
		// which releases the stall at 85 in the done stage.
		sendRequest(new RequestPacket(writers, 100), 0);
	}

	private void loadSettings()
	{
		// Fills Globals from the saved keys and uses defaults for missing values. A stored zero
		// counts as missing for timeRank (5), timeKline (15), timeMinute (5), serverChoice (2) and
		// smsMessageBoxChoice (1).
		Globals.loaded = true;
		Globals.settingsLoaded = true;
		Globals.tableStretch = configStore.readInt("TABLE_STRETCH");
		configStore.close();
		Globals.systemId = configStore.readString("SYSTEM_ID");
		configStore.close();
		Globals.warningId = configStore.readInt("WARNING_ID");
		configStore.close();
		// 自选股id
		Globals.stockPondId = configStore.readInt("STOCKPOND_ID");
		configStore.close();
		Globals.isVip = configStore.readInt("IS_VIP");
		configStore.close();
		Globals.tableF10 = configStore.readInt("TABLE_F10");
		configStore.close();
		Globals.firstView = configStore.readInt("FIRST_VIEW");
		configStore.close();
		Globals.infoAutoShow = configStore.readInt("INFO_AUTO_SHOW");
		configStore.close();
		Globals.timeRank = configStore.readInt("TIME_RANK");
		if (Globals.timeRank == 0)
		{
			Globals.timeRank = 5;
		}
		configStore.close();
		Globals.timeKline = configStore.readInt("TIME_KLINE");
		if (Globals.timeKline == 0)
		{
			Globals.timeKline = 15;
		}
		configStore.close();
		Globals.timeMinute = configStore.readInt("TIME_MINUTE");
		if (Globals.timeMinute == 0)
		{
			Globals.timeMinute = 5;
		}
		configStore.close();
		Globals.serverChoice = configStore.readInt("SERVER_CHOICE");
		configStore.close();
		if (Globals.serverChoice == 0)
		{
			Globals.serverChoice = 2;
		}
		// A missing shortcut list defaults to ids 1, 3, 6 and 8. A missing message-box choice
		// becomes three zero bytes.
		Globals.shortcutChoice = configStore.readBytes("SHORTCUT_CHOICE");
		configStore.close();
		if (Globals.shortcutChoice == null)
		{
			Globals.shortcutChoice = new byte[]
			{ 1, 3, 6, 8 };
		}
		Globals.messageBoxChoice = configStore.readBytes("MESSAGEBOX_CHOICE");
		if (Globals.messageBoxChoice == null)
		{
			Globals.messageBoxChoice = new byte[3];
		}
		configStore.close();
		Globals.smsMessageBoxChoice = configStore.readInt("SMSMESSAGEBOX_CHOICE");
		if (Globals.smsMessageBoxChoice == 0)
		{
			Globals.smsMessageBoxChoice = 1;
		}
		configStore.close();
		byte[] bytes = configStore.readBytes("STOCK_FREE");
		configStore.close();
		// Without a saved STOCK_FREE list, each file in Constants.stockFiles is deleted and the
		// stock cache is cleared. Otherwise the list is decoded and the cache is loaded.
		if (bytes == null)
		{
			for (int i = 0; i < Constants.stockFiles.length; i++)
			{
				DeviceUtil.deleteStockFile(Constants.stockFiles[i]);
			}
			DeviceUtil.clearStockCache();
		} else
		{
			Globals.freeStocks = new PacketReader(bytes).readList();
			DeviceUtil.loadStockCache();
		}
		Globals.markName = configStore.readInt("MARK_NAME");
		configStore.close();
		Globals.autoLogin = configStore.readInt("AUTO_LOGIN");
		configStore.close();
		bytes = configStore.readBytes("STOCK_LATER");
		configStore.close();
		// Without a saved list, the recent-stock list is reset to the two default codes.
		if (bytes != null)
		{
			Globals.laterStocks = new PacketReader(bytes).readList();
		} else
		{
			Globals.laterStocks.removeAllElements();
			Globals.laterStocks.addElement("SZ399001");
			Globals.laterStocks.addElement("SH000001");
		}
		// Phone, user id, name, password and cookie are turned into "" when missing. onTick calls
		// length() on userId and userRanId, so they must not be null.
		Globals.phone = configStore.readString("PHONE_NUMBER");
		configStore.close();
		if (Globals.phone == null)
		{
			Globals.phone = "";
		}
		Globals.userId = configStore.readString("USER_ID");
		configStore.close();
		if (Globals.userId == null)
		{
			Globals.userId = "";
		}
		Globals.userName = configStore.readString("USER_NAME");
		configStore.close();
		if (Globals.userName == null)
		{
			Globals.userName = "";
		}
		Globals.userPassword = configStore.readString("USER_PASSWORD");
		configStore.close();
		if (Globals.userPassword == null)
		{
			Globals.userPassword = "";
		}
		Globals.userRanId = configStore.readString("USER_RANID");
		configStore.close();
		if (Globals.userRanId == null)
		{
			Globals.userRanId = "";
		}
		Globals.adImageId = configStore.readInt("AD_IMAGE_ID");
		configStore.close();
		byte[] data = configStore.readBytes("AD_IMAGE");
		configStore.close();
		// Bytes saved from an earlier ad download. A decode exception is ignored, which leaves
		// Globals.adImage as it was.
		if (data != null)
		{
			try
			{
				Globals.adImage = BitmapFactory.decodeByteArray(data, 0, data.length);
			} catch (Exception ex)
			{

			}
		}
		// firstWarn decides whether sendStartupRequest adds the 2954 writer and which screen
		// onTick opens at the end.
		Globals.firstWarn = configStore.readInt("FIRST_WARN");
		configStore.close();
		Globals.stockPondWarn = configStore.readInt("STOCKPOND_WARN");
		configStore.close();
		Globals.mineStockSum = configStore.readInt("MINESTOCK_SUM");
		configStore.close();
		// Sets 1 to 3 fall back to copies of the 15-entry defaults. Copying keeps later edits to
		// the Globals arrays from changing these template fields.
		Globals.hotkeyTitles = configStore.readStrings("HOTKEY_TITLE");
		configStore.close();
		if (Globals.hotkeyTitles == null)
		{
			Globals.hotkeyTitles = new String[hotkeyTitles.length];
			System.arraycopy(hotkeyTitles, 0, Globals.hotkeyTitles, 0, hotkeyTitles.length);
		}
		Globals.hotkeyChecks = configStore.readBooleans("HOTKEY_CHECK");
		configStore.close();
		if (Globals.hotkeyChecks == null)
		{
			Globals.hotkeyChecks = new boolean[hotkeyChecks.length];
			System.arraycopy(hotkeyChecks, 0, Globals.hotkeyChecks, 0, hotkeyChecks.length);
		}
		Globals.hotkeyIds = configStore.readBytes("HOTKEY_ID");
		configStore.close();
		if (Globals.hotkeyIds == null)
		{
			Globals.hotkeyIds = new byte[hotkeyIds.length];
			System.arraycopy(hotkeyIds, 0, Globals.hotkeyIds, 0, hotkeyIds.length);
		}
		// 第二套快捷键
		Globals.hotkeyTitles2 = configStore.readStrings("HOTKEY_TITLE_2");
		configStore.close();
		if (Globals.hotkeyTitles2 == null)
		{
			Globals.hotkeyTitles2 = new String[hotkeyTitles.length];
			System.arraycopy(hotkeyTitles, 0, Globals.hotkeyTitles2, 0, hotkeyTitles.length);
		}
		Globals.hotkeyChecks2 = configStore.readBooleans("HOTKEY_CHECK_2");
		configStore.close();
		if (Globals.hotkeyChecks2 == null)
		{
			Globals.hotkeyChecks2 = new boolean[hotkeyChecks.length];
			System.arraycopy(hotkeyChecks, 0, Globals.hotkeyChecks2, 0, hotkeyChecks.length);
		}
		Globals.hotkeyIds2 = configStore.readBytes("HOTKEY_ID_2");
		configStore.close();
		if (Globals.hotkeyIds2 == null)
		{
			Globals.hotkeyIds2 = new byte[hotkeyIds.length];
			System.arraycopy(hotkeyIds, 0, Globals.hotkeyIds2, 0, hotkeyIds.length);
		}
		// 第三套快捷键
		Globals.hotkeyTitles3 = configStore.readStrings("HOTKEY_TITLE_3");
		configStore.close();
		if (Globals.hotkeyTitles3 == null)
		{
			Globals.hotkeyTitles3 = new String[hotkeyTitles.length];
			System.arraycopy(hotkeyTitles, 0, Globals.hotkeyTitles3, 0, hotkeyTitles.length);
		}
		Globals.hotkeyChecks3 = configStore.readBooleans("HOTKEY_CHECK_3");
		configStore.close();
		if (Globals.hotkeyChecks3 == null)
		{
			Globals.hotkeyChecks3 = new boolean[hotkeyChecks.length];
			System.arraycopy(hotkeyChecks, 0, Globals.hotkeyChecks3, 0, hotkeyChecks.length);
		}
		Globals.hotkeyIds3 = configStore.readBytes("HOTKEY_ID_3");
		configStore.close();
		if (Globals.hotkeyIds3 == null)
		{
			Globals.hotkeyIds3 = new byte[hotkeyIds.length];
			System.arraycopy(hotkeyIds, 0, Globals.hotkeyIds3, 0, hotkeyIds.length);
		}
		// 读取账户安全开关设置
		Globals.protectAccount = configStore.readInt("IS_PROTECT_ACCOUNT");
		configStore.close();
		// 第四套快捷键
		Globals.hotkeyTitles4 = configStore.readStrings("HOTKEY_TITLE_4");
		configStore.close();
		if (Globals.hotkeyTitles4 == null)
		{
			Globals.hotkeyTitles4 = new String[optionTitles.length];
			System.arraycopy(optionTitles, 0, Globals.hotkeyTitles4, 0, optionTitles.length);
		}
		Globals.hotkeyChecks4 = configStore.readBooleans("HOTKEY_CHECK_4");
		configStore.close();
		if (Globals.hotkeyChecks4 == null)
		{
			Globals.hotkeyChecks4 = new boolean[optionChecks.length];
			System.arraycopy(optionChecks, 0, Globals.hotkeyChecks4, 0, optionChecks.length);
		}
		Globals.hotkeyIds4 = configStore.readBytes("HOTKEY_ID_4");
		configStore.close();
		if (Globals.hotkeyIds4 == null)
		{
			Globals.hotkeyIds4 = new byte[optionIds.length];
			System.arraycopy(optionIds, 0, Globals.hotkeyIds4, 0, optionIds.length);
		}

	}

	private String detectNetworkType()
	{
		try
		{
			// Returns "wifi" for a Wi-Fi connection. For other connections it returns the
			// network's extra info, or "" when there is none. Any exception also gives "".
			// networkTypeName keeps the lower-cased type name.
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo currNetworkInfo = cm.getActiveNetworkInfo();
			if (currNetworkInfo != null)
			{
				networkTypeName = currNetworkInfo.getTypeName().toLowerCase();
				if (networkTypeName.equals("wifi"))
				{
					networkType = "wifi";
					return networkType;
				}
				networkType = currNetworkInfo.getExtraInfo();
				if (networkType == null)
				{
					networkType = "";
				}
			} else
			{
				networkType = "";
			}
			return networkType;
		} catch (Exception e)
		{
			networkType = "";
		}
		return networkType;
	}

	@Override
	public final void init()
	{
		// Connection setup, views, device ids and the saved server address come first. The limits
		// bits and loadSettings must be ready before the first onTick, which reads userId,
		// userRanId, systemId and firstWarn.
		Globals.netManager.connect();
		// 进度最大值为100
		this.progressMax = 100;
		setContentView(R.layout.init_layout);
		setProgressBarVisibility(true);
		// 加载设置
		configStore = new ConfigStore(this);
		stage = STATE_IDLE;

		initLayout = (FrameLayout) findViewById(R.id.init_layout);
		initView = new InitView(this);
		initLayout.addView(initView);

		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		phoneNumber = telephonyManager.getLine1Number();
		if (phoneNumber == null)
		{
			phoneNumber = "";
		}
		Globals.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		Globals.serverIp = configStore.readString("SERIP");
		configStore.close();
		// The value read here is not stored.
		configStore.readInt("CONNCET_SUCCESS");
		configStore.close();
		Globals.loadListener = new LoadListener(this);
		 Globals.newsView = new WebView(this);
		 Globals.newsView.loadUrl("http://news.example/staticize/index_android.html");
		 Globals.newsView.getSettings().setJavaScriptEnabled(true);
		 Globals.newsView.setWebViewClient(new NewsWebViewClient(this));
		 Globals.newsView.setWebChromeClient(new NewsChromeClient(this));
		// These are the limits saved by the previous login reply, so the title shows the flags of
		// the last session. Bit 13 is tested first, then 11, then 10, then 8 or 7; if none is set
		// the default title is used.
		Globals.limits = configStore.readLong("LIMITS");
		configStore.close();
		if ((Globals.limits >>> 13 & 1) == 1)
		{
			initView.setTitle("星图分析家手机版");
		} else if ((Globals.limits >>> 11 & 1) == 1)
		{
			initView.setTitle("星图超赢决策手机版");
		} else if ((Globals.limits >>> 10 & 1) == 1)
		{
			initView.setTitle("星图超赢专业手机版");
		}
		else if ((Globals.limits >>> 8 & 1) == 1 || (Globals.limits >>> 7 & 1) == 1)
		{
			initView.setTitle("星图Level2版");
		} else
		{
			initView.setTitle("星图证券手机版");
		}
		// The account store is opened and closed here. MobileAccountStore.accountType is read
		// later, at progress 90.
		MobileAccountStore store = new MobileAccountStore(this);
		store.close();
		// 加载设置、服务器地址
		loadSettings();
		detectNetworkType();
		DeviceUtil.log("GprsGhoice" + Globals.gprsChoice);
		DeviceUtil.log("NetworkInfo APN", networkType);
		// wifi时读取保存的代理设置
		if (networkType.equals("wifi"))
		{
			Globals.gprsChoice = 1;
			String proxy = configStore.readString("WIFI_PROXY");
			configStore.close();
			int port = configStore.readInt("WIFI_PORT");
			configStore.close();
			if (proxy != null && proxy.length() == 0)
			{
				Globals.proxyHost = null;
				Globals.proxyPort = 0;
			} else
			{
				Globals.proxyHost = proxy;
				Globals.proxyPort = port;
			}
		}
		DeviceUtil.log("GprsGhoice+WIFI:" + Globals.gprsChoice);
		// 如果是移动网络 则每次都去获取默认代理
		if (Globals.gprsChoice != 1)
		{
			Globals.proxyHost = Proxy.getDefaultHost();
			Globals.proxyPort = Proxy.getDefaultPort();
			if (Globals.proxyHost == null)
			{
				Globals.gprsChoice = 1;
				Globals.proxyPort = 0;
			} else if (isSameVersion(Globals.proxyHost, "10.0.0.172"))
			{
				Globals.gprsChoice = 2;
			} else if (isSameVersion(Globals.proxyHost, "10.0.0.200"))
			{
				Globals.gprsChoice = 3;
			} else
			// 其他代理不使用
			{
				Globals.gprsChoice = 1;
				Globals.proxyHost = null;
				Globals.proxyPort = 0;
			}
		}
		DeviceUtil.log("GprsGhoice_DONE:" + Globals.gprsChoice);
		// The chosen proxy is saved, with "" for none, together with its port, so the next Wi-Fi
		// start reads it back.
		if (Globals.proxyHost != null)
		{
			configStore.writeString("WIFI_PROXY", Globals.proxyHost);
			configStore.close();
		} else
		{
			configStore.writeString("WIFI_PROXY", "");
			configStore.close();
		}
		configStore.writeInt("WIFI_PORT", Globals.proxyPort);
		configStore.close();
		// 代理程序完毕
		DeviceUtil.log("Globe.port:" + Globals.proxyPort);
		Globals.connectTimeout = 30;
	}

	public final void closeScreen()
	{
		// onDestroy runs directly before finish.
		onDestroy();
		finish();
	}

	/** 按点分割逐段比较(返回相同与不相同) */
	private static boolean isSameVersion(String ver1, String ver2)
	{
		// Splits both strings on dots. They are equal only when they have the same number of
		// segments and each segment, at most 3 characters long, has the same numeric value. For
		// example, "1.02.3" equals "1.2.3", but "1.2" and "1.2.0" differ. A non-numeric segment
		// throws, and the method then returns false.
		if (ver1 == null || ver2 == null)
		{
			return false;
		}
		ArrayList<String> list1 = StringUtils.split(ver1, ".");
		ArrayList<String> list2 = StringUtils.split(ver2, ".");
		if (list1.size() == list2.size())
		{
			try
			{
				for (int i = 0; i < list1.size(); i++)
				{
					if (list1.get(i).length() > 3 || list2.get(i).length() > 3)
					{
						return false;
					}
					int v1 = Integer.parseInt(list1.get(i));
					int v2 = Integer.parseInt(list2.get(i));
					if (v1 == v2)
					{
						continue;
					}
					return false;
				}
				return true;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public final void onTick()
	{
		// Redraws every tick. Until the window reports a nonzero content top, metrics are measured
		// again each tick.
		initView.postInvalidate();
		if (Globals.contentTop == 0)
		{
			updateScreenMetrics();
		}
		// Done stage: progress rises by 1 per tick but holds between 85 and 90, so it stalls at 85
		// until a 2963 reply sets 92 or finishLoading sets 95. At 11 the ad image, if any, is
		// shown.
		if (stage == STATE_DONE)
		{
			long start = System.currentTimeMillis();
			if (timeoutStart == 0)
			{
				timeoutStart = System.currentTimeMillis();
			}
			if (progress < 85 || progress > 90)
			{
				progress += 1;
			}
			progress = progress >= 95 ? 95 : progress;
			if (progress == 11)
			{
				if (Globals.adImage != null)
				{
					initView.setImage(Globals.adImage);
				}
			}
			// At 95 navigation runs once. When firstWarn is 0: a pending message with empty text
			// is marked read and opens screenId 10; non-empty text shows a confirm/cancel dialog;
			// no message opens screenId 10 directly. Otherwise updateType 1 opens the upgrade
			// notice (screenId 1) and any other value opens screenId 5.
			if (progress == 95 && !navigated)
			{
				navigated = true;
				timeoutStart = start;
				if (Globals.firstWarn == 0)
				{
					if (TradeHelper.hasMessage(this))
					{
						if (TradeHelper.message == null || TradeHelper.message.equals(""))
						{
							TradeHelper.markRead(this);
							Bundle bundle = new Bundle();
							bundle.putInt("screenId", 10);
							startScreen(BulletScreen.class, bundle);
							closeScreen();
							return;
						} else
						{
							dialogShown = true;
							new AlertDialog.Builder(this).setTitle(TradeHelper.title).setMessage(TradeHelper.message).setPositiveButton(R.string.confirm, new ConfirmListener(this)).setNegativeButton(R.string.cancel, new CancelListener(this)).show();
							return;
						}
					} else
					{
						Bundle bundle = new Bundle();
						bundle.putInt("screenId", 10);
						startScreen(BulletScreen.class, bundle);
						closeScreen();
						return;
					}
				} else
				{
					if (updateType == 1)
					{
						Bundle bundle = new Bundle();
						bundle.putInt("screenId", 1);
						Globals.notice = "您当前版本为:" + "5.96" + "。" + "\n系统有更新版本:" + Globals.newVersion + "\n点" + "\"升级\"" + "键后自动更新。";
						this.startScreen(BulletScreen.class, bundle);
						this.closeScreen();
						return;
					} else
					{
						Bundle bundle = new Bundle();
						bundle.putInt("screenId", 5);
						this.startScreen(BulletScreen.class, bundle);
						this.closeScreen();
						return;
					}
				}
			} else if (start - timeoutStart >= 20000L && !this.stopped && !dialogShown)
			{
				timeoutStart = start;
				exitToHost();
				return;
			}
		}
		// Running stage: progress enters at 10, set by the idle block below, and then uses the
		// same +1 step and the same 85–90 hold as the done stage.
		if (stage == STATE_RUNNING)
		{
			if (progress < 85 || progress > 90)
			{
				progress += 1;
			}
			progress = progress >= 95 ? 95 : progress;
			// Automatic login is tried only when userId is shorter than 2 characters. An
			// 11-character phone number is preferred; otherwise a 33-character cookie is used.
			// With neither, progress jumps to 95 and the next tick moves to the done stage.
			if (progress == 65)
			{
				loginType = 0;
				String cookie = null;
				String phone = null;
				if (Globals.userId.length() < 2)
				{
					if (phoneNumber.length() == 11)
					{
						phone = phoneNumber;
						loginType = 1;
					} else if (Globals.userRanId.length() == 33)
					{
						cookie = Globals.userRanId;
						loginType = 2;
					}
				}
				if (loginType == 1 || loginType == 2)
				{
					PacketWriter writer = new PacketWriter(2948);
					writer.writeInt(loginType);
					writer.writeString(phone != null ? phone : cookie);
					sendRequest(new RequestPacket(writer, 100), 0);
				}
				if (loginType == 0)
				{
					progress = 95;
				}
			} else if (progress == 95)
			{
				stage = STATE_DONE;
				progress = 0;
				sendStartupRequest();
			}
			if (progress == 1)
			{
				if (Globals.adImage != null)
				{
					initView.setImage(Globals.adImage);
				}
			}
		}
		// Idle stage: progress is checked at 0, 10, 20 and so on, and then rises by 10 even on the
		// tick that changes the stage. That is why the running stage starts at 10. Layout work is
		// spread across progress 30, 50 and 70, before the request at 90.
		if (stage == STATE_IDLE)
		{
			if (progress == 90)
			{
				if (stage == STATE_IDLE)
				{
					if (startMode == 0)
					{
						stage = STATE_RUNNING;
						progress = 0;
						if (Globals.gprsChoice == 0)
						{
							Globals.gprsChoice = 1;
						}
						// accountType 0 to 3 selects the matching entry of Constants.serverList.
						// Each entry is split into a host and a numeric port.
						if (MobileAccountStore.accountType == 0)
						{
							Globals.serverIp = Constants.serverList[0];
							String[] ss = DeviceUtil.splitAddress(Globals.serverIp);
							Globals.serverHost = ss[0];
							Globals.serverPort = Integer.parseInt(DeviceUtil.splitAddress(Globals.serverIp)[1]);
						}
						else if (MobileAccountStore.accountType == 1)
						{
							Globals.serverIp = Constants.serverList[1];
							String[] ss = DeviceUtil.splitAddress(Globals.serverIp);
							Globals.serverHost = ss[0];
							Globals.serverPort = Integer.parseInt(DeviceUtil.splitAddress(Globals.serverIp)[1]);
						}
						else if (MobileAccountStore.accountType == 2)
						{
							Globals.serverIp = Constants.serverList[2];
							String[] ss = DeviceUtil.splitAddress(Globals.serverIp);
							Globals.serverHost = ss[0];
							Globals.serverPort = Integer.parseInt(DeviceUtil.splitAddress(Globals.serverIp)[1]);
						}
						else if (MobileAccountStore.accountType == 3)
						{
							Globals.serverIp = Constants.serverList[3];
							String[] ss = DeviceUtil.splitAddress(Globals.serverIp);
							Globals.serverHost = ss[0];
							Globals.serverPort = Integer.parseInt(DeviceUtil.splitAddress(Globals.serverIp)[1]);
						}

						// The system-info request carries the client version string, system id,
						// device id and VIP flag. It is passed to a LoginTask, which is started
						// here.
						PacketWriter writer = new PacketWriter(1000);
						writer.writeString("5.96");
						// 如果systemId为空或长度为0,生成一个
						if (Globals.systemId == null || Globals.systemId.length() == 0)
						{
							Globals.systemId = generateId();
						}
						// Removes the 16 random digits and the optional "R". A newly generated
						// 21-character id loses 17 characters, and a saved 20-character id loses
						// 16; both leave "8627".
						Globals.systemIdPrefix = Globals.systemId.substring(0, Globals.systemId.length() - (Globals.systemId.endsWith("R") ? 17 : 16));
						writer.writeString(Globals.systemId);
						// 设备ID
						writer.writeString(Globals.deviceId);
						int isVip = Globals.isVip == 1 ? 1 : 0;
						writer.writeInt(isVip);
						RequestPacket pkt = new RequestPacket(writer, 100);
						loginTask = new LoginTask(this, pkt);
						loginTask.start();
					} else
					{
						stage = STATE_DONE;
						progress = 0;
						sendStartupRequest();
					}
				}
			} else if (progress == 30)
			{
				// 提前初始化cell宽度
				LayoutConfig.cellWidth = LayoutConfig.cellHeight = Globals.unitBase * 14 / 100;
			} else if (progress == 50)
			{
				String model = Build.MODEL;
				if (model != null && !model.equals("") && model.contains("A1680"))
				{
					Globals.deviceModel = "A1680";
				}
				// Needs the screen metrics from updateScreenMetrics, because the rects and button
				// bounds are computed from screenWidth, screenHeight and unitHeight.
				initRects();
				initBitmaps();
				initLayoutBitmaps();
			} else if (progress == 70)
			{
				// Runs at 70, before any request is sent, so the built-in lists already fill slots
				// 0 to 4 when the 2949 reply arrives.
				fillMenuLists();
			}
			progress += 10;
		}
		initView.setProgress(progress);

	}

	@Override
	public final void handleResponse(ResponsePacket response)
	{
		// 系统信息
		byte[] bytes = response.getData(1000);
		if (bytes != null)
		{
			PacketReader reader = new PacketReader(bytes);
			String[] addrs = reader.readStrings();
			String[] backups = reader.readStrings();// 备份地址
			String notice = reader.readString();// 公告
			Globals.notice = DeviceUtil.decodeText(notice);
			DeviceUtil.log("公告信息 = " + notice);
			String serverVersion = reader.readString();
			Globals.newVersion = serverVersion.trim();
			DeviceUtil.log("新版本号 = " + serverVersion);
			String newAddress = reader.readString();
			Globals.downloadUrl = newAddress.trim();
			DeviceUtil.log("下载地址 = " + newAddress);
			updateType = reader.readInt();
			// uiSize is read and not used. A missing auto-update field throws, and auto-update
			// then stays on; 0 also turns it on.
			int uiSize = reader.readInt();
			int autoUp = 1;
			try
			{
				autoUp = reader.readInt();
				if (autoUp == 0)
				{
					Globals.autoUpdate = true;
				} else
				{
					Globals.autoUpdate = false;
				}
			} catch (Exception e)
			{
				Globals.autoUpdate = true;
			}
			int canUsedDisSpace = reader.readInt();
			int serialNo = reader.readInt();
			long deadline = reader.readId();
			String suggest = reader.readString();
			// 选择服务器
			String serverIp = addrs[0];
			String[] ss = DeviceUtil.splitAddress(serverIp);
			String host = ss[0];
			int port = Integer.parseInt(ss[1]);
			if (startMode == 0)
			{
				Globals.serverIp = serverIp;
				Globals.serverHost = host;
				Globals.serverPort = port;
			}
				Globals.backupServer = backups[0];
				ss = DeviceUtil.splitAddress(Globals.backupServer);
				Globals.backupHost = ss[0];
				Globals.backupPort = Integer.parseInt(ss[1]);

			configStore.open();
			configStore.writeString("SERIP", serverIp);
			configStore.close();
			// 获得ID串
			if (Globals.systemId.endsWith("R"))
			{
				Globals.systemId = Globals.systemId.substring(0, Globals.systemId.length() - 1);
			}
			configStore.writeString("SYSTEM_ID", Globals.systemId);
			configStore.close();
			Globals.sessionKey = 0;
			// In mode 0 the connection used for system info is closed and progress is set to 62.
			// The running stage then counts from there towards the login step at 65.
			if (startMode == 0)
			{
				Globals.netManager.disconnect();
				progress = 62;
			}
		}
		bytes = response.getData(2936);
		if (bytes != null)
		{
			// 保存可连接的网络类型
			configStore.writeInt("GPRS_CHOICE", Globals.gprsChoice);
			configStore.close();
			PacketReader reader = new PacketReader(bytes);
			int sign = reader.readInt();
			DeviceUtil.log("LOGIN sign = " + sign);
			// Signs 0, 7, 6 and 9 carry a session key; sign 10 carries none. Only signs 0 and 7
			// set VIP, and every other sign clears it. The limits and server time follow in every
			// case.
			if ((sign == 0) || (sign == 7) || (sign == 10))
			{
				if (sign != 10)
				{
					// 保存Key
					Globals.sessionKey = reader.readLong();
					DeviceUtil.log("key received");
				}
			} else if (sign == 6)
			{
				Globals.sessionKey = reader.readLong();
				DeviceUtil.log("key received");
			} else if (sign == 9)
			{
				Globals.sessionKey = reader.readLong();
			} else
			{
				if (Globals.userId != null && Globals.userId.length() > 0)
				{
				}
			}
			if (sign == 0 || sign == 7)
			{
				Globals.isVip = 1;
				configStore.writeInt("IS_VIP", Globals.isVip);
				configStore.close();
			} else
			{
				Globals.isVip = 0;
				configStore.writeInt("IS_VIP", Globals.isVip);
				configStore.close();
			}
			Globals.limits = reader.readLong();
			DeviceUtil.log("Globe.limits = " + Globals.limits);
			configStore.writeLong("LIMITS", Globals.limits);
			configStore.close();
			Globals.serverTime = reader.readTimestamp();
			// 广告下载
			bytes = response.getData(2902);
			if (bytes != null)
			{
				PacketReader adReader = new PacketReader(bytes);
				int imgId = adReader.readId();
				if (imgId != 0)
				{
					adId = adReader.readInt();
					byte[] data;
					// A section length of at least 8 selects readBytes(1); a shorter one selects
					// readBytes(0).
					if (response.getLength(2902) >= 8)
					{
						data = adReader.readBytes(1);
					} else
					{
						data = adReader.readBytes(0);
					}
					if (data != null && data.length > 50)
					{
						configStore.writeInt("AD_IMAGE_ID", imgId);
						configStore.close();
						configStore.writeBytes("AD_IMAGE", data);
						configStore.close();
					}
				}
				DeviceUtil.log("adimg id = " + imgId);
			}
		}
		// 菜单头名称
		bytes = response.getData(2947);
		if (bytes != null)
		{
			PacketReader reader = new PacketReader(bytes);
			int count = reader.readCount();
			// Each entry needs at least one byte, so a count below zero or above the byte length
			// is treated as 0.
			if (count < 0 || count > bytes.length)
			{
				count = 0;
			}
			Globals.menuNames = new String[count];
			for (int i = 0; i < count; i++)
			{
				// Indexes are 1-based on the wire. Names whose index falls outside the array are
				// skipped.
				int index = reader.readInt() - 1;// 从1开始
				String name = reader.readString();
				if (index < Globals.menuNames.length && index >= 0)
				{
					Globals.menuNames[index] = DeviceUtil.decodeText(name);
				}
			}
		}
		// 加载菜单(列表菜单)
		bytes = response.getData(2949);
		if (bytes != null)
		{
			if (bytes.length == 0)
			{
				Globals.hasStockPage = false;
			}
			PacketReader reader = new PacketReader(bytes);
			int count = reader.readCount();
			if (count < 0 || count > bytes.length)
			{
				count = 0;
			}
			// This local array hides the field of the same name. Types 1 to 4 map to 2 to 5; for
			// example, types 1, 2 and 3 give {2, 3, 4, 0, 1} once slots 3 and 4 are filled.
			int[] indexTable = new int[5];
			Globals.menuGroups = new MenuItem[count];
			int index = stockMenuGroups.length;
			int len;
			// At most three groups are read. If count is greater than 3, the remaining slots of
			// menuGroups stay null.
			if (count >= 3)
			{
				len = 3;
				Globals.hasStockPage = true;
			} else
			{
				len = count;
				Globals.hasStockPage = false;
			}
			for (int i = 0; i < len; i++)
			{
				String title = reader.readString();
				String code = reader.readString();
				int type = reader.readCount();
				Globals.menuGroups[i] = new MenuItem(title, code, type, -1);
				if (type == 1)
				{
					indexTable[i] = 2;
				} else if (type == 2)
				{
					indexTable[i] = 3;
				} else if (type == 3)
				{
					indexTable[i] = 4;
				} else if (type == 4)
				{
					indexTable[i] = 5;
				}
				int childCount = reader.readCount();
				if (childCount < 0 || childCount > bytes.length)
				{
					childCount = 0;
				}
				String[] strs = null;
				if (childCount > 0)
				{
					Globals.menuGroups[i].setChildren(childCount, index);
					strs = new String[childCount];
				}
				for (int j = 0; j < childCount; j++)
				{
					String childTitle = reader.readString();
					String childCode = reader.readString();
					int childType = reader.readCount();
					int sortMethod = reader.readInt();
					long id = reader.readId();
					strs[j] = childCode;
					Globals.menuGroups[i].children[j] = new MenuItem(childTitle, childCode, childType, sortMethod);
				}
				// 保存到menuTitleList
				if (childCount > 0)
				{
					// Child code lists fill menuTitleLists from slot 5 upward. They are appended
					// when the list is too short and replace the slot otherwise.
					if (Globals.menuTitleLists.size() <= index)
					{
						Globals.menuTitleLists.add(strs);
					} else
					{
						Globals.menuTitleLists.set(index, strs);
					}
					index++;
				}
			}
			// The new row is added to Globals.indexTables only when three groups were read.
			if (len == 3)
			{
				indexTable[3] = 0;
				indexTable[4] = 1;
				Globals.indexTables.add(indexTable);
			}
		}
		bytes = response.getData(2954);
		if (bytes != null)
		{
			PacketReader reader = new PacketReader(bytes);
			int len = reader.readCount();
			// The text is run through SecretDecoder, and its message and title go to TradeHelper
			// for the done-stage dialog.
			String bulletData = reader.readString();
			SecretDecoder decoder = new SecretDecoder(this);
			decoder.setInput(bulletData.getBytes());
			String message = decoder.getMessage();
			this.noticeTitle = decoder.getTitle();
			TradeHelper.message = message;
			TradeHelper.title = noticeTitle;
		}
		bytes = response.getData(2963);
		if (bytes != null)
		{
			PacketReader reader = new PacketReader(bytes);
			Globals.infoCount = reader.readCount();
			Globals.infoStatus = reader.readInt();
			Globals.infoValue = reader.readInt();
			// Sets progress to 92, which releases the stall at 85 in the done stage; three more
			// ticks reach 95.
			progress = 92;
			configStore.writeInt("CONNCET_SUCCESS", 0);
			configStore.close();
		}
		// Any response restarts the 20-second timeout window.
		timeoutStart = System.currentTimeMillis();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back finishes the screen and ends the whole process. No key event is reported as
			// handled.
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			return false;
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public final void pauseScreen()
	{
		initView.pause();
		// Clears the shared ad image, so a later ad step finds null and shows no image.
		Globals.adImage = null;
	}

	@Override
	public final void handleCommand(int command)
	{
	}

	@Override
	public final void buildMenu(Menu mMenu)
	{
	}

	/** 退回到服务器选择界面 */
	@Override
	public final void exitToHost()
	{
		if (!exiting)
		{
			exiting = true;
			// Disconnects and opens host selection. It also clears netManager and the metric
			// fields, so contentTop starts at 0 again for the next screen.
			Globals.netManager.disconnect();
			Globals.netManager.connected = false;
			Intent intent = new Intent();
			intent.setClass(this, SelectHostActivity.class);
			startActivity(intent);
			finish();
			Globals.netManager = null;
			Globals.contentTop = 0;
			Globals.statusBarHeight = 0;
		}
	}

	@Override
	public final void updateScreenMetrics()
	{
		View content = getWindow().findViewById(Window.ID_ANDROID_CONTENT);
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		// If the content view's top is still 0, the status-bar height from the visible frame is
		// used as contentTop and statusBarHeight is set to 0.
		Globals.contentTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
		// Globals.contentTop算出来为0
		if (Globals.contentTop == 0)
		{
			Globals.contentTop = statusBarHeight;
			Globals.statusBarHeight = 0;
		} else
		{
			Globals.statusBarHeight = Globals.contentTop - statusBarHeight;
		}
		Globals.density = getResources().getDisplayMetrics().density;
		DisplayMetrics metric = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metric);
		Globals.screenWidth = metric.widthPixels;
		Globals.screenHeight = metric.heightPixels - Globals.contentTop; // 不包含标题栏
		Globals.deviceType = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 1 : 0;
		// Portrait when the height is at least the width. The sizes below are based on a 320x480
		// reference, using width units in portrait and height units in landscape.
		if (Globals.screenHeight >= Globals.screenWidth)
		{
			orientation = 0;
		} else
		{
			orientation = 1;
		}
		Globals.scaleWidth = 1.0f;
		Globals.scaleHeight = 1.0f;
		// 基准尺寸
		if (orientation == 0)
		{
			// For example, a screen 480 wide gives unitWidth 480*100/320 = 150 and textLarge 30,
			// so sampleSize is 4. A screen 240 wide gives 75 and 15, so sampleSize is 2.
			Globals.unitWidth = Globals.screenWidth * 100 / 320;
			Globals.unitHeight = Globals.unitBase = (Globals.screenHeight + Globals.contentTop) * 100 / 480;
			Globals.scaleWidth = Globals.screenWidth / 320f / Globals.density;
			Globals.scaleSmall = Globals.scaleHeight = (Globals.screenHeight + Globals.contentTop) / 480f / Globals.density;
			Globals.scaleBig = Globals.screenWidth / 480f / Globals.density;
			Globals.textLarge = Globals.unitWidth * 20 / 100;
			Globals.textMedium = Globals.unitWidth * 16 / 100;
			Globals.textSmall = Globals.unitWidth * 13 / 100;
			Globals.iconSmall = Globals.unitWidth * 18 / 100;
			Globals.iconLarge = Globals.unitWidth * 24 / 100;
			Globals.iconMedium = Globals.unitWidth * 18 / 100;
			Globals.lineHeight = Globals.unitWidth * 15 / 100;
			Globals.gap = Globals.unitWidth * 10 / 100;
			Globals.barWidth = Globals.unitWidth * 54 / 100;

			if (Globals.textLarge < 16)
			{
				DrawUtil.sampleSize = 2;
			} else
			{
				DrawUtil.sampleSize = 4;
			}
		} else
		{
			Globals.unitWidth = Globals.screenWidth * 100 / 320;
			Globals.unitHeight = (Globals.screenHeight + Globals.contentTop) * 100 / 480;
			// In landscape unitBase divides the full height by 320 instead of 480, so text and
			// icon sizes follow the short side.
			Globals.unitBase = (Globals.screenHeight + Globals.contentTop) * 100 / 320;
			Globals.scaleWidth = Globals.screenWidth / 320f / Globals.density;
			Globals.scaleHeight = (Globals.screenHeight + Globals.contentTop) / 480f / Globals.density;
			Globals.scaleSmall = (Globals.screenHeight + Globals.contentTop) / 320f / Globals.density;
			Globals.scaleBig = (Globals.screenHeight + Globals.contentTop) / 480f / Globals.density;
			Globals.textLarge = Globals.unitBase * 20 / 100;
			Globals.textMedium = Globals.unitBase * 16 / 100;
			Globals.textSmall = Globals.unitBase * 13 / 100;
			Globals.iconSmall = Globals.unitBase * 18 / 100;
			Globals.iconLarge = Globals.unitBase * 24 / 100;
			Globals.iconMedium = Globals.unitBase * 18 / 100;
			Globals.lineHeight = Globals.unitBase * 15 / 100;
			Globals.gap = Globals.unitBase * 10 / 100;
			Globals.barWidth = Globals.unitBase * 54 / 100;
			if (Globals.textLarge < 16)
			{
				DrawUtil.sampleSize = 2;
			} else
			{
				DrawUtil.sampleSize = 4;
			}
		}
		// 图标: drawn for the 320-pixel screen, where iconLarge is 24
		Globals.iconTargetSize = Globals.iconLarge;
		Globals.iconBaseSize = 24;
		Globals.margin = (int) (42 * Globals.density);
		Globals.padding = (int) (40 * Globals.density);
		Globals.gapSmall = (int) (20 * Globals.density);
		Globals.panelWidth = Globals.unitBase * 48 / 100;

		// For example, lineHeight 22 gives popupHeight 54 and popupWidth 43.
		Globals.popupHeight = Globals.lineHeight * 2 + 10;
		Globals.popupWidth = Globals.popupHeight * 80 / 100;
		Globals.popupMenuWidth = Globals.screenWidth;
		// Layout waits until contentTop is known; onTick keeps calling this method until then.
		if (Globals.contentTop != 0)
		{
			initView.layout();
		}
	}

	@Override
	public final void initRects()
	{
		// The title area starts 25 pixels right of the centre and is 32 pixels high. The content
		// area leaves 70% of unitHeight free at the bottom.
		Globals.titleRect = new ControlBounds(Globals.screenWidth / 2 + 25, 0, Globals.screenWidth / 2 - 25, 32);
		Globals.contentRect = new ControlBounds(0, 0, Globals.screenWidth, Globals.screenHeight - Globals.unitHeight * 70 / 100);
		// For example, a content height of 700 with textLarge 30 gives 700/48 = 14, minus 1, so 13
		// columns.
		Globals.columnCount = Globals.contentRect.height / (Globals.textLarge + 18) - 1;
	}

	@Override
	public final void initBitmaps()
	{
		Globals.menuBitmaps = new Bitmap[18];
		Globals.toolBitmaps = new Bitmap[11];
	}

	/** 强制退出加载 */
	@Override
	public final void finishLoading()
	{
		progress = 95;
	}

	/** 初始化首页图片和按钮 */
	private void initLayoutBitmaps()
	{
		//初始化棋盘的位置尺寸
		DisplayMetrics dm = new DisplayMetrics();
		// Available height is the display height minus contentTop and 1.5 title heights. It is
		// scaled against the 800 reference height, and the width against 480.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float buttonHeight = (float) (dm.heightPixels - Globals.contentTop - getResources().getDimension(R.dimen.title_height)*1.5);
		Globals.buttonBounds = new ControlBounds[14];
		float scaleRateHeight = buttonHeight/800F;
		float scaleRateWidth = Globals.screenWidth/480F;
		for (int i=0; i<Globals.buttonBounds.length; i++)
		{
			// Button 0, centred at (320,146) and 66x42 in size, starts at ((320-33)*sx,
			// (146-21)*sy). On a screen 480 wide, sx is 1, giving x = 287. Half sizes use integer
			// division.
			Globals.buttonBounds[i] = new ControlBounds(
					(int)((buttonPositions[i][0]-buttonSizes[i][0]/2)*scaleRateWidth), 
					(int)((buttonPositions[i][1]-buttonSizes[i][1]/2)*scaleRateHeight), 
					(int)(buttonSizes[i][0]*scaleRateWidth), (int)(buttonSizes[i][1]*scaleRateHeight));
		}
		Globals.boardBounds = new ControlBounds(0, 0, Globals.screenWidth, Globals.screenHeight);
		// Logo, date and time boxes are scaled from the 480x800 reference, plus a fixed offset of
		// 120 pixels on x.
		Globals.logoBounds = new ControlBounds((int)(Globals.screenWidth*5*1.0f/480)+120, (int)(Globals.screenHeight*4*1.0f/800), Globals.screenWidth*29/480, Globals.screenHeight*56/800);
		Globals.dateBounds = new ControlBounds((int)(Globals.screenWidth*40*1.0f/480)+120, (int)(Globals.screenHeight*10*1.0f/800), Globals.screenWidth*92/480, Globals.screenHeight*24/800);
		Globals.timeBounds = new ControlBounds((int)(Globals.screenWidth*40*1.0f/480)+120, (int)(Globals.screenHeight*35*1.0f/800), Globals.screenWidth*92/480, Globals.screenHeight*13/800);
		Globals.chessBitmaps = new Bitmap[14];
		// Each chess slot uses a fixed white or black drawable, resized to its button bounds;
		// buttonBounds must already be filled.
		Globals.chessBitmaps[0] = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.white_chess, Globals.buttonBounds[0].width, Globals.buttonBounds[0].height);
		Globals.chessBitmaps[1] = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.black_chess, Globals.buttonBounds[1].width, Globals.buttonBounds[1].height);
		Globals.chessBitmaps[2] = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.white_chess, Globals.buttonBounds[2].width, Globals.buttonBounds[2].height);
		Globals.chessBitmaps[3] = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.black_chess, Globals.buttonBounds[3].width, Globals.buttonBounds[3].height);
		Globals.chessBitmaps[4] = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.black_chess, Globals.buttonBounds[4].width, Globals.buttonBounds[4].height);
		Globals.chessBitmaps[5] = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.black_chess, Globals.buttonBounds[5].width, Globals.buttonBounds[5].height);
		Globals.chessBitmaps[6] = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.black_chess, Globals.buttonBounds[6].width, Globals.buttonBounds[6].height);
		Globals.chessBitmaps[7] = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.white_chess, Globals.buttonBounds[7].width, Globals.buttonBounds[7].height);
		Globals.chessBitmaps[8] = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.white_chess, Globals.buttonBounds[8].width, Globals.buttonBounds[8].height);
		Globals.chessBitmaps[9] = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.white_chess, Globals.buttonBounds[9].width, Globals.buttonBounds[9].height);
		Globals.chessBitmaps[10] = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.white_chess, Globals.buttonBounds[10].width, Globals.buttonBounds[10].height);
		Globals.chessBitmaps[11] = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.black_chess, Globals.buttonBounds[11].width, Globals.buttonBounds[11].height);
		Globals.chessBitmaps[12] = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.black_chess, Globals.buttonBounds[12].width, Globals.buttonBounds[12].height);
		Globals.chessBitmaps[13] = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.black_chess, Globals.buttonBounds[13].width, Globals.buttonBounds[13].height);
		Globals.boardBitmap = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.chessboard_big, Globals.boardBounds.width, Globals.boardBounds.height);
		Globals.logoBitmap = DrawUtil.loadBitmap(getApplication().getResources(), R.drawable.logo_in_main_ui, Globals.logoBounds.width, Globals.logoBounds.height);
	}

	/** 填充菜单列表 */
	private void fillMenuLists()
	{
		// Called once at idle progress 70. It only appends, so a second call would add the eight
		// rows, five lists and five tab names again.
		for (int i = 0; i < indexTable.length; i++)
		{
			Globals.indexTables.add(indexTable[i]);
		}
		for (int i = 0; i < stockMenuGroups.length; i++)
		{
			Globals.menuTitleLists.add(stockMenuGroups[i]);
		}
		for (int i = 0; i < tabNames.length; i++)
		{
			Globals.tabNameList.add(tabNames[i]);
		}
	}
}
