/*
 * Shows one of five submenu lists, picked by the "screenId" extra minus 1001, and trims each row's
 * description to fit three lines beside its icon. init reads icons[0], so loadImages must already
 * have run. For menu row 0, requestScreenData may send request types 2954 and 2949. handleResponse
 * rebuilds Globals.menuGroups, Globals.menuTitleLists and Globals.indexTables entry 8 from a 2949
 * block. It decodes a 2954 notice and opens WarnActivity only when warnPending was set by that
 * request. Tab selections leave this screen and start other list screens.
 */
package com.android.dazhihui.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.Globals;
import com.android.dazhihui.WarnActivity;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.adapter.ListViewAdapter;
import com.android.dazhihui.ctrl.MenuItem;
import com.android.dazhihui.net.PacketWriter;
import com.android.dazhihui.net.RequestPacket;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.net.PacketReader;
import com.android.dazhihui.crypto.SecretDecoder;
import com.android.dazhihui.util.DeviceUtil;
import com.android.dazhihui.util.DrawUtil;
import com.android.dazhihui.widget.CustomTitle;
import com.android.dazhihui.widget.TaskBar;
import com.evvimex.launcher.R;

public class SubMenuScreen extends WindowsManager {
	String body;
	Bitmap[] icons;
	private ListView listView;
	private SubMenuAdapter adapter;
	int itemPadding;
	int listHeight;
	int listBottom;
	int selectedIndex;
	int menuIndex;
	boolean warnPending;
	String title;
	private ListViewAdapter menuHelper = null;
	/**
	 * Row index is menuIndex; each row runs parallel to the same row of itemIds and subItemTitles
	 * (lengths 6, 6, 4, 5, 5), and init overwrites its entries with the trimmed text.
	 */
	private String[][] itemTitles = { 
			{ "五步选好股 优质股池 价值投资 研判新股上涨能量", 
			  "追踪盘口资金 大单监控 DDE选股", "捕捉活跃股 发掘阶段性潜能", 
			  "关注市场热点 把握板块动态 ", "动态揭密 SuperView 大资金流向",
			  "搜罗强势个股 透析上涨题材" }, 
			  // 全球市场菜单
			{ "纳斯达克 道琼斯 标普500...", 
			  "股指期货 上海期货 大连期货 郑州商品...", 
			  "香港指数 国企股 红筹股 蓝筹股...", 
			  "美元 英镑 欧元 卢布...", 
			  "股票型 货币型","上证债券、深证债券" },
			{ "追踪盘口资金 大单监控 DDE选股", 
			  "捕捉活跃股 发掘阶段性潜能", "关注市场热点 把握板块动态 ",
			  "动态揭密 SuperView 大资金流向" },
			{ "追踪盘口资金 大单监控 DDE选股", 
			  "捕捉活跃股 发掘阶段性潜能", 
			  "关注市场热点 把握板块动态 ",
			  "动态揭密 SuperView 大资金流向", "搜罗强势个股 透析上涨题材" },
			{ "五步选好股 优质股池 价值投资 研判新股上涨能量", 
			  "追踪盘口资金 大单监控 DDE选股", 
			  "捕捉活跃股 发掘阶段性潜能", 
			  "关注市场热点 把握板块动态 ",
			  "动态揭密 SuperView 大资金流向" } };
	String[][] subItemTitles = {
			{ "超赢股池", "DDE决策", "阶段统计", "板块监测", "SV资金流", "主题监控" },
			// 全球市场菜单
			{ "全球指数", "股指期货", "港股行情", "外汇市场", "基金", "债券" },
			{ "DDE决策", "阶段统计", "板块监测", "SV资金流" },
			{ "DDE决策", "阶段统计", "板块监测", "SV资金流", "主题监控" },
			{ "超赢股池", "DDE决策", "阶段统计", "板块监测","SV资金流" } };
	/**
	 * Per-row ids handed to SubMenuAdapter together with the matching itemTitles row, so each row
	 * must keep the same length as its title row.
	 */
	private int[][] itemIds = { { 0, 1, 2, 3, 11, 4 }, 
				    { 5, 6, 7, 8, 9, 10 }, 
				    { 1, 2, 3, 11 },
				    { 1, 2, 3, 11, 4 }, 
				    { 0, 1, 2, 3, 11} };
	int selectedPosition = -1;

	/**
	 * Sets the flag that handleResponse checks before opening WarnActivity for a 2954 notice.
	 */
	static void markWarnPending(SubMenuScreen screen) {
		screen.warnPending = true;
	}

