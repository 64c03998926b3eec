import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's Canvas and frame loop, and the static framework CState extends: input, touch, text,
 * drawing, resources, sound, the database and record stores, competitions and the live match.
 */
public class Device extends javax.microedition.lcdui.Canvas implements Runnable
{
	public Device()
	{
		throw new RuntimeException("unwritten");
	}

	public void run()
	{
		throw new RuntimeException("unwritten");
	}

	public void paint(Graphics gr)
	{
		throw new RuntimeException("unwritten");
	}

	// ---- start: boot, frame loop, input, touch, text, drawing, resources, sound, IGP, title screen ----

	public static void clearByteArray(byte[] a, byte v)
	{
		for (int i = 0; i < a.length; i++)
		{
			a[i] = v;
		}
	}

	public static Graphics g;
	public static int gameStatus;
	public static int menuStatusAfterLoad = -1;
	public static int ctrGame;
	public static int s_ctrMenu;
	public static long s_tickSysCounter;
	public static boolean s_updateMenu;
	public static int keyPressed;
	public static int keyCurrent;

	public static boolean haveKeyPressed(int mask)
	{
		throw new RuntimeException("unwritten");
	}

	public static boolean haveKeyPressedNoSound(int mask)
	{
		throw new RuntimeException("unwritten");
	}

	public static boolean haveKeyHold(int mask)
	{
		throw new RuntimeException("unwritten");
	}

	public static boolean anyKeyPressed()
	{
		throw new RuntimeException("unwritten");
	}

	public static boolean anyKeyHold()
	{
		throw new RuntimeException("unwritten");
	}

	public static int changeSelect(int decKey, int incKey, int cur, int n, boolean b)
	{
		throw new RuntimeException("unwritten");
	}

	public static int changeSelectNoCircle(int decKey, int incKey, int cur, int n, boolean b)
	{
		throw new RuntimeException("unwritten");
	}

	public static int changeValueLoop(int v, int n)
	{
		if (v < 0)
		{
			return n - 1;
		}
		if (v >= n)
		{
			return 0;
		}
		return v;
	}

	public static int s_selectedIndex;
	public static int s_beginIndex;
	public static boolean s_hasPressedSelect;
	public static boolean s_hasPressedBack;

	public static void receiveCheatCode()
	{
		throw new RuntimeException("unwritten");
	}

	public static boolean s_cheatModeEnabled;
	public static boolean s_DoNotNEEDEnterGame;
	public static boolean s_DogoOneYear;
	public static byte s_HumResult;
	public static int bDbgCardTeam;
	public static int bDbgCardPlayerID;
	public static int bDbgCradType;
	public static boolean bDbgNoPlayerContractsEnd;