	@Override
	public final void init() {
		// getExtras() must be non-null here, so every caller has to pass a bundle holding
		// "screenId".
		screenId = getIntent().getExtras().getInt("screenId");
		menuHelper = new ListViewAdapter(this,
				2, AppConfig.menuIcons,
				AppConfig.menuLabels);
		setContentView(R.layout.submenu_layout);
		setFatherLayout(findViewById(R.id.submenu_layout));
		CustomTitle upbar = (CustomTitle) findViewById(R.id.submenu_upbar);
		listView = (ListView) findViewById(R.id.submenu_list);
		// For example, screenId 1002 gives row 1 and the global-market title; any other row gets
		// the decision title, and only 1001 to 1005 stay inside the five-row arrays.
		menuIndex = screenId - 1001;
		if (menuIndex == 1) {
			upbar.setTitle("全球市场");
		} else {
			upbar.setTitle("决策系统");
		}
		// Width left for text: screen width minus the first icon minus 12% of the screen, e.g. 480
		// - 60 - 480*12/100 (57) = 363 pixels.
		final int summaryWidth = Globals.screenWidth - icons[0].getWidth()
				- Globals.screenWidth * 12 / 100;
		// Descriptions wider than three lines are cut to three lines followed by "..."
		for (int i = 0; i < this.itemIds[this.menuIndex].length; i++) {
			String title = itemTitles[this.menuIndex][i];
			int width = Globals.textMedium;
			StringBuffer buff = new StringBuffer();
			if (DrawUtil.stringWidth(title,width) >= summaryWidth * 3) {
				int left = 0;
				int length = title.length();
				// Each pass takes the shortest prefix from left whose width plus one "国" reaches
				// summaryWidth and makes it a line. If the rest of the string never reaches that
				// width, the pass appends nothing and left does not move.
				for (int entry = 0; entry < 3 && left < title.length() ; entry++) {
					for (int end = left; end <= length; end++) {
						String sub = title.substring(left, end);
						if (DrawUtil.stringWidth(sub,width) + DrawUtil.stringWidth("国",width) >= summaryWidth) {
							left = end;
							buff.append(sub);
							break;
						}
					}
				}
				// In this branch the ellipsis is added even when fewer than three lines were cut.
				buff.append("...");
			} else {
				buff.append(title);
			}
			// Written back into the array so the adapter built below receives the trimmed text.
			itemTitles[menuIndex][i] = buff.toString();
		}
		itemPadding = Globals.screenWidth * 5 / 100;
		adapter = new SubMenuAdapter(this, this, itemIds[menuIndex],
				itemTitles[menuIndex]);
		listView.setAdapter(adapter);
		// With barMode 0 the task bar is shown with no selected or focused tab.
		if (barMode == 0) {
			findViewById(R.id.submenu_button);
			TaskBar btnbar = (TaskBar) findViewById(R.id.submenu_btnbar);
			btnbar.setSelection(-1);
			btnbar.setFocusIndex(-1);
		}
		listView.setOnItemSelectedListener(new ItemSelectListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		// Rows fade in over 50 ms while sliding down from one row height above over 200 ms. Each
		// row starts half the animation's length after the previous one.
		AnimationSet set = new AnimationSet(true);
		Animation alphaAni = new AlphaAnimation(0, 1);
		alphaAni.setDuration(50);
		set.addAnimation(alphaAni);
		Animation transAni = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF,
				0.0f);
		transAni.setDuration(200);
		set.addAnimation(transAni);
		LayoutAnimationController ac = new LayoutAnimationController(set, 0.5f);
		listView.setLayoutAnimation(ac);
		// Cleared before any request, so only a request sent from requestScreenData can make a
		// notice open WarnActivity.
		warnPending = false;
		if (menuIndex == 0) {
			// Bit 11 of limits controls the request, and only for menu row 0.
			int menuStatus = (int) (Globals.limits >>> 11 & 1);
			if (menuStatus != 0){
				requestScreenData();
			}
		}
	}

	@Override
	public final void onStateChanged(int screenNo) {

	}

	@Override
	public final void buildMenu(Menu menu) {

	}

	@Override
	public final void onGesture(MotionEvent e) {

	}