	public static void RegisterRectangle(int x, int y, int w, int h, int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static void RemoveRectangle(int x, int y, int w, int h, int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static void ClearRegisteredTouchScreenRectangles()
	{
		throw new RuntimeException("unwritten");
	}

	public static int GetSelectedRectangleID()
	{
		throw new RuntimeException("unwritten");
	}

	public static int GetSelectedWithoutClear()
	{
		throw new RuntimeException("unwritten");
	}

	public static Vector rectVector = new Vector();
	public static int touchedX;
	public static int touchedY;
	public static boolean registerArrow;
	public static boolean drawArrow;
	public static boolean drawArrowH;
	public static boolean drawArrowV;
	public static boolean b_registeredOnce;
	public static boolean b_drawSelectCardRegistered;

	public static void drawMenuArrow(int cx, int cy, int d, int dir)
	{
		throw new RuntimeException("unwritten");
	}

	public static int random(int a, int b)
	{
		int lo = a < b ? a : b;
		int hi = a < b ? b : a;
		return lo + s_rand.nextInt(hi - lo + 1);
	}

	public static int limit(int v, int lo, int hi)
	{
		if (v < lo)
		{
			return lo;
		}
		if (v > hi)
		{
			return hi;
		}
		return v;
	}

	public static String getString(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getImageStringLen(String s, int font)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawImageString(Graphics g, String s, int x, int y, int font, int anchor, int pal)
	{
		throw new RuntimeException("unwritten");
	}

	public static String checkStringDisplayRect(String s, int x, int rightX, boolean flag)
	{
		throw new RuntimeException("unwritten");
	}

	public static int GetLines(String s)
	{
		int lines = 1;
		for (int i = s.indexOf('^'); i >= 0; i = s.indexOf('^', i + 1))
		{
			lines++;
		}
		return lines;
	}

	public static int getMaxSubstringLen(String s)
	{
		throw new RuntimeException("unwritten");
	}

	public static String replaceString(String src, String key, String val)
	{
		int i = key.length() == 0 ? -1 : src.indexOf(key);
		if (i < 0)
		{
			return src;
		}
		StringBuffer sb = new StringBuffer();
		int from = 0;
		while (i >= 0)
		{
			sb.append(src.substring(from, i));
			sb.append(val);
			from = i + key.length();
			i = src.indexOf(key, from);
		}
		sb.append(src.substring(from));
		return sb.toString();
	}

	public static String replaceAllString(String src, char c, String val)
	{
		if (src.indexOf(c) < 0)
		{
			return src;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < src.length(); i++)
		{
			char ch = src.charAt(i);
			if (ch == c)
			{
				sb.append(val);
			}
			else
			{
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	public static String kMoney(int k)
	{
		throw new RuntimeException("unwritten");
	}

	public static String getMountString(int n)
	{
		throw new RuntimeException("unwritten");
	}

	public static String getMoneyString(String number, int unit)
	{
		throw new RuntimeException("unwritten");
	}

	public static String getDataString(String month, String day, String year)
	{
		throw new RuntimeException("unwritten");
	}

	public static int drawStringLines(String s, int x, int y, int lineGap, int font, int anchor, int palette, int maxLines)
	{
		throw new RuntimeException("unwritten");
	}

	public static int drawStringLines(String s, int x, int y, int lineGap, int font, int anchor, int palette, int maxLines, boolean b1, boolean b2)
	{
		throw new RuntimeException("unwritten");
	}

	public static int drawStringLines(String s, int x, int y, int lineGap, int font, int anchor, int palette, int maxLines, boolean b1, boolean b2, int rightX, boolean b3)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawScrollText(String s, int x, int rightX, int y, int lineGap, int visLines, int palette)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawScrollBar(String s, int x, int y, int w, int h, int speed, boolean banner, int palette)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawScrollAbout(String s, int x, int rightX, int y, int lineGap, int visLines, int pal)
	{
		throw new RuntimeException("unwritten");
	}

	public static int s_lineDrawYrec;
	public static boolean s_showDarwTextX;
	public static int s_scrollY;
	public static int s_drawY;
	public static int s_scrollTickCount;
	public static boolean s_isScorllBegin;
	public static int s_menuSclBarLeft;
	public static int s_menuSclBarLeft1;
	public static final int[] CHAR_H = { 14, 12 }; // chosen: line height of font 0 and font 1 (only [1] is read; > 5 for CState.41:613)
	public static final int[] CHAR_BTM_EX_H = { 3, 2 }; // chosen: descender height of font 0 and font 1 (only [1] is read)
	public static final int[] TEAM_COUNTRY_NAME = { 217, 218, 219, 220, 221 }; // chosen: the country names 217-221 that s_countryToSelected uses
	public static final int[] MONTHS = { 1160, 1161, 1162, 1163, 1164, 1165, 1166, 1167, 1168, 1169, 1170, 1171 }; // chosen: unused ids 1160-1171, index 0 = July
	public static final int[] s_monthWorkTitle = { 1114, 1115, 302, 381, 305, 1116 }; // chosen: [2..4] = CState.s_allCupName ids, [0], [1], [5] unused ids
	public static String[] s_leagueName;
	public static String[] s_teamShortName;
	public static StringBuffer s_inputTextValue = new StringBuffer();
	public static boolean s_isStopInput;
	public static boolean s_needNumKey;
	public static boolean s_forNumInput;
	public static int s_maxInputNum;
	public static int s_incrementType;
	public static final int[] INCREMENTS = { 500, 12 }; // chosen: money step, half-team-number step (must be >= 12)
	public static int s_inputNameoffsetX;

	public static void drawMenuBox(int x, int y, int w, int h)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawLoadRate(int x, int y, int w, int step, int steps)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawFlag(Graphics g, int team, int x, int y)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawFlagBlackRect(Graphics g, int x, int y)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawFlagWithBg(Graphics g, int team, int x, int y)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawNationFlag(Graphics g, int country, int x, int y)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawAttribute(int cx, int cy, int scale, byte[] buf, int off, int layer, int color)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawAttributeBg(boolean b, int color, int cx, int cy, int radius, boolean noPosition)
	{
		throw new RuntimeException("unwritten");
	}

	public static int s_attribTxtColor;
	public static boolean b_ForSubstituteScreen;
	public static int s_infotableSelect;

	public static void drawRain()
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawSnow1()
	{
		throw new RuntimeException("unwritten");
	}

	public static int s_cloudDirect;
	public static int s_rainAmout;
	public static int s_curMonthIndex;
	public static int s_dayWorkIndex;
	public static int s_currentYear;
	public static byte[] s_mangerResult = new byte[3];
	public static int s_myLeagueIndex = -1;

	public static InputStream getResourceAsStreamLzma(String name)
	{
		throw new RuntimeException("unwritten");
	}

	public static Image createImageFormSprite(String path, int frame)
	{
		throw new RuntimeException("unwritten");
	}

	public static Image createImageFormSprite(String path, int frame, boolean b)
	{
		throw new RuntimeException("unwritten");
	}

	public static ASprite spr_MenuView;
	public static ASprite spr_menuBlank;
	public static ASprite spr_backGround;
	public static ASprite spr_mainMemu;
	public static ASprite spr_Reporter;
	public static Image img_splash;
	public static Image img_splash_plus;
	public static Image img_menuStatus;
	public static Image img_cloud;
	public static final int MAIN_MENU_FRAME_MATCH_START = 0; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_MATCH_COUNT = 17;
	public static final int MAIN_MENU_FRAME_TEAM_START = 17; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_TEAM_COUNT = 6;
	public static final int MAIN_MENU_FRAME_TRANS_START = 23; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_TRANS_COUNT = 22;
	public static final int MAIN_MENU_FRAME_COMP_START = 45; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_COMP_COUNT = 10;
	public static final int MAIN_MENU_FRAME_TV_START = 55; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_TV_COUNT = 9;
	public static final int MAIN_MENU_FRAME_MANA_START = 64; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_MANA_COUNT = 8;
	public static final int MAIN_MENU_FRAME_CLUB_START = 72; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_CLUB_COUNT = 14;
	public static final int MAIN_MENU_FRAME_OPTI_START = 86; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_OPTI_COUNT = 8;
	public static final int MAIN_MENU_FRAME_STATION_START = 94; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_STATION_COUNT = 13;
	public static final int MAIN_MENU_FRAME_MATCH2_START = 107; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_MATCH2_COUNT = 15;
	public static final int MAIN_MENU_FRAME_MATCH3_START = 122; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_MATCH3_COUNT = 14;
	public static final int MAIN_MENU_FRAME_MANA1_START = 136; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_MANA1_COUNT = 13;
	public static final int MAIN_MENU_FRAME_MANA2_START = 149; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_MANA2_COUNT = 10;
	public static final int MAIN_MENU_FRAME_RAIN_START = 159; // chosen: right after the 159 animation frames
	public static final int MAIN_MENU_FRAME_RAIN_COUNT = 4; // chosen: > 0 (divisor)
	public static final int MAIN_MENU_FRAME_SNOW_START = 163; // chosen: after the rain frames; 163 light, 164 heavy snow
	public static final int MAIN_MENU_MODULE_MAINMNEU = 0; // chosen
	public static final int MAIN_MENU_MODULE_ARROW = 1; // chosen

	public static void playSound(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static void stopSound()
	{
		throw new RuntimeException("unwritten");
	}

	public static boolean s_soundOn;
	public static int s_exchangeRateType;
	public static final int[] STR_EXCHANGE_RATE = { 1117, 1118, 1119 }; // chosen: unused ids 1117-1119

	public static void computeExchangeRate(int type)
	{
		throw new RuntimeException("unwritten");
	}

	public static byte s_saveLoadType;

	public static void freeAllRes(int mode)
	{
		throw new RuntimeException("unwritten");
	}

	public static boolean s_hasMoreGame;
	public static boolean s_wasMoreGame;

	public static void quit()
	{
		throw new RuntimeException("unwritten");
	}

	// ---- data: database, record layouts, accessors, byte buffers, record stores, new career ----
	public static int s_totalPlayerCount;
	public static int s_totalTeamCount;
	public static byte[] s_dbPlayerBuf;
	public static byte[] s_dbTeamBuf;
	public static byte[] s_rsPlayerInfo;
	public static byte[] s_rsTeamInfo;
	public static byte[] s_rsTransferInfo = new byte[301];
	public static byte[] s_myTeamData = new byte[752];
	public static final int[] PLAYER_ABILITY_INDEX = { 2, 3, 0, 10, 11, 1, 12, 13 }; // [3] = 10 and [7] = 13 chosen (their order cannot be deduced)
	public static byte[] s_formation;
	public static int s_nFormations;
	public static int[] s_totalPlayerValue;
	public static String[] s_totalPlayerName;
	public static byte[] s_allLeagueTeam;
	public static int[] s_leagueTeamCount = new int[10];
	public static byte[] s_allCupTeam = new byte[112];
	public static byte[] LEAGUE_SUPER_CUP_TEAM = new byte[10];

	public static byte getPlayerStats(int id, int k)
	{
		return s_rsPlayerInfo[id * 31 + k];
	}

	public static void setPlayerStats(int id, int value, int k, boolean add)
	{
		int i = id * 31 + k;
		s_rsPlayerInfo[i] = (byte) (add ? s_rsPlayerInfo[i] + value : value);
	}

	public static byte getPlayerAbility(int id, int k)
	{
		return getPlayerStats(id, k);
	}

	public static byte getPlayerAtt(int id, int i)
	{
		return s_rsPlayerInfo[id * 31 + 4 + i];
	}

	public static void setPlayerAtt(int id, int i, int v)
	{
		s_rsPlayerInfo[id * 31 + 4 + i] = (byte) v;
	}

	public static int getPlayerTeamID(int id)
	{
		return s_rsPlayerInfo[id * 31 + 16] & 0xFF;
	}

	public static short getPlayerID(int team, int slot)
	{
		return readShort_big(s_rsTeamInfo, team * 64 + slot * 2);
	}

	public static int getPlayerContractEnd(int id)
	{
		return readShort_big(s_rsPlayerInfo, id * 31);
	}

	public static int getPlayerSalary(int id)
	{
		return readShort_big(s_rsPlayerInfo, id * 31 + 2) & 0xFFFF;
	}

	public static int getPlayerBirth(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getPlayerAge(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static String getPlayerNation(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getPlayerPosition(int id)
	{
		return s_dbPlayerBuf[id * 24 + 10] & 7;
	}

	public static String getPlayerPosString(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static String getPlayerSinglePosString(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static String getPlayerName(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static String getPlayerName2(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getPlayerValue(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getPlayerValue2(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getPlayerTotalAbility(int id, boolean flag)
	{
		throw new RuntimeException("unwritten");
	}

	public static String getTeamName(int team)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getTeamCountry(int team)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getTeamLevel(int team)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getTeamMoney(int team)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getRSTeamMoney(int team)
	{
		return readShort_big(s_rsTeamInfo, team * 64 + 60) & 0xFFFF;
	}

	public static void setRSTeamMoney(int team, int v)
	{
		writeShort(s_rsTeamInfo, team * 64 + 60, (short) v);
	}

	public static int getTeamSalary(int team)
	{
		return readShort_big(s_rsTeamInfo, team * 64 + 62) & 0xFFFF;
	}

	public static void setTeamSalary(int team, int v)
	{
		writeShort(s_rsTeamInfo, team * 64 + 62, (short) v);
	}

	public static int getStatdiumSize(int team)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getTeamPlayerNum(int team)
	{
		throw new RuntimeException("unwritten");
	}

	public static byte countTAblityByPlayer(int team, boolean flag)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getLeagueFirstIndex(int league)
	{
		int first = 0;
		for (int i = 0; i < league; i++)
		{
			first += s_leagueTeamCount[i];
		}
		return first;
	}

	public static int getLeagueTeamIndex(int team)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getCountryFirstIndex(int c)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getCountryTeamCount(int c)
	{
		return s_leagueTeamCount[c * 2] + s_leagueTeamCount[c * 2 + 1];
	}

	public static void setGetLeagueTeam(short[] buf, int league, boolean set)
	{
		throw new RuntimeException("unwritten");
	}

	public static void loadTeam(int slot, int team, int mode)
	{
		throw new RuntimeException("unwritten");
	}

	public static byte[] s_playerData = new byte[1080];
	public static String[][] playerName = new String[2][30];
	public static int[] s_teamPlayerNum = new int[2];
	public static byte[][] s_firstSubs = new byte[2][30];
	public static byte[][] s_upSubs = new byte[2][8];
	public static short s_tempTeamId;
	public static int s_teamAbilityStyle;
	public static int Team0selForm;

	public static short readShort_big(byte[] b, int off)
	{
		return (short) (((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF));
	}

	public static int readInt_big(byte[] b, int off)
	{
		return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
	}

	public static void writeShort(byte[] b, int off, short v)
	{
		b[off] = (byte) (v >> 8);
		b[off + 1] = (byte) v;
	}

	public static void writeShort(short v)
	{
		writeShort(opBuf, op_offset, v);
		op_offset += 2;
	}

	public static void writeInt(byte[] b, int off, int v)
	{
		b[off] = (byte) (v >> 24);
		b[off + 1] = (byte) (v >> 16);
		b[off + 2] = (byte) (v >> 8);
		b[off + 3] = (byte) v;
	}

	public static void writeByte(byte v)
	{
		opBuf[op_offset++] = v;
	}

	public static void resetBufferIndex(byte[] buf)
	{
		resetBufferIndex(buf, 0);
	}

	public static void resetBufferIndex(byte[] buf, int off)
	{
		opBuf = buf;
		op_offset = off;
	}

	public static void clearBufferIndex()
	{
		opBuf = null;
		op_offset = 0;
	}

	public static int op_offset;
	private static byte[] opBuf; // buffer that writeByte and writeShort(short) append to, set by resetBufferIndex

	public static void clearShortArray(short[] a, short v)
	{
		for (int i = 0; i < a.length; i++)
		{
			a[i] = v;
		}
	}

	public static void clearIntArray(int[] a, int v)
	{
		for (int i = 0; i < a.length; i++)
		{
			a[i] = v;
		}
	}

	public static final String s_cupLeageTeamFile = "rfm_team"; // chosen record-store name
	public static final String cupLeagueData = "rfm_cupleague"; // chosen record-store name
	public static byte[] s_SaveBuf;
	public static byte[] s_saveLoadCupLeagueBuffer = new byte[1014];
	public static byte[] s_cupAndLeagueResultBuffer = new byte[4608];
	public static byte[] s_otherCupLeagueDataBuffer = new byte[4530];

	public static void saveLoadCupAndLeagueTeam(boolean save)
	{
		throw new RuntimeException("unwritten");
	}

	public static void initSaveTeam()
	{
		throw new RuntimeException("unwritten");
	}

	public static void saveTeam()
	{
		throw new RuntimeException("unwritten");
	}

	public static void saveLoadCupLeague(boolean save, int type)
	{
		throw new RuntimeException("unwritten");
	}

	public static void saveLoadRsCupLeague(boolean save)
	{
		throw new RuntimeException("unwritten");
	}

	public static void saveLoadCupAndLeagueResult(int type, boolean save, int content)
	{
		throw new RuntimeException("unwritten");
	}

	public static void saveLoadRsCupAndLeagueResult(boolean save)
	{
		throw new RuntimeException("unwritten");
	}

	public static void saveLoadOtherLeagueRecord(boolean isCup, int idx, boolean save)
	{
		throw new RuntimeException("unwritten");
	}

	public static void saveLoadRsOtherLeagueRecord(boolean save)
	{
		throw new RuntimeException("unwritten");
	}

	public static void saveLoadRSTeamInfo(boolean save)
	{
		throw new RuntimeException("unwritten");
	}

	public static void saveLoadRSPlayerInfo(boolean save)
	{
		throw new RuntimeException("unwritten");
	}

	public static void saveLoadRSTransferInfo(boolean save)
	{
		throw new RuntimeException("unwritten");
	}

	public static void saveloadMyTeamInfo(boolean save)
	{
		throw new RuntimeException("unwritten");
	}

	public static void saveMyTeamInfo()
	{
		throw new RuntimeException("unwritten");
	}

	public static void buildRSTeamInfo()
	{
		throw new RuntimeException("unwritten");
	}

	public static void buildRSPlayerInfo()
	{
		throw new RuntimeException("unwritten");
	}

	public static void buildRSTransferInfo()
	{
		throw new RuntimeException("unwritten");
	}

	public static void buildMyTeamInfo()
	{
		throw new RuntimeException("unwritten");
	}

	public static int s_mangerFirstNameLength;
	public static int s_mangerSecondNameLength;
	public static short[] s_clIndex = new short[32];
	public static short[] s_clSearchIndex = new short[32];
	public static int s_TeamSelectedIndex;
	public static int s_searchLeagueIndex = -1;
	public static boolean s_enterFriendMatch;
	public static boolean s_enterMyMatch;
	public static short s_humanTeamBackUp;
	public static int s_humanTeamId;
	public static int s_humanTeamIdBackUp;

	public static void initialTeamTactic(int slot, int team)
	{
		throw new RuntimeException("unwritten");
	}

	public static void initialPlayerTactic(int team)
	{
		throw new RuntimeException("unwritten");
	}

	public static short[] s_friendMatch = new short[96];
	public static int s_curDayIndexInFixture;
	public static int s_curMonthIndexInFixture;
	public static boolean s_enterLeague;
	public static int s_moneyBudget;
	public static int s_MoneyOffer;
	public static int s_MoneyRemain;
	public static int s_MoneyBonus;
	public static int s_salaryUsed;
	public static short[] s_salaryUsedRanks = new short[96];
	public static short[] s_transFeeUsedRanks = new short[96];
	public static int s_myLeagueAim;
	public static int s_myNationCupAim;
	public static int s_myChampionAim;
	public static boolean s_enableCharption;
	public static boolean s_enableNationCup;
	public static boolean s_enableSupperCup;
	public static short s_mangerScore;
	public static short[] s_managerScores = new short[204];
	public static byte[] s_managerRanks = new byte[408];
	public static boolean s_isPause;
	public static byte[][] s_subs = new byte[2][30];
	public static byte[][] s_preSubs = new byte[2][30];
	public static byte[][] s_changeSubs = new byte[2][14];
	public static int s_changeSubTeamId = -1;
	public static int s_playerChangeNum = 4;
	public static int[] s_playerChangeLeft = new int[2];
	public static int[] s_PlayerWillChangeNum = new int[2];
	public static byte s_mangerLevel;
	public static int s_weather;
	public static int s_nextMatchDay;

	// ---- season: calendar, leagues, cups, results, news, season end ----
	public static int s_dayWorkType;
	public static int s_dayWorkContent;
	public static int s_dayWorkTypeBack;
	public static int s_dayWorkContentBack;
	public static boolean s_curWorkended;
	public static boolean s_gameCanRun;
	public static boolean s_restAllWeek;
	public static int s_nextMatchTeam;
	public static byte[] s_monthResult = new byte[384];
	public static boolean s_overday;
	public static byte s_lastReslutDay;

	public static void decodeMonthWork(int month, int leagueOrCup, boolean view, boolean other)
	{
		throw new RuntimeException("unwritten");
	}

	public static void deCodeCurWork(int day, boolean view, int month, int mode, int onlyType)
	{
		throw new RuntimeException("unwritten");
	}

	public static void getNextMathTeam()
	{
		throw new RuntimeException("unwritten");
	}

	public static void getNextMatchDay()
	{
		throw new RuntimeException("unwritten");
	}

	public static void computeWeather()
	{
		throw new RuntimeException("unwritten");
	}

	public static void comPlayerStateAfterMatch(boolean humanPlayed)
	{
		throw new RuntimeException("unwritten");
	}

	public static void initLeagueCycle(int league, boolean resetTeams, boolean mine)
	{
		throw new RuntimeException("unwritten");
	}

	public static void initLeagueBaseInfo(int league, boolean b1, boolean b2)
	{
		throw new RuntimeException("unwritten");
	}

	public static void getMyCycle(int slot)
	{
		throw new RuntimeException("unwritten");
	}

	public static void getAllTeamCycle(int round, boolean secondHalf)
	{
		throw new RuntimeException("unwritten");
	}

	public static void getCurHumId(int n, short[] ids)
	{
		throw new RuntimeException("unwritten");
	}

	public static void getLeagueRecord(boolean myLeague, boolean simulate)
	{
		throw new RuntimeException("unwritten");
	}

	public static byte[] s_ALLTeamCycle;
	public static int s_LeagueCycleCount;
	public static int s_clTeamNum;
	public static int s_clLevel;
	public static byte[][] s_clRecord = new byte[32][8];
	public static boolean s_isHumanInHome;
	public static int s_otherTeamId;
	public static int s_otherTeamIdBack;
	public static short s_otherTeamBackup;
	public static int s_myLastLeagueIndex;
	public static int s_otherLeagueIndex;
	public static boolean s_leagueEnd;
	public static boolean s_isLeagueBegin;
	public static byte s_initedTeamFlag;
	public static int s_leagueStartLevel;
	public static short[] scheduleIndex = new short[32];
	public static int s_scheduleTeamNum;
	public static boolean s_enterMyLeague;
	public static byte[] s_enterOtherCupLeague = new byte[15];

	public static void initNationCupFlow(int teams)
	{
		throw new RuntimeException("unwritten");
	}

	public static void initCupRecord()
	{
		throw new RuntimeException("unwritten");
	}

	public static void getCupRecord(boolean nationCup, boolean myCup)
	{
		throw new RuntimeException("unwritten");
	}

	public static void getNextCupTeams(int level, boolean nationCup, short[] ids)
	{
		throw new RuntimeException("unwritten");
	}

	public static void countCupQulityGameResult(int content, boolean toSave)
	{
		throw new RuntimeException("unwritten");
	}

	public static void checkHumDeathInCup(int info)
	{
		throw new RuntimeException("unwritten");
	}

	public static void resortChamptionGroup()
	{
		throw new RuntimeException("unwritten");
	}

	public static void resortAllCupTeams()
	{
		throw new RuntimeException("unwritten");
	}

	public static void setGetCupTeam(short[] buf, int cup, boolean set)
	{
		throw new RuntimeException("unwritten");
	}

	public static void setGetCupTeamRank(short[] buf, int cup, boolean set)
	{
		throw new RuntimeException("unwritten");
	}

	public static int sqr(int base, int exp)
	{
		int r = 1;
		for (int i = 0; i < exp; i++)
		{
			r *= base;
		}
		return r;
	}

	public static byte[] s_cupFlow = new byte[32];
	public static final int[] eliminaiton = {0, 16, 24, 28};
	public static byte[] s_allCupTeamRank = new byte[112];

	// chosen: [l*3] lower-division clubs skipping qualifying round 0, [l*3+1] top-division clubs skipping round 1;
	// fits leagues of 20 + 20 clubs in countries 0-3 and 22 + 22 in country 4 (round 1 then has exactly 32 clubs)
	public static final int[] LEAGUE_NATIONCUP_LIMIT =
	{
		0, 2, 0, 8, 0, 0,
		0, 2, 0, 8, 0, 0,
		0, 2, 0, 8, 0, 0,
		0, 2, 0, 8, 0, 0,
		0, 2, 0, 2, 0, 0
	};

	public static final int[] LEAGUE_NATIONCUP_DIRECT_IN = { 8, 8, 8, 8, 8 }; // chosen: 8 direct entrants + 8 qualifiers make the 16-team draw
	public static short[] scheduleCupTeams = new short[8];
	public static short[] s_teamWinInFirstCycle = new short[20];
	public static short[] s_teamWinInSecondCycle = new short[32];
	public static short[] s_teamWinInThirdCycle = new short[14];
	public static short[] s_teamWinInFirstCycle_b;
	public static short[] s_teamWinInSecondCycle_b;
	public static short[] s_teamWinInThirdCycle_b;
	public static boolean s_skipFirstQulity;
	public static boolean s_skipSecondQulity;
	public static boolean s_skipThirdQulity;
	public static boolean s_isSecondMatch;
	public static boolean s_isSecondGroup;
	public static boolean s_haveResortChampion;
	public static byte[] s_nextChamptionMatch = new byte[6];
	public static byte[] s_nextNationMatch = new byte[2];
	public static boolean s_enterCup;
	public static boolean s_enterNationCup;
	public static byte[] s_tabLevel = new byte[3];
	public static byte[] s_tabContent = new byte[3];
	public static byte[] s_workEnd = new byte[3];
	public static int s_lastMatchTeam0Goals;
	public static int s_lastMatchTeam1Goals;

	public static void getAllTeamAbility()
	{
		throw new RuntimeException("unwritten");
	}

	public static int getWinOrLose(int home, int away, boolean real, boolean b2, boolean b3, boolean b4, int compType, boolean b6)
	{
		throw new RuntimeException("unwritten");
	}

	public static void countTeamsGoal()
	{
		throw new RuntimeException("unwritten");
	}

	public static void countPlayerFlairWithMatch(int id, int weight)
	{
		throw new RuntimeException("unwritten");
	}

	public static byte[] s_resultAll = new byte[64];
	public static byte[] s_resultAllBack = new byte[64];
	public static int s_resultIndex;
	public static int s_matchResultInfo;
	public static int s_humanTeamResult;
	public static byte[] s_goalInfo;
	public static int s_goalCount;
	public static boolean s_gameNeedList;
	public static int s_eventReportType;
	public static byte[] s_banedPlayers = new byte[5];
	public static byte[] s_lastBanedPlayers = new byte[5];
	public static int s_banedPlayerNum;
	public static int s_lastbanedPlayerNum;
	public static int s_saveWorkType;
	public static int s_saveWorkContent;

	public static void computeBestShooter(boolean mine, int comp)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawBestShooter(boolean enabled, boolean myLeague)
	{
		throw new RuntimeException("unwritten");
	}

	public static short[][][] s_bestPlayer;
	public static int[] s_bestPlayerCount = new int[3];
	public static int[] s_getBestPlayer = new int[3];
	public static int s_showBestShooter;

	public static void drawInfoTable(int type, boolean b, boolean myComp)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawDeathMatchTree(boolean started, short[] ids, boolean myComp, int level)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawMonthWork(int selectedDay, boolean b, int month)
	{
		throw new RuntimeException("unwritten");
	}

	public static boolean s_canPressed;
	public static boolean s_canGoFriend;
	public static int s_selectedIndexBack;
	public static int s_selectedLeagueIndex;
	public static int s_scrollNum;

	public static void updateTriger(int type, int team, int p2, int p3, int player, int p5, int p6, int p7, int value, int p9, int p10)
	{
		throw new RuntimeException("unwritten");
	}

	public static String getMessage(int idx)
	{
		throw new RuntimeException("unwritten");
	}

	public static int s_secondMessage = -1;
	public static Random s_rand = new Random();
	public static Image[] s_flashReplayImage = new Image[2];

	public static boolean canRetire(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static void retire(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static void reborn()
	{
		throw new RuntimeException("unwritten");
	}

	public static void finishContract()
	{
		throw new RuntimeException("unwritten");
	}

	public static void getYouthPlayerEachTeam()
	{
		throw new RuntimeException("unwritten");
	}

	public static int s_retirPlayerNum;
	public static int s_rebornPlayerNumThisYear;
	public static int[] s_mangerCredit = new int[8];
	public static short[] s_mangerWinOrLose = new short[9];

	// chosen: score per result, index (3 - result) * 5 + type: wins, then draws, then losses
	public static final short[] s_scoreToWin =
	{
		2, 4, 6, 8, 6,
		1, 2, 3, 4, 3,
		0, 0, 0, 0, 0
	};

	// chosen: [0..3] objectives met (odd league, even league, cup, champion), [4..7] their failures, [8 + type] titles
	public static final short[] s_scoreOfObject =
	{
		20, 30, 20, 30,
		-20, -30, -10, -10,
		30, 50, 40, 60, 30
	};

	public static final short[] s_managerLevelValue = { 0, 100, 250, 500, 1000 }; // chosen: ascending thresholds of manager levels 0..4
	public static byte[] s_myManagerHistory;
	public static int s_myManagerHistoryIndex;
	public static byte s_myHistoryIndex;
	public static byte[] s_myHistoryLeageRank = new byte[50];
	public static byte[] s_myHistoryNationCupRank = new byte[50];
	public static byte[] s_myHistoryChampionRank = new byte[50];
	public static byte[] s_myHistorySupperRank = new byte[50];
	public static byte[] s_myLeageRank;
	public static int s_myLeagueStatus;
	public static int s_myNationCupStatus;
	public static int s_myChampionStatus;
	public static boolean s_needNewStyle;
	public static short s_myofferedTeam = -1;
	public static boolean s_isGameOver;
	public static int s_gameOverType;
	public static int s_huamanTeamIdBack;
	public static int s_moneyEarned;
	public static int s_moneyUsed;
	public static byte[] s_scoutInfo;
	public static final int[] SCOUT_YUNTH_PLAYER_NUM = { 6, 5, 4, 3, 2, 1 }; // chosen: youths found per best scout rating 0..5, all > 0 (divisor)
	public static final int[] SCOUT_LEGENDARY_POSSIBILITY = { 10, 8, 6, 4, 2, 1 }; // chosen: percent chance per roll by scout rating 0..5

	// ---- match: live match, camera, geometry, replay, substitutions, statistics, effects ----

	public static void setGameStatus(int s)
	{
		throw new RuntimeException("unwritten");
	}

	public static long s_tickCounter;
	public static int s_whichHalf;
	public static int s_currMinute;

	public static boolean canEndMatch()
	{
		throw new RuntimeException("unwritten");
	}

	public static boolean isWin()
	{
		throw new RuntimeException("unwritten");
	}

	public static void continueMatch()
	{
		throw new RuntimeException("unwritten");
	}

	public static int s_gameRunTime;
	public static int s_aiMode;
	public static int s_aiPerformFrequence = 1;
	public static boolean s_isPenaltyMode;
	public static boolean s_coachOn;
	public static int s_matchDifficult;
	public static boolean s_isChangeToMatchView;
	public static boolean s_ifUpdateBg;

	public static void refreshScoreImg()
	{
		throw new RuntimeException("unwritten");
	}

	public static void recordGoalInfo(int team)
	{
		throw new RuntimeException("unwritten");
	}

	public static int s_pos2Dx;
	public static int s_pos2Dy;

	public static void pos3DTo2D(int x, int y, int z)
	{
		s_pos2Dx = 1392 + ((3 * x / 2 + 7 * y / 4) >> 8);
		s_pos2Dy = 560 + ((-x / 2 + 5 * y / 9 - z) >> 8);
	}

	public static void pos2DTo3D(int sx, int sy)
	{
		int dx = sx - 1392;
		int dy = sy - 560;
		s_pos2Dx = (40 * dx - 126 * dy) / 123;
		s_pos2Dy = (12 * dx + 36 * dy) / 41;
	}

	public static int screenDistance(int dx, int dy)
	{
		throw new RuntimeException("unwritten");
	}

	public static int s_camX;
	public static int s_camY;
	public static boolean s_cameraReached;

	public static void setSpecialCamera(boolean snap, int x, int y, int speed, int dir)
	{
		throw new RuntimeException("unwritten");
	}

	public static void setSpecialCamera(boolean snap, Actor a, boolean b2)
	{
		throw new RuntimeException("unwritten");
	}

	public static void setSpecialCamera(boolean snap, Actor a, int x0, int y0, int speed, int n)
	{
		throw new RuntimeException("unwritten");
	}

	public static void setNormalCamera(boolean b)
	{
		throw new RuntimeException("unwritten");
	}

	public static void updateCamera(boolean now)
	{
		throw new RuntimeException("unwritten");
	}

	public static int fastDistance(int dx, int dy)
	{
		throw new RuntimeException("unwritten");
	}

	public static int verySlowDistance(int dx, int dy)
	{
		long n = (long) dx * dx + (long) dy * dy;
		long r = 0;
		long bit = 1L << 62;
		while (bit > n)
		{
			bit >>= 2;
		}
		while (bit != 0)
		{
			if (n >= r + bit)
			{
				n -= r + bit;
				r = (r >> 1) + bit;
			}
			else
			{
				r >>= 1;
			}
			bit >>= 2;
		}
		return (int) r;
	}

	public static int squareRoot(int n)
	{
		if (n <= 0)
		{
			return 0;
		}
		int r = 0;
		int bit = 1 << 30;
		while (bit > n)
		{
			bit >>= 2;
		}
		while (bit != 0)
		{
			if (n >= r + bit)
			{
				n -= r + bit;
				r = (r >> 1) + bit;
			}
			else
			{
				r >>= 1;
			}
			bit >>= 2;
		}
		return r;
	}

	public static boolean isPointBetweenTwoPoints(int px, int py, int ax, int ay, int bx, int by)
	{
		return (ax < bx ? px >= ax && px <= bx : px >= bx && px <= ax)
				&& (ay < by ? py >= ay && py <= by : py >= by && py <= ay);
	}

	public static boolean isLineSegmentCrossPoint(int px, int py, int ax, int ay, int bx, int by, int r)
	{
		throw new RuntimeException("unwritten");
	}

	public static short[] s_replay = new short[0x21FC];
	public static short[] s_reReplay = new short[0x21FC];
	public static short[] s_replayOfFrame = new short[87];
	public static int s_replayPlayerState;
	public static int s_startIndexOfReplay;
	public static int s_endIndexOfReplay;
	public static int s_startIndexOfReReplay;
	public static int s_endIndexOfReReplay;
	public static int s_currIndexOfReReplay;
	public static boolean s_needReplay;
	public static boolean s_autoReplay;

	public static void replay()
	{
		throw new RuntimeException("unwritten");
	}

	public static void saveReplayWhenDraw(int sprId, int x, int y, boolean flipX, boolean flipY, int frame, int pal)
	{
		throw new RuntimeException("unwritten");
	}

	public static boolean s_isRelayFirstFrame;
	public static final int dev_offset = 0;
	public static ASprite spr_matchView;

	public static void changePlayerInMenu(int team, int a, int b, int n)
	{
		throw new RuntimeException("unwritten");
	}

	public static void exchangePlayerInfo(int team, int outSlot, int inSlot)
	{
		throw new RuntimeException("unwritten");
	}

	public static void computePlayerChange(int team)
	{
		throw new RuntimeException("unwritten");
	}

	public static void updateKickPlayerID(int team, boolean b, int number)
	{
		throw new RuntimeException("unwritten");
	}

	public static void checkPlayerChange()
	{
		throw new RuntimeException("unwritten");
	}

	public static int findCurSubPos(int row)
	{
		throw new RuntimeException("unwritten");
	}

	public static int Team1selForm;
	public static byte[][] s_upSubsPlayers = new byte[2][8];
	public static int s_menuSelectPlayerID = -1;
	public static int s_basicSettingPlayerID;
	public static int s_attackLine;
	public static int s_defendLine;
	public static final byte[] s_array0_byte = new byte[693];

	public static int convertPlayerValue(int raw)
	{
		throw new RuntimeException("unwritten");
	}

	public static int randomInjureHWeeks()
	{
		throw new RuntimeException("unwritten");
	}

	public static boolean s_hasPlayerInjureInMatch;
	public static int s_injurePlayerIDInMatch;
	public static int s_injurePlayerWeekInMatch;
	public static int s_radisRect;
	public static int[][] s_techStats = new int[2][13];

	public static void increaseValueOfStatItem(int team, int item)
	{
		s_techStats[team][item]++;
	}

	public static void initSnow()
	{
		throw new RuntimeException("unwritten");
	}

	public static int s_net;
	public static boolean s_needDrawSfx;
	public static int[] s_slideTraceData = new int[40];
	public static int s_traceIndex;
	public static byte s_flashFrameInfo;
	public static int s_flashFrameTcikCount;
	public static int s_flashInfoShootOrPass;
	public static byte s_CelebrateFlashFrameInfo;
	public static int s_haveFlashFrameInfo;
	public static boolean s_isflashFrameGoal;

	public static void drawMatchInterface(int mode)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawFlagInMatch(int teamId, int x, int y)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawFlagInMatch(int teamId, int x, int y, int flags)
	{
		throw new RuntimeException("unwritten");
	}

	public static String[] s_matchTeamShortName = new String[2];

	public static boolean checkHaveInjurePlayerInSub()
	{
		throw new RuntimeException("unwritten");
	}

	public static boolean checkHavePlayerForbiden(int type)
	{
		throw new RuntimeException("unwritten");
	}

	public static boolean checkSomePlayersTiredBeforeMatch()
	{
		throw new RuntimeException("unwritten");
	}

	public static int s_canNotKickOffReason;

	public static void computeHalfMatchInstruct(int choice)
	{
		throw new RuntimeException("unwritten");
	}

	// ---- club: training, staff, transfers, finance, records ----

	public static void loadTrainingData()
	{
		throw new RuntimeException("unwritten");
	}

	public static void freeTrainingData()
	{
		throw new RuntimeException("unwritten");
	}

	public static void calulateCardPerWeekAttribute(int week)
	{
		throw new RuntimeException("unwritten");
	}

	public static void computePlayerTraining(int daySlot)
	{
		throw new RuntimeException("unwritten");
	}

	public static void autoTraining(int daySlot)
	{
		throw new RuntimeException("unwritten");
	}

	public static void comPlayerStatePerHWeek()
	{
		throw new RuntimeException("unwritten");
	}

	public static void InitCardSprite()
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawTrainingPlan()
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawPlayerTrainingPlan()
	{
		throw new RuntimeException("unwritten");
	}

	public static ASprite spr_MenuTrainingCards;
	public static byte[][] s_cardPerWeek = new byte[8][12];
	public static byte[][] s_cardCombine;
	public static int[] s_cardInfo;
	public static int s_trainingCharge;
	public static int s_cardRowIndex;
	public static int s_cardColumnIndex;
	public static boolean s_isDrawPlayerTrainingPlan;
	public static boolean s_isDrawSelectCard;
	public static boolean s_isDrawHistogram;
	public static byte[] s_coachInfo;
	public static int s_coachInMyTeamNum;
	public static int s_scoutInMyTeamNum;

	public static void readCoachInfo()
	{
		throw new RuntimeException("unwritten");
	}

	public static void readScoutInfo()
	{
		throw new RuntimeException("unwritten");
	}

	public static void loadScoutAndCoachInfo()
	{
		throw new RuntimeException("unwritten");
	}

	public static void getCoachInfo()
	{
		throw new RuntimeException("unwritten");
	}

	public static void getScoutInfo()
	{
		throw new RuntimeException("unwritten");
	}

	public static String getCoachName(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static String getScoutName(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static String getCoachNation(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static String getScoutNation(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static void loadManagerNameDb()
	{
		throw new RuntimeException("unwritten");
	}

	public static String getManagerName(int team)
	{
		throw new RuntimeException("unwritten");
	}

	public static void releaseManagerDBbuffer()
	{
		throw new RuntimeException("unwritten");
	}

	public static int getTransferType(int id)
	{
		return s_rsPlayerInfo[id * 31 + 29] & 0xFF;
	}

	public static void setTransferType(int id, int v)
	{
		s_rsPlayerInfo[id * 31 + 29] = (byte) v;
	}

	public static int getTransferInfo(int rec, int field)
	{
		throw new RuntimeException("unwritten");
	}

	public static int transferPlayer(int pid, int from, int to, int type, int fee, int salary, int extra)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getActualValue(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getWantedSalary(int id)
	{
		throw new RuntimeException("unwritten");
	}

	public static int getMostWantedPos(int team)
	{
		throw new RuntimeException("unwritten");
	}

	public static int s_totalTransferCount;
	public static int s_noContractPlayerNumThisYear;

	public static int getTeamAvailSal(int team)
	{
		throw new RuntimeException("unwritten");
	}

	public static void drawCup(int slot, int cupImg)
	{
		throw new RuntimeException("unwritten");
	}

	public static boolean[] s_shouldShine;
	public static int[] s_shineFlag;
	public static int[] s_shineStartTime;
}