	@Override
	public final void handleResponse(ResponsePacket data) {
		int i;
		// Block layout: group count, then per group label, symbol, type and child count. Each
		// child has label, symbol, type, an int weight and an id.
		byte[] menuData = data.getData(2949);
		if (menuData != null) {
			PacketReader reader = new PacketReader(
					menuData);
			i = reader.readCount();
			int[] updated = new int[5];
			// Sized to the full count although at most three groups are filled below, so any later
			// slots stay null.
			Globals.menuGroups = new MenuItem[i];
			// Group symbol lists go into menuTitleLists after the slots used by
			// InitScreen.stockMenuGroups, one slot per group that has children.
			int codeIndex = InitScreen.stockMenuGroups.length;
			// at most three menus are read
			if (i > 3) {
				i = 3;
			}
			for (int idx = 0; idx < i; idx++) {
				String label = reader.readString();
				String symbol = reader.readString();
				int type = reader.readCount();
				Globals.menuGroups[idx] = new MenuItem(label, symbol, type, -1);
				// Types 1 to 4 become 2 to 5 in updated; any other type leaves 0.
				if (type == 1) {
					updated[idx] = 2;
				} else if (type == 2) {
					updated[idx] = 3;
				} else if (type == 3) {
					updated[idx] = 4;
				} else if (type == 4) {
					updated[idx] = 5;
				}
				int num = reader.readCount();
				String[] stocks = null;
				if (num > 0) {
					// setChildren must run before children[subIdx] is assigned below.
					Globals.menuGroups[idx].setChildren(num,codeIndex);
					stocks = new String[num];
				}
				for (int subIdx = 0; subIdx < num; subIdx++) {
					String subLabel = reader.readString();
					String subSymbol = reader.readString();
					int subType = reader.readCount();
					int subWeight = reader.readInt();
					// The id is read only to keep the reader aligned with the next field.
					reader.readId();
					stocks[subIdx] = subSymbol;
					Globals.menuGroups[idx].children[subIdx] = new MenuItem(subLabel, subSymbol, subType, subWeight);
				}
				if (num > 0) {
					// Appends while the list is too short, otherwise replaces; an append lands at
					// codeIndex only if the size equals codeIndex.
					if (Globals.menuTitleLists.size() <= codeIndex) {
						Globals.menuTitleLists.add(stocks);
					} else {
						Globals.menuTitleLists.set(codeIndex, stocks);
					}
					codeIndex++;
				}
			}
			// Slots 0 to 2 come from the groups and slots 3 and 4 are fixed. For example, types 2
			// then 1 give {3, 2, 0, 0, 1}.
			updated[3] = 0;
			updated[4] = 1;
			// Replaces entry 8 when it exists; otherwise the array is appended, which lands at
			// index 8 only when the size is exactly 8.
			if (Globals.indexTables.size() >= 9) {
				Globals.indexTables.set(8, updated);
			} else {
				Globals.indexTables.add(updated);
			}
		}
		byte[] warnData = data.getData(2954);
		if (warnData != null) {
			PacketReader reader = new PacketReader(
					warnData);
			// The count is read and ignored; only one notice string is used.
			reader.readCount();
			String notify = reader.readString();
			SecretDecoder decoder = new SecretDecoder(this);
			// getBytes() uses the platform default charset to turn the notice into the decoder's
			// input.
			decoder.setInput(notify.getBytes());
			body = decoder.getMessage();
			title = decoder.getTitle();
			if (warnPending) {
				Bundle bundle = new Bundle();
				bundle.putInt("type", 101);
				bundle.putString("body", body);
				bundle.putString("title", title);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(this, WarnActivity.class);
				// The caller is registered before the activity starts.
				WarnActivity.registerCaller(this);
				startActivity(intent);
			}
		}
	}

	@Override
	public final void onLayoutMeasured() {
		// Only the first measurement is kept; later layout passes leave listHeight and listBottom
		// unchanged.
		if (listHeight == 0) {
			listHeight = listView.getMeasuredHeight();
			listBottom = Globals.contentTop + listHeight;
		}
	}

	@Override
	public final void releaseResources() {
		this.icons = null;
		this.itemIds = null;
		this.subItemTitles = null;
		this.itemTitles = null;
	}

	@Override
	public final void onTabSelected(int pos) {
		// Each case leaves this screen and then starts the target with its own screenId. Case 4
		// does nothing when already on 5002 or when DeviceUtil.checkAccess(1, this) fails. Case 5
		// passes no bundle.
		switch (pos) {
		case 0:
			leaveScreen();
			Bundle bundle = new Bundle();
			bundle.putInt("screenId", 1110);
			startScreen(StockListScreen.class, bundle);
			break;
		case 1:
			leaveScreen();
			bundle = new Bundle();
			bundle.putInt("screenId", 4052);
			startScreen(FiveMinuteListScreen.class, bundle);
			break;
		case 2:
			leaveScreen();
			bundle = new Bundle();
			bundle.putInt("screenId", 4100);
			startScreen(FutruesScreen.class, bundle);
			break;
		case 3:
			leaveScreen();
			bundle = new Bundle();
			bundle.putInt("screenId", 2600);
			bundle.putBoolean("isStock", false);
			startScreen(FundListScreen.class, bundle);
			break;
		case 4:
			if (screenId == 5002) {
				break;
			}
			if (DeviceUtil.checkAccess(1, this)) {
				leaveScreen();
				bundle = new Bundle();
				bundle.putInt("screenId", 5002);
				startScreen(WorldMarketScreen.class, bundle);
			}
			break;
		case 5:
			leaveScreen();
			startScreen(HKMarketScreen.class);
			break;
		case 6:
			leaveScreen();
			bundle = new Bundle();
			bundle.putInt("screenId", 20013);
			startScreen(BondScreen.class, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	public final void refresh() {
	}

	@Override
	public final void showMenu() {
		// The popup is shown before the base class handles the menu.
		this.showPopupMenu(Globals.screenWidth, 158, this.menuHelper);
		super.showMenu();
	}

	@Override
	public final void onHideScreen() {
	}

	@Override
	public final void loadImages() {
		// Icons are drawn at 90% of the target-to-base ratio, e.g. target 72 and base 48 give
		// 1.35.
		float scale = (float) (Globals.iconTargetSize * 0.9 / Globals.iconBaseSize);
		// Index 11 holds submenu_1_6, after the submenu_2_x images in slots 5 to 10.
		icons = new Bitmap[12];
		icons[0] = DrawUtil.scaleBitmap(getResources(),
																  R.drawable.submenu_1_1, scale, scale);
		icons[1] = DrawUtil.scaleBitmap(getResources(),
																  R.drawable.submenu_1_2, scale, scale);
		icons[2] = DrawUtil.scaleBitmap(getResources(),
																		  R.drawable.submenu_1_3, scale, scale);
		icons[3] = DrawUtil.scaleBitmap(getResources(),
																			 R.drawable.submenu_1_4, scale, scale);
		icons[4] = DrawUtil.scaleBitmap(getResources(),
																 R.drawable.submenu_1_5, scale, scale);
		icons[5] = DrawUtil.scaleBitmap(getResources(), R.drawable.submenu_2_2,
				scale, scale);
		icons[6] = DrawUtil.scaleBitmap(getResources(), R.drawable.submenu_2_3,
				scale, scale);
		icons[7] = DrawUtil.scaleBitmap(getResources(), R.drawable.submenu_2_4,
				scale, scale);
		icons[8] = DrawUtil.scaleBitmap(getResources(), R.drawable.submenu_2_5,
				scale, scale);
		icons[9] = DrawUtil.scaleBitmap(getResources(),
				R.drawable.submenu_2_6, scale, scale);
		icons[10] = DrawUtil.scaleBitmap(getResources(),
				R.drawable.submenu_2_7, scale, scale);
		icons[11] = DrawUtil.scaleBitmap(getResources(), R.drawable.submenu_1_6,
				scale, scale);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			showMenu();
			break;
		case KeyEvent.KEYCODE_SEARCH:
			startScreen(SearchStockScreen.class);
			break;
		default:
			break;
		}
		// The base class still receives every key after the menu or search handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, final KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		gestureHelper.onTouchEvent(event);
		// Every touch goes to gestureHelper and is reported as consumed.
		return true;
	}

	// Requests the notice (2954) when firstWarn is 0, and the menu data (2949) when the stored flags ask for it
	final void requestScreenData() {
		int[] menu = null;
		// The menu flag is read from indexTables entry 9, and only when that entry exists.
		if (Globals.indexTables.size() >= 10) {
			menu = Globals.indexTables.elementAt(9);
		}
		PacketWriter[] requests = null;
		int index = 0;
		if (Globals.firstWarn == 0) {
			index = 1;
		} else {
			index = 0;
		}
		// Length is one for the notice when firstWarn is 0, plus one when menu[0] is 0; both give
		// 2 (2954 at index 0, 2949 at index 1), and neither sends nothing.
		requests = new PacketWriter[index
				+ ((menu != null && menu[0] == 0) ? 1 : 0)];
		index = 0;
		if (Globals.firstWarn == 0) {
			requests[index] = new PacketWriter(2954);
			requests[index].writeByte(1);
			requests[index].writeByte(0);
			// Marks the screen so the matching 2954 response opens WarnActivity.
			markWarnPending(this);
			index++;
			if (menu != null && menu[0] == 0) {
				requests[index] = new PacketWriter(2949);
			}
			// Both requests travel in one RequestPacket tagged with this screen's id.
			sendRequest(new RequestPacket(requests, screenId),
					0);
		} else if (menu != null && menu[0] == 0) {
			requests[0] = new PacketWriter(2949);
			sendRequest(new RequestPacket(requests, screenId),
					0);
		}
	}
}
