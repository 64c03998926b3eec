import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Graphics;
import java.io.DataInputStream;
import javax.microedition.rms.RecordStore;
import java.io.IOException;

/**
 * Holds the game's screen-state bookkeeping as static fields only, so every value is shared by the
 * whole program and lives until the class is unloaded. A change made by one screen stays visible
 * to every other screen.
 */
public final class CState extends Device {

	/**
	 * One row per state number, read with the same row index as s_softKey. Rows have different
	 * lengths, so code reading a row must check that row's own length, not a fixed width. Entries
	 * of -1 appear among the ids and must be handled by whatever reads them.
	 */
	public static final int[][] s_title = {//
	{ 59, 60, 61, 62, 63, 134, 234, 235, 236, 237, -1, 64, 66, 67, 68 }, // 0
			{ 70, 71, 72, 73, 74, 75, 76, 77, 123, 78, 79, 132 }, // 1
			{ 71, 78, 79, 62, 63, 85, 81, 82, 83, 84, 62, 85 }, // 2
			{ 86, 814, 87, 816, 817, 818, -1, -1, 88, -1 }, // 3
			{ 89, 814, 87, 90, 818, 71, 816, -1, 814, 91 }, // 4
			{ 318, 92, 93, 94, 133, 100, 85 }, // 5
			{ 102, 103, 104, 105, 148, 103, 106, 107, 108 }, // 6
			{ 109, 61, 110, 111, 112 }, // 7
			{ 64, 113, 114, 115, 116, 117 }, // 8
			{ 118, 86, 119 }, // 9
			new int[] {}, // 10
			{ 819, 71, 120, 121, 122 }, // 11
			{ 95, 123, 78, 79 }, // 12
			{ 133, 78, 79 }, // 13
			{ 171, 745, 103, 92, 92, 78, 79, 134, 134, 125, 92, }, // 14
			{ 98, 140, 103, 106, 92, 136, 126, 127, 128, 79, 92, 92, 129, 130, 131, 134, 125, 132, 137, 135, 141, 142, 135 }, // 15
			{ 78, 143, 78, 143, -1 }, // 16
			{ 144, 145, 146, 147, 148, 149 }, // 17
			{ 150, 90, 818, 91, 821, 151, 152, 814, 91, 153, 820 }, // 18
	};

	/**
	 * Indexed by the same state number as s_title. Row lengths do not always match the title row
	 * of the same index (row 0 has 14 entries here and 15 in s_title), so a shared column index
	 * can run past the end of one of the two rows.
	 */
	public static final int[][] s_softKey = {//
	{ 1, 1, 1, 3, 3, 1, 2, 2, 2, 0, 3, 3, 1, 1 }, // 0
			{ 3, 2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 0, 3, 1, 2 }, // 1
			{ 3, 3, 1, 3, 3, 1, 3, 1, 0, 1, 3, 1 }, // 2
			{ 3, 0, 0, 1, 2, 1, 0, 2, 1, 0 }, // 3
			{ 3, 0, 0, 0, 0, 0, 0 }, // 4
			{ 3, 3, 2, 3, 3, 3, 2 }, // 5
			{ 3, 3, 3, 3, 2, 3, 2, 3, 3 }, // 6
			{ 3, 2, 2, 2, 2 }, // 7
			{ 3, 2, 2, 2, 2, 2, 2 }, // 8
			{ 2, 3, 2, 2 }, // 9
			new int[] {}, // 10
			{ 3, 2, 3, 3, 1 }, // 11
			{ 3, 3, 3, 2 }, // 12
			{ 3, 3, 1, 3 }, // 13
			{ 3, 3, 3, 1, 2, 3, 1, 2, 3, 3, 3 }, // 14
			{ 3, 3, 3, 3, 3, 2, 3, 3, 3, 1, 3, 2, 1, 3, 3, 3, 1, 0, 3, 2, 0, 3, 2 }, // 15
			{ 3, 1, 2, 1, 2 }, // 16
			{ 2, 2, 2, 2, 2, 2 }, // 17
			{ 3, 0, 0, 0, 2, 0, 0, 0, 0, 1, 2 }, // 18
	};

	/**
	 * Row index into s_title and s_softKey. Row 10 is empty in both tables, so any lookup for that
	 * state gets a zero-length array.
	 */
	public static int s_curState = 0;

	/**
	 * Kept apart from s_curState so a screen can return to where it came from. It has to be set
	 * before s_curState is overwritten, or the old value is lost.
	 */
	static int s_preState = 0;

	static int s_menuIndex = 0; // 游标

	static int s_menuEventIndex; // for event content to move the cursor
	static int s_menuButtonIndex = 0; // 游标

	static int s_competitionIndex;

	static boolean s_canEnterLevel18;
	static boolean s_enterFixtuer = false;

	public static int s_lastLevel;

	public static int s_lastState;

	// 显示在屏幕下方的文字
	public static String s_leftBottomStr = null, s_rightBottomStr = null;
	public static boolean b_option_registeredOnce = true;
	public static boolean device_b_regOnce = true;
	public static boolean b_IGP_registeredOnce = true;
	public static boolean b_COUNTRY_registeredOnce = true;
	public static boolean b_LEAGUE_registeredOnce = true;
	public static int s_mySelectedCountry = 0;
	public static int s_currentCountry = 0;
	/**
	 * Five entries, indexed by country.
	 */
	public static int[] s_countryToSelected = new int[]{
		217, 218, 219, 220, 221
	};

	/**
	 * This and the other static final fields declared without a value must each be assigned
	 * exactly once in a static initializer of this class. If that assignment is missing or
	 * duplicated, the class does not compile.
	 */
	/**
	 * A starting y value chosen by how many items a select menu holds.
	 */
	public static final int[] SELECT_MENU_START_Y = {
		120, 100, 100, 90, 80, 70, 60, 60, 50, 40
	};

	public static boolean s_shouldContinue;
  	public static boolean s_shouldUpdate = false;


	public static final int[] REPORTER_POSS = new int[]{
		269, 264, 258, 252
	};

	public static Image s_president = null;
	/**
	 * These are also 0xRRGGBB values written in decimal.
	 */
	public static final int[] BACKGROUND_COLORS = new int[]{
		10428929, 14438493, 8741376, 11437056, 8619520, 10989312, 4554240, 9286455,
		1863516, 7449209, 23919, 3650475, 21660, 2864340, 6685087, 8409308,
		21660, 12945614, 8519787, 12529607, 7381210, 11591905
	};
	/**
	 * Colours are packed as 0xRRGGBB ints written in decimal.
	 */
	public static final int[] RECTS_COLORS = new int[]{
		16369852, 16242588, 15921049,
		13952676, 12116904, 11591905,
		10668520, 11380963, 14791401,
		16230855};
	
	  public static int[] LEAGUE_SELECT_STRING = {255, 256, 257, 258, 257};
	  
	  public static int[] LEAGUE_AIMS = {266, 267, 268, 269, 420};
	  
	  public static int[] LEAGUE2_AIMS = {271, 267, 268, 272};

	  public static int[] CHAMPION_AIMS = {1048, 274, 275, 276, 278, 420};

	  public static int[] NATION_CUP_AIMS = {1049, 274, 275, 276, 278, 420};
	  
	  public static boolean b_SeasonReportPageFirst = false;
	  public static String s_scrollHistoryUpString = "";
	  
	  public static int[] CUP_NAME = {302, 303, 304, 305};

	public static int s_leagueRecapsCountx = 0;// the count x for data array;
	public static int s_leagueRecapsXStart = 0;// the start year;
	public static int s_leagueRecapsSimpleStart = 0;// start data for simple;
	public static int s_leagueRecapsx = 25;// the start x displaied;
	public static int s_leagueRecapsy = 20;// the x of the y axis labels;

	  public static int s_leagueRecapFlag = 0;
	  public static int s_leagueRecapsStart1 = 0;
	public static int s_leagueRecapsCountx1 = 0;

	public static String s_tvString;
  public static int s_tvBaseString = 313; // 电视文字基准线
	public static int s_tvEndString = 314; // 电视文字结束位置
	public static int s_tvStringLength; // 读取字符数组长度
	public static int s_subLength; // 每次显示的长度
	public static int s_drawLine = 1; // 每次显示的当前行数
	/**
	 * A short table rather than floats, because the platform profile this class targets
	 * (javax.microedition) may lack floating point. Results read from it are scaled integers.
	 */
	/**
	 * Cosine values scaled by 1000, in 5-degree steps from 0 to 360 inclusive, giving 73 entries.
	 * The index is degrees / 5, so index 12 is 60 degrees and reads 500. A result must be divided
	 * by 1000 to get back to unit scale.
	 */
	public static final short[] s_cosTable = {
		1000, 996, 985, 966, 940, 906, 866, 819, 766, 707,
		643, 574, 500, 422, 342, 259, 174, 87, 0, -87,
		-174, -259, -342, -423, -500, -574, -643, -707, -766, -819,
		-866, -906, -940, -966, -985, -996, -1000, -996, -985, -966,
		-940, -906, -866, -819, -766, -707, -643, -574, -500, -423,
		-342, -259, -174, -87, 0, 87, 174, 259, 342, 422,
		500, 574, 643, 707, 766, 819, 866, 906, 940, 966,
		985, 996, 1000
	};
	public static String []s_myTvStepString = new String[5];
	public static int s_myStartTime = 0;
	public static boolean setTime = false;
	public static int[] s_mainTVAnimFlag = new int[8];
	public static int[] s_mainTVTimeFlag = new int[8];
	public static int[] s_mainTVFrames = {
		12, 7, 6, 5, 4, 2, 2, 2, 2, 4, 5, 6, 7,
		12, 12, 11, 10, 9, 8, 8, 9, 10, 11, 12, 0, 3, 9, 4, 8, 4,
		0, 3, 9, 3, 6, 3, 0, 3, 9, 3, 6, 3, 0, 3,
		9, 3, 6, 3, 1, 2, 1, 0, 4, 5, 4, 3, 7, 8, 7, 6
	};

	public static int s_updateDateFlag = -1;

	public static boolean s_isSkipToMatch = false;

	public static boolean s_isDayRun;

	public static boolean s_isUpdataFromLoad;
	public static boolean s_isBeforeMatch = false;

	/**
	 * A byte holds only -128..127, so any duration stored here must fit that range, or it wraps to
	 * a negative value.
	 */
	/**
	 * These are timing rows laid end to end, and MAIN_MENU_ANIM_INDEX supplies each row's offset
	 * and length. The rows hold 17, 6, 22, 10, 9, 8, 14, 8, 13, 15, 14, 13 and 10 values.
	 */
	public static final byte[] MAIN_MENU_ANIM_TIME =
		{
			2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 23, 25, 26, 28, 29, 31,
			2, 4, 6, 8, 10, 12,
			2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24,
			2, 4, 6, 8, 10, 12, 14, 16, 18, 20,
			2, 4, 6, 8, 10, 12, 14, 16, 18,
			1, 3, 5, 7, 9, 11, 13, 15,
			1, 2, 3, 4, 5, 6, 7, 9, 11, 13, 15, 17, 19, 24,
			1, 2, 4, 6, 8, 10, 12, 14,
			1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25,
			1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 27, 29,
			2, 4, 6, 8, 10, 12, 15, 17, 19, 21, 23, 25, 27, 32,
			1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 28,
			1, 2, 3, 4, 1, 2, 3, 4, 5, 10,
		};

	public static int s_mainMenuUpFlag = 0xF000;
	public static int s_mainMenuDownFlag = 0x0F00;
	public static int s_mainMenuLeftFlag = 0x00F0;
	public static int s_mainMenuRightFlag = 0x000F;

	/**
	 * These are the shift amounts used to build s_MenuMoveMent, and each must line up with the
	 * matching mask above it. Static fields are set in textual order, so these and the masks must
	 * stay declared before s_MenuMoveMent, or it would be built with zeros.
	 */
	public static int UPFLAG = 12;
	public static int DOWNFLAG = 8;
	public static int LEFTFLAG = 4;

	public static boolean s_needDrawConfirm = false;
	public static boolean s_needDrawConfirm1 = false;
	public static boolean s_needDrawConfirm2 = false;
    public static boolean s_needDrawConfirm3 = false;   // 确认操作

	public static int s_confirmIndex = 1;

	 public static int s_TrainingStep = 0;
	 public static boolean s_mainMenuRegistered = true;
	 public static int sid = -1;
	
	public static boolean s_isDrawStartMenu = false;

	/**
	 * Unlike the tables above, this is not final, so the array reference itself can be replaced at
	 * run time.
	 */
	
	/**
	 * Each entry packs four 4-bit menu indices into one value: up in bits 12-15, down in 8-11,
	 * left in 4-7, right in 0-3. Entry 1 gives (3<<12)|(9<<8)|(7<<4)|6 = 0x3976. An index above 15
	 * would spill into the next field and be cut off by the mask. An up index of 8 or more would
	 * make the short negative, so readers must mask with 0xffff after unpacking. The table holds
	 * nine entries, one per main menu item.
	 */
	public static short s_MenuMoveMent[] = new short[]{
	(short) (((0 << UPFLAG & s_mainMenuUpFlag)   | (3 << DOWNFLAG & s_mainMenuDownFlag) | (4 << LEFTFLAG & s_mainMenuLeftFlag) | (5 & s_mainMenuRightFlag))&0xffff),
	(short) (((3 << UPFLAG & s_mainMenuUpFlag)   | (9 << DOWNFLAG & s_mainMenuDownFlag) | (7 << LEFTFLAG & s_mainMenuLeftFlag) | (6 & s_mainMenuRightFlag))&0xffff),
	(short) (((1 << UPFLAG & s_mainMenuUpFlag)   | (7 << DOWNFLAG & s_mainMenuDownFlag) | (4 << LEFTFLAG & s_mainMenuLeftFlag) | (2 & s_mainMenuRightFlag))&0xffff),
	(short) (((1 << UPFLAG & s_mainMenuUpFlag)   | (7 << DOWNFLAG & s_mainMenuDownFlag) | (0 << LEFTFLAG & s_mainMenuLeftFlag) | (3 & s_mainMenuRightFlag))&0xffff),
	(short) (((0 << UPFLAG & s_mainMenuUpFlag)   | (2 << DOWNFLAG & s_mainMenuDownFlag) | (1 << LEFTFLAG & s_mainMenuLeftFlag) | (0 & s_mainMenuRightFlag))&0xffff),
	(short) (((2 << UPFLAG & s_mainMenuUpFlag)   | (0 << DOWNFLAG & s_mainMenuDownFlag) | (9 << LEFTFLAG & s_mainMenuLeftFlag) | (0 & s_mainMenuRightFlag))&0xffff),
	(short) (((3 << UPFLAG & s_mainMenuUpFlag)   | (8 << DOWNFLAG & s_mainMenuDownFlag) | (0 << LEFTFLAG & s_mainMenuLeftFlag) | (2 & s_mainMenuRightFlag))&0xffff),
	(short) (((7 << UPFLAG & s_mainMenuUpFlag)   | (0 << DOWNFLAG & s_mainMenuDownFlag) | (0 << LEFTFLAG & s_mainMenuLeftFlag) | (9 & s_mainMenuRightFlag))&0xffff),
	(short) (((2 << UPFLAG & s_mainMenuUpFlag)   | (0 << DOWNFLAG & s_mainMenuDownFlag) | (8 << LEFTFLAG & s_mainMenuLeftFlag) | (6 & s_mainMenuRightFlag))&0xffff)
	};

	/**
	 * These are x,y pairs, one per main menu item, and item i reads from 2*i and 2*i+1. Nine pairs
	 * match the nine s_MenuMoveMent entries.
	 */
	public static final short[] s_mainMenuCoordinate =
		{
			73, 56,
			136, 178,
			98, 130,
			26, 121,
			180, 65,
			192, 224,
			76, 184,
			65, 240,
			132, 243
		};

	public static final int[] s_mainMenuTittles =
	{
		317,
		346,
		318,
		102,
		319,
		109,
		65,
		118,
		320
	};

	public static final int[] s_maniMenuDetails =
	{
		321,
		322,
		323,
		324,
		325,
		326,
		327,
		328,
		329
	};

	/**
	 * This reads s_mainMenuTittles[0], so it must stay below that array's declaration. It starts
	 * on the first menu item.
	 */
	public static int s_mainMenuTittle = s_mainMenuTittles[0];
	public static int s_mainmenuDetail = s_maniMenuDetails[0];

	public static boolean s_mouseMoving;
	public static int s_mouseX;
	public static int s_mouseY;
	public static int s_mouseMoveStep;
	public static int s_lastMenuIndex;
	public static String s_mainNews;

	/**
	 * The size 9 matches the nine main menu items.
	 */
	public static int[] s_mainMenuAnimFlag = new int[9];
	public static int[] s_mainMenuTimeFlag = new int[9];
	public static boolean s_fisrtGoMainMenu;

	public static int s_matchUpdate;

	/**
	 * The entries are triples of (frame start, offset into MAIN_MENU_ANIM_TIME, count). Each
	 * offset is the sum of all earlier counts, so the timing rows sit back to back. If a count
	 * changes, every later offset shifts with it. The table holds 13 triples, which is 39 ints.
	 */
	public static final int[] MAIN_MENU_ANIM_INDEX =
		{
			MAIN_MENU_FRAME_MATCH_START, 0, MAIN_MENU_FRAME_MATCH_COUNT,
			MAIN_MENU_FRAME_TEAM_START, MAIN_MENU_FRAME_MATCH_COUNT, MAIN_MENU_FRAME_TEAM_COUNT,
			MAIN_MENU_FRAME_TRANS_START,  MAIN_MENU_FRAME_MATCH_COUNT + MAIN_MENU_FRAME_TEAM_COUNT, MAIN_MENU_FRAME_TRANS_COUNT,
			MAIN_MENU_FRAME_COMP_START,  MAIN_MENU_FRAME_MATCH_COUNT + MAIN_MENU_FRAME_TEAM_COUNT + MAIN_MENU_FRAME_TRANS_COUNT, MAIN_MENU_FRAME_COMP_COUNT,
			MAIN_MENU_FRAME_TV_START,  MAIN_MENU_FRAME_MATCH_COUNT + MAIN_MENU_FRAME_TEAM_COUNT + MAIN_MENU_FRAME_TRANS_COUNT + MAIN_MENU_FRAME_COMP_COUNT, MAIN_MENU_FRAME_TV_COUNT,
			MAIN_MENU_FRAME_MANA_START, MAIN_MENU_FRAME_MATCH_COUNT + MAIN_MENU_FRAME_TEAM_COUNT + MAIN_MENU_FRAME_TRANS_COUNT + MAIN_MENU_FRAME_COMP_COUNT + MAIN_MENU_FRAME_TV_COUNT, MAIN_MENU_FRAME_MANA_COUNT,
			MAIN_MENU_FRAME_CLUB_START, MAIN_MENU_FRAME_MATCH_COUNT + MAIN_MENU_FRAME_TEAM_COUNT + MAIN_MENU_FRAME_TRANS_COUNT + MAIN_MENU_FRAME_COMP_COUNT + MAIN_MENU_FRAME_TV_COUNT + MAIN_MENU_FRAME_MANA_COUNT, MAIN_MENU_FRAME_CLUB_COUNT,
			MAIN_MENU_FRAME_OPTI_START, MAIN_MENU_FRAME_MATCH_COUNT + MAIN_MENU_FRAME_TEAM_COUNT + MAIN_MENU_FRAME_TRANS_COUNT + MAIN_MENU_FRAME_COMP_COUNT + MAIN_MENU_FRAME_TV_COUNT + MAIN_MENU_FRAME_MANA_COUNT + MAIN_MENU_FRAME_CLUB_COUNT, MAIN_MENU_FRAME_OPTI_COUNT,
			MAIN_MENU_FRAME_STATION_START, MAIN_MENU_FRAME_MATCH_COUNT + MAIN_MENU_FRAME_TEAM_COUNT + MAIN_MENU_FRAME_TRANS_COUNT + MAIN_MENU_FRAME_COMP_COUNT + MAIN_MENU_FRAME_TV_COUNT + MAIN_MENU_FRAME_MANA_COUNT + MAIN_MENU_FRAME_CLUB_COUNT + MAIN_MENU_FRAME_OPTI_COUNT, MAIN_MENU_FRAME_STATION_COUNT,
			MAIN_MENU_FRAME_MATCH2_START, MAIN_MENU_FRAME_MATCH_COUNT + MAIN_MENU_FRAME_TEAM_COUNT + MAIN_MENU_FRAME_TRANS_COUNT + MAIN_MENU_FRAME_COMP_COUNT + MAIN_MENU_FRAME_TV_COUNT + MAIN_MENU_FRAME_MANA_COUNT + MAIN_MENU_FRAME_CLUB_COUNT + MAIN_MENU_FRAME_OPTI_COUNT + MAIN_MENU_FRAME_STATION_COUNT, MAIN_MENU_FRAME_MATCH2_COUNT,
			MAIN_MENU_FRAME_MATCH3_START, MAIN_MENU_FRAME_MATCH_COUNT + MAIN_MENU_FRAME_TEAM_COUNT + MAIN_MENU_FRAME_TRANS_COUNT + MAIN_MENU_FRAME_COMP_COUNT + MAIN_MENU_FRAME_TV_COUNT + MAIN_MENU_FRAME_MANA_COUNT + MAIN_MENU_FRAME_CLUB_COUNT + MAIN_MENU_FRAME_OPTI_COUNT + MAIN_MENU_FRAME_STATION_COUNT + MAIN_MENU_FRAME_MATCH2_COUNT, MAIN_MENU_FRAME_MATCH3_COUNT,
			MAIN_MENU_FRAME_MANA1_START, MAIN_MENU_FRAME_MATCH_COUNT + MAIN_MENU_FRAME_TEAM_COUNT + MAIN_MENU_FRAME_TRANS_COUNT + MAIN_MENU_FRAME_COMP_COUNT + MAIN_MENU_FRAME_TV_COUNT + MAIN_MENU_FRAME_MANA_COUNT + MAIN_MENU_FRAME_CLUB_COUNT + MAIN_MENU_FRAME_OPTI_COUNT + MAIN_MENU_FRAME_STATION_COUNT + MAIN_MENU_FRAME_MATCH2_COUNT + MAIN_MENU_FRAME_MATCH3_COUNT, MAIN_MENU_FRAME_MANA1_COUNT,
			MAIN_MENU_FRAME_MANA2_START, MAIN_MENU_FRAME_MATCH_COUNT + MAIN_MENU_FRAME_TEAM_COUNT + MAIN_MENU_FRAME_TRANS_COUNT + MAIN_MENU_FRAME_COMP_COUNT + MAIN_MENU_FRAME_TV_COUNT + MAIN_MENU_FRAME_MANA_COUNT + MAIN_MENU_FRAME_CLUB_COUNT + MAIN_MENU_FRAME_OPTI_COUNT + MAIN_MENU_FRAME_STATION_COUNT + MAIN_MENU_FRAME_MATCH2_COUNT + MAIN_MENU_FRAME_MATCH3_COUNT + MAIN_MENU_FRAME_MANA1_COUNT,  MAIN_MENU_FRAME_MANA2_COUNT
		};

	public static byte[] s_enterMenuFlag = new byte[9];
	  
	  public static boolean s_haveNewCup = false;
	
	
		public static int[] s_unLuckOrder = new int[]{
			2, 1, 5, 3, 7, 4, 6, 8};
			/**
			 * 30 << 1 is 60 shorts, which is 30 pairs of values.
			 */
			public static short[] s_cloundPos = new short[30 << 1];
	
			public static int[] GAME_RESULT_RECORDS_TITLE = new int[]{
	                346, 347, 348, 35};
	        public static int s_gameResultIndedx = 0;
			
			
			public static boolean s_needRollStatus = false;
			
			public static int[] newsString = new int[]{
			    354,          355,          356,          357,           358,           359};
			public static String []s_shotPlayerName = new String[2];
		public static String []s_shotTime = new String[2];
		public static byte []s_shotMessagePlus = new byte[2];
	public static int s_teamCID;
	public static int s_teamDID;
	public static int s_teamCVSteamDscore;
	public static boolean s_needCountTeamCandTeamD;

	public static int s_humPosInGroup;
	public static int s_humGroup;
		/**
		 * There are five levels, one label each.
		 */
		public static int[] s_managerLevelLable = new int[]{ 376, 377, 378, 379, 380};
		public static int[] s_allCupName ={302, 381, 305};

	public static int s_continueWin;

	public static int s_continueUndeatead;
		/**
		 * Three thresholds, one per competition in the same order as s_allCupName.
		 */
		public static byte[] BANED_YELLOW_COUNT = new byte[]{
			2, 2, 5};
		public static boolean b_ListForcoachndScout = false;
		public static int  nameSID = 4000;
		public static int CountForParentStates = 0;
		public static int []competitionTable = new int []{3,2,1} ;
	public static boolean s_enterMyFixture;
		public static boolean b_newcarrier_registeredOnce1 = false;
		public static boolean b_newcarrier_registeredOnce2 = false;
		public static boolean b_newcarrier_registeredOnce3 = false;
		public static boolean b_newcarrier_registeredOnce4 = false;
		public static boolean b_newcarrier_registeredOnce5 = false;
		public static boolean b_newcarrier_registeredOnce = false;
		public static boolean b_ManagerReputation = false;
		/**
		 * Four flags, matching the four entries of CUP_NAME.
		 */
		public static boolean []s_hasWinCup = new boolean[4];
	public static boolean s_hasNoCup;
	public static int s_cupIndex; // 联赛冠军杯的index值
		public static int []s_managerRankTitles = new int[] {
		    475,
		476,
		346,
		477
		};
		
		public static final int[] MANAGER_TITLE_POS =
			{
				28, 80, 125, 185, 40
			};

		public static final int[] RANK_ANIM =
		{
		  28, 30, 32
		};

	public static boolean s_showManagerScore;
		static boolean registerManagerReputation = false;
	   static final int[] s_randomFirstName =
	    {
	     479, 480, 481, 482, 483
	    };
	   static final int[] s_randomSecondName =
	    {
	       484, 485, 486, 487, 488
	    };
	  
	   static final int[] s_managerInfoTitle =
	    {
	       490, 491, 492, 1183, 1183, 493, 494, 495, 1183
	    };

	   static final int[] s_managerRecordTitle =
	     {
	     496, 497, 498
	     };

	   static final int[] s_managerObjTitle =
	     {
	      499, 500, 501, 1097, 1095, 502, 503, 504, 505
	    };

	  static final int[] s_managerNationality =
	    {
	      220, 218, 219, 506, 217, 221, 507, 508, 509, 510, 511, 512, 513, 514, 515};
	   static String []s_managerInfoValue = new String[]{
	     "", "", "1970", "01", "01","00","",""
	   };
	public static int s_managerObjective;
	public static int s_managerObjective2;

	public static int s_managerPorait;

	public static int s_inputYearIndex;
	public static int s_inputMonthIndex;
	public static int s_inputDayIndex;
	  /**
	   * These are days per month, indexed by month - 1. February is fixed at 28, so the table
	   * alone never allows the 29th.
	   */
	  public static int[] s_imputDayMax =
		{31,28,31,30,31,30,31,31,30,31,30,31};
		public static int []s_managerInfoHelp = new int []{
		    516, 517
		};
		
		public static boolean s_needManagerInfoScroll = false;
	public static String s_managerScrollString;
	public static int s_managerScrollLength;
	public static int s_linesLimit;
		//for records
		public static int []s_matchRecordTitle = new int []{335, 336, 337, 520};
		public static int []s_matchRecordLeftTitle = new int[]{
		  521, 522, 523, 524};
		public static int []s_competionRecordTitle = new int[]{420, 525};
		
		public static int []s_competionRecordLeftTitle = new int[]{1029, 418, 270, 526};
		/**
		 * 16 match record cells, against 8 competition record cells.
		 */
		public static String []s_matchReord = new String[16];
		public static String []s_competitionReord = new String[8];

	public static int s_managerFireMessage;
	public static int s_managerFireType;
	public static int s_managerOfferTeamMax;
	public static int s_managerOfferTeammin;
		//for offers
		public static int []s_managerOffereTeam = new int[]{
		    77, 72, 72, 0, 77, 72, 72, 0, 72, 0, 77, 72, 81, 78, 100, 78, 100, 81,
		};
		public static short []s_managerOfferTeams = new short[3];
	public static int s_managerOfferTeamCount;
		
		public static int []CUP_INDEX_TABLE = new int[]{
		    1, 0xf,0, 2
		};
		  static boolean registerClubFinance = false;

	public static byte[] s_unitaryMoneyRanks; // 俱乐部收入排行
	public static byte[] s_unitarySalaryRanks; // 俱乐部工资排行
	public static int s_unitaryMoney; // 俱乐部总收入
	public static int s_unitarySalary; // 俱乐部总工资

	/**
	 * Not final, so this and similar lookup arrays can be reassigned while the game runs, and
	 * readers must not cache the reference.
	 */
		public static int []SAVEING_TYPE = new int []{
		535, 536, 537, 538
		};

		
		public static boolean b_IngameOptionRegister = false;
		public static boolean b_IngameOptionRegisterArrow = false;
		
		public static int s_newsCount = 0;
		public static int s_unOpenNewsCount = 0;
		
		
		public static int s_mySelectPlayerList = 0;

	public static boolean s_isChangetoPlayerTactic;
		         public static final int []STR_ATTRIBUTE = new int[]{
		          499, 500,557,565,561,564,560,554,562,558,556,563,555,559};

	public static final int[] REORDER_ATTRIBUTE;

	public static final int[] STR_PERFORMANCE;

	public static final int[] STR_CHARACTOR;

	public static final int[] STR_MATCHTYP;

	public static final int[] STR_TEAM_EXPLAIN;

	public static final int[] INJURE_WEEKS;

	/**
	 * Stored as a long so it can hold millisecond tick values, which overflow an int.
	 */
	public static long s_playerScrollTick = 0L;

	public static final int[] FREE_LIST_RECT_X;
	public static final int[] FREE_LIST_RECT_W;
	
	public static int s_menuViewMode = 0;
	public static boolean s_DrawPlayerListRegistered = false;	
		public static int s_old_sid = 1;

	public static int pressed_sid;

	static boolean registerFreeSearch;

    public static boolean b_TeamTactic_registered = false;
    public static boolean b_PlayerTactic_registered = false;

	public static int sidp;

	public static byte[] TOWARDS_ARROW_OFFSET;

	public static int s_confirmScorllY;

	public static boolean s_isConfirmScorllBegin;

	public static int s_confirmScrollTickCount;

	public static boolean s_havaConfirm;

	public static boolean s_firstDrawConfirm;

	public static boolean once;

	/**
	 * Vector and Hashtable are used because the MIDP class library offers these rather than the
	 * newer collection classes. Both synchronize every call.
	 */
	static Vector temprectVector;
	public static int oldSid;

	public static int s_selectFreeSearchPlayerIndex;
	
	public static int s_editFormationType = 0;

	public static boolean b_drawEditFormation_Registered;

	public static int[] TEAM_TACTIC_EXPLAIN;

	public static final int[] STR_TEAM_TACTIC;
	public static final int[] STR_PLAYER_TACTIC;
	public static int[] PLAYER_TACTIC_EXPLAIN;

	/**
	 * Paired with s_tmp_team_data_compare and s_hasBackUp. A copy is kept so edits can be compared
	 * against it or dropped, and s_hasBackUp should match whether that copy is valid.
	 */
	public static byte[] s_tmp_team_data;

	public static byte[] s_tmp_team_data_compare;
	public static boolean s_hasBackUp = false;
	static boolean registerTeamFormation = false; // 球队战术的注册

	public static int s_isDisplaySubFormation;

	public static final int[] PLAYER_INTER_STR;

	static int s_reportType;
	static boolean s_bTalkSuccess;
	public static int[] STR_SCOUT;

	public static int s_searchDuration;

	public static int[] s_searchNationValue;
	public static int[] s_searchNationValue2;
	public static int s_searchNation;

	static int[] TRANSFER_MENU_STR;
	static int s_resultType;
	static int[] s_transferTypes;
	static int[] s_transferTypeValue;

	static final int[] s_freeSearchLabel;

	static String[] s_searchValue;

	static int[] s_postionType;

	static int s_searchBirth;

	static int s_searchPosition;

	static int s_searchTransfer;
	static int s_searchTransferIndex;

	static int s_searchContract;

	public static boolean b_freeSearchRegister;
	public static boolean b_freeSearchRegisterArrow;

	static long time;

	static boolean[] s_sortedType;
	static int com;
	static int[] s_playerListIndex;
	static int s_playerListCount;

	static int s_playerListBeginIndex;

	static int s_curPage;

	static int s_curStatusPage;

	static int MAX_STATUS_EVENT_NUM;

	/**
	 * Two-dimensional byte storage. Each row can have its own length, and a row stays null until
	 * it is assigned.
	 */
	static byte[][] s_statusEvents;

	static int s_statusCount;

	static int s_selectPlayerIndex = -1;
	static int s_selectScoutIndex;
	public static boolean b_BrowsePlayerOk;

	public static int s_isFakeMatchSecondStart; // 假比赛第二次进入

	public static boolean b_InMatchOptions;

	public static boolean b_drawLevel19State_fistHalf_Registered;
	
	public static boolean b_MenuItemRegistrationOver = false; // 菜单选项全部注册完成

	public static int s_menuCount; // 菜单选项总数

	/**
	 * Menu layout depends on this together with s_menuCount and every registration flag, so
	 * resetting just one of them can leave a menu built from stale entries.
	 */
	public static int menuSID; // 由menuSID, s_menuCount
							// 和所有的注册变量决定菜单选项

	public static boolean b_teamFlag_registered;
	public static int previous_sid;
	public static boolean touched;
	public static boolean actionPerformed;

	public static final int[] MENU_TEAM_LIST_RECT;
	public static int[] MENU_TEAM_STYLE;

	static int s_tsTopOff;
	
	public static int s_selectTeamFlag = 0;

	static boolean registerMonthFixture;

	public static int s_monthFixtureIndex;

	public static int MONTH_FIXTURE_TYPE_ALLCYCLE;

	public static int MONTH_FIXTURE_TYPE_NATIONCUP;

	public static int MONTH_FIXTURE_TYPE_UNKNOWNCUP;

	public static int MONTH_FIXTURE_TYPE_RESULT;

	public static int s_fixtureTopJust;

	public static final int[] s_flowTeams;

	public static final int[] s_flowTeamsCount;

	public static byte[] s_allLeagueTeamBackUp;

	static boolean s_bNewScout;
	static boolean s_bNewCoach;
	static boolean s_bNewLegend = false;

	public static short[] CLOUND_POSION;

	/**
	 * Hashtable rejects null keys and null values with a NullPointerException, so nothing stored
	 * here may be null.
	 */
	public static Hashtable s_menuIndexhash;
	public static int s_accept;
	public static boolean s_tryAgain;
	public static boolean s_cpuTransferPlayer;

	public static boolean s_changeMenuState = false;
	public static byte[][] s_eventDataCache;
	/**
	 * Paired with s_eventDataCache. Both describe events, so any change to one list has to be
	 * mirrored in the other to keep them in step.
	 */
	public static Vector s_eventList;

	public static String RS_EVENTS_INFO = "rfm_events";

	static final int[][] PLAYER_ABILITY_LEVELS;

	static final int[] TEAM_ABILITY_LEVELS;

	static byte[] s_curEvent = null;

	public static byte[] s_newsIndex;
	public static int s_newsBeginIndex;
	public static String[] s_newsTittle;
	public static String[] s_newsDate;
	public static int s_eventMsg_ball_offset;

	static int[] STR_MEDIA_Q;
	static int[] STR_MEDIA_A;
	static int s_mediaType;
	static String s_mediaTitle;

	static boolean registerNews = false;

	static int s_transferFee = 0; // 转会费
	static int s_transferType = 0;

	static boolean s_nego = false;

	static int[] TRANSFER_TYPE;

	public static boolean b_MakeBid = false;

	// 签约 续约
	static int s_contractSalary;
	static int s_contractLength;
	static int s_wantedSal;

	public static boolean b_MenuContract;

	public static boolean b_MenuContractArrow;

	public static short[] s_teamBuffer;
	public static byte[] s_ablityBuffer;

	public static byte[] s_allClubAbility;

	public static byte[] s_allClubAbilityRank;
	public static byte[] s_allClubNationCupAblilityRank;

	public static byte[] s_allClubCupAims;

	public static byte[] s_allClubChampionAims;

	public static byte[] s_allClubLeagueAims;

	public static final byte[] NATION_CUP_ABILITY_RECT;
	public static final byte[] ChAMPION_ABILITY_RECT;

	/**
	 * Read together with m_lastKeyCode, m_charIndex and m_lastKeyPressedTime, which carry state
	 * from one key press to the next. All four must be reset together when input starts again.
	 */
	static final char[][] m_keymap;
	static int m_lastKeyCode;
	static int m_charIndex;
	/**
	 * Holds a time value as a long, so it is compared against other long tick readings without int
	 * overflow.
	 */
	static long m_lastKeyPressedTime;
	static boolean s_shouldOverTime;
    public static boolean s_RegisteredInputBox = false;
	public static int psid;

	public static int s_alph_arrowX;
	public static int s_alph_arrowY;
	public static int width_between_arrows;
	/**
	 * Paired with section_alpha, no_of_alpha_in_a_row and no_of_sections, which decide how these
	 * strings are laid out. Changing the array length without updating those counts misplaces the
	 * grid.
	 */
	public static String[] alpha;
    public static int section_alpha = 0;
	public static int no_of_alpha_in_a_row;
	public static int width_of_char;
	public static int char_offset;
	public static int no_of_sections;

	/**
	 * Plain flag with no initializer, so it starts false when the class loads.
	 */
	public static boolean s_needMoreBlank;

	static {
		// The local tables below are never read.
		int[] unused0 = {172, 173, 174, 175, 176};
		int[] nationLevel = {500, 400, 300, 200, 150, 100, 10, 50};
		// This is a permutation of 0 to 13, one slot for each of the 14 entries in STR_ATTRIBUTE.
		// Every index must appear exactly once.
		REORDER_ATTRIBUTE = new int[]{0, 1, 5, 12, 9, 13, 8, 2, 10, 6, 4, 11, 3, 7};
		int[] unused2 = {566, 567, 568, 569, 570, 571, 572, 573};
		STR_PERFORMANCE = new int[]{574, 348, 349, 575};
		STR_CHARACTOR = new int[]{576, 565, 577, 578, 579};
		int[] unused3 = {580, 581, 582, 583, 584, 271};
		STR_MATCHTYP = new int[]{1029, 585, 381};
		STR_TEAM_EXPLAIN = new int[]{586, 588, 589, 590, 591, 592, 593, 594, 595, 596, 597, 598, 599, 600, 601, 602,
				603, 604};
		INJURE_WEEKS = new int[]{1, 2, 4, 6, 8, 10, 12, 16, 24, 32, 40};
		FREE_LIST_RECT_X = new int[]{11, 90, 115, 140, 180, 205};
		FREE_LIST_RECT_W = new int[]{78, 24, 24, 39, 24, 24};
		s_DrawPlayerListRegistered = false;
		pressed_sid = 1;
		registerFreeSearch = false;
		b_TeamTactic_registered = false;
		b_PlayerTactic_registered = false;
		int[] unused4 = {145, 208, 3};
		int[] unused5 = {217, 255, 185};
		int[] unused6 = {84, 84, 84};
		int[] unused7 = {150, 150, 150};
		TOWARDS_ARROW_OFFSET = new byte[]{2, 1, 0, 1, 2, 3, 4, 3};
		s_confirmScorllY = 0;
		s_confirmScrollTickCount = 0;
		s_havaConfirm = false;
		s_firstDrawConfirm = false;
		once = true;
		// The initial capacity of 20 only pre-sizes the vector, and it grows as needed.
		temprectVector = new Vector(20);
		oldSid = -1;
		int[] unused8 = {2, 3, 4};
		b_drawEditFormation_Registered = false;
		TEAM_TACTIC_EXPLAIN = new int[]{5, 6, 7, 8, 9, 10, 11, 11, 11, 11};
		STR_TEAM_TACTIC = new int[]{655, 656, 657, 658, 659, 501, 660, 661, 662, 663};
		STR_PLAYER_TACTIC = new int[]{672, 673, 657, 675, 674, 676, 677};
		PLAYER_TACTIC_EXPLAIN = new int[]{11, 6, 7, 13, 14, 15, 16};
		// Both buffers are 141 bytes so that a working copy can be compared byte for byte against
		// the saved one. Their lengths must stay equal.
		s_tmp_team_data = new byte[141];
		s_tmp_team_data_compare = new byte[141];
		registerTeamFormation = false;
		s_isDisplaySubFormation = -1;
		PLAYER_INTER_STR = new int[]{703, 704, 705, 706, 707};
		s_bTalkSuccess = false;
		STR_SCOUT = new int[]{733, 734, 735};
		s_searchNationValue = new int[]{1184, 510, 218, 220, 217, 221, 736, 509, 737};
		s_searchNationValue2 = new int[]{1184, 738, 739, 740, 741, 742, 743, 744, 737};
		TRANSFER_MENU_STR = new int[]{758, 759, 760, 761, 762, 763, 764, 765};
		s_transferTypes = new int[]{1184, 576, 627, 628, 629};
		// This runs parallel to s_transferTypes, and both hold 5 entries. The first label maps to
		// value 4, and the rest map to 0 through 3.
		s_transferTypeValue = new int[]{4, 0, 1, 2, 3};
		s_freeSearchLabel = new int[]{490, 778, 779, 780, 781, 782, 783};
		s_searchValue = new String[7];
		s_postionType = new int[]{1184, 646, 647, 648, 649};
		b_freeSearchRegister = false;
		b_freeSearchRegisterArrow = false;
		time = 0L;
		s_sortedType = new boolean[6];
		com = 0;
		// This has room for 4000 player indices. A larger list would go past the end.
		s_playerListIndex = new int[4000];
		MAX_STATUS_EVENT_NUM = 10;
		// This relies on MAX_STATUS_EVENT_NUM being set on the line above. It creates 10 events of
		// 20 bytes each.
		s_statusEvents = new byte[MAX_STATUS_EVENT_NUM][20];
		b_BrowsePlayerOk = false;
		b_InMatchOptions = false;
		b_drawLevel19State_fistHalf_Registered = false;
		b_MenuItemRegistrationOver = false;
		s_menuCount = 0;
		menuSID = 9000;
		b_teamFlag_registered = true;
		touched = false;
		actionPerformed = false;
		MENU_TEAM_LIST_RECT = new int[]{37, 98, 139, 102};
		MENU_TEAM_STYLE = new int[]{824, 500, 826};
		s_tsTopOff = 0;
		s_selectTeamFlag = 0;
		registerMonthFixture = true;
		MONTH_FIXTURE_TYPE_ALLCYCLE = 1;
		MONTH_FIXTURE_TYPE_NATIONCUP = 2;
		MONTH_FIXTURE_TYPE_UNKNOWNCUP = 4;
		MONTH_FIXTURE_TYPE_RESULT = 5;
		s_fixtureTopJust = 0;
		s_flowTeams = new int[]{31, 31, 28, 29, 24, 27, 16, 23, 0, 15};
		// Each round doubles the count of the one before: 1, 2, 4, 8, 16.
		s_flowTeamsCount = new int[]{1, 2, 4, 8, 16};
		s_bNewScout = true;
		s_bNewCoach = true;
		s_bNewLegend = false;
		// Values come in pairs, four pairs in total.
		CLOUND_POSION = new short[]{10, -5, 12, 5, 16, 8, 18, 0};
		s_menuIndexhash = new Hashtable();
		// This is a cache of 100 events of 20 bytes each, the same record width as s_statusEvents.
		s_eventDataCache = new byte[100][20];
		s_eventList = new Vector();
		(new byte[1])[0] = 0;
		// These are inclusive ranges that run without gaps: 0-15, 16-20, 21-25, 26-30 and 31-56.
		PLAYER_ABILITY_LEVELS = new int[][]{{0, 15}, {16, 20}, {21, 25}, {26, 30}, {31, 56}};
		TEAM_ABILITY_LEVELS = new int[]{65, 70, 75, 80, 85, 99};
		// s_newsIndex holds up to 100 entries, while only 20 titles and dates are kept at a time.
		s_newsIndex = new byte[100];
		s_newsBeginIndex = 0;
		s_newsTittle = new String[20];
		s_newsDate = new String[20];
		STR_MEDIA_Q = new int[]{855, 856, 857};
		STR_MEDIA_A = new int[]{858, 859, 860, 861, 859, 862, 863, 859, 864};
		registerNews = false;
		s_nego = false;
		TRANSFER_TYPE = new int[]{627, 628};
		b_MakeBid = false;
		b_MenuContract = false;
		b_MenuContractArrow = false;
		NATION_CUP_ABILITY_RECT = new byte[]{16, 8, 4, 2};
		ChAMPION_ABILITY_RECT = new byte[]{32, 16, 8, 4, 2};
		// Row k holds the characters for digit key k. Repeated presses cycle through the row, and
		// the last character in each row is the digit itself. Keys 0 and 1 give only their digit.
		m_keymap = new char[][]{{'0'}, {'1'}, {'A', 'B', 'C', '2'}, {'D', 'E', 'F', '3'}, {'G', 'H', 'I', '4'},
				{'J', 'K', 'L', '5'}, {'M', 'N', 'O', '6'}, {'P', 'Q', 'R', 'S', '7'}, {'T', 'U', 'V', '8'},
				{'W', 'X', 'Y', 'Z', '9'}};
		m_lastKeyCode = 0;
		m_charIndex = 0;
		// This starts the key timer at class-load time, so the first keypress is measured from
		// that moment.
		m_lastKeyPressedTime = System.currentTimeMillis();
		s_shouldOverTime = false;
		s_RegisteredInputBox = false;
		psid = 10;
		s_alph_arrowX = 14;
		s_alph_arrowY = 40;
		width_between_arrows = 206;
		// There are 26 letters plus an underscore, 27 entries in all, which fills exactly three
		// rows of nine.
		alpha = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
				"S", "T", "U", "V", "W", "X", "Y", "Z", "_"};
		section_alpha = 0;
		no_of_alpha_in_a_row = 9;
		// Integer division gives 206 / 9 = 22 pixels per character, which leaves 8 pixels of the
		// 206 unused. alpha and width_between_arrows must be set before these lines run.
		width_of_char = width_between_arrows / no_of_alpha_in_a_row;
		// 206 / 9 / 2 = 11, which is half of width_of_char, truncated.
		char_offset = width_between_arrows / no_of_alpha_in_a_row / 2;
		// 27 / 9 = 3 sections. If alpha stops being a multiple of 9, the leftover characters fall
		// outside every section.
		no_of_sections = alpha.length / no_of_alpha_in_a_row;
		s_needMoreBlank = false;
	}

    public static void drawMenuState()
    {
        try
        {
            g.setClip(0, 0, 240, 298);
            // 低5位为子状态，其余位为层级
            int level0State = s_curState & 0xffffffe0;
            int level1State = s_curState & 31;
            int level = 0;
            s_rightBottomStr = null;
            s_leftBottomStr = null;
            s_havaConfirm = false;
            // Groups are tested from the highest bit band down, so a group bit at 2^16 or above is
            // never routed into the lower switches.
            if ((level0State >> 16) > 0)
            {
                switch (level0State)
                {
                    case 65536:
                        drawLevel12State();
                        break;
                    case 131072:
                        drawLevel13State();
                        break;
                    case 524288:
                        drawLevel15State();
                        break;
                    case 1048576:
                        drawLevel16State();
                        break;
                    case 2097152:
                        drawLevel17State();
                        break;
                    case 4194304:
                        drawLevel18State();
                        break;
                    case 8388608:
                        drawLevel19State();
                        break;
                }
                // The shift passed here must match the band tested above, or the derived level
                // index lands in the wrong row of the title and soft-key tables.
                level = getLevelIndex(level0State, 16);
            }
            else if ((level0State >> 8) > 0)
            {
                switch (level0State)
                {
                    case 256:
                        drawLevel4State();
                        break;
                    case 512:
                        drawLevel5State();
                        break;
                    case 1024:
                        drawLevel6State();
                        break;
                    case 2048:
                        drawLevel7State();
                        break;
                    case 4096:
                        drawLevel8State();
                        break;
                    case 8192:
                        drawLevel9State();
                        break;
                    case 16384:
                        drawLevel10State();
                        break;
                }
                level = getLevelIndex(level0State, 8);
            }
            else
            {
                {
                    switch (level0State)
                    {
                        case 32:
                            drawLevel1State();
                            break;
                        case 64:
                            drawLevel2State();
                            break;
                        case 128:
                            drawLevel3State();
                            break;
                    }
                }
                level = getLevelIndex(level0State, 5);
            }
            // 本次没有画确认框时，下次画确认框视为第一次
            if (!s_havaConfirm)
            {
                s_firstDrawConfirm = true;
            }
            else
            {
                s_firstDrawConfirm = false;
            }
            if (s_curState != 139 && 32 != s_curState
            		&& s_curState != 38 && s_curState != 0)
            {
                drawMenuHeader(level, level1State);
            }
            // 底通栏
            if (s_curState != 38 && !(s_curState == 32 && s_preState == 38 && gameStatus == 5))
            {
                if (spr_MenuView != null)
				{
					spr_MenuView.PaintFrame (g, 14, 0, 282, 0, 0, 0);//底通栏图片
				}

                drawMenuBottom(level, level1State);
            }

            // The news ticker runs only outside state 32 and the groups 256, 512 and 8388608.
            if (32 != s_curState &&
                    (s_curState & 0xffffffe0) != 256 &&
                    (s_curState & 0xffffffe0) != 512 &&
                (s_curState & 0xffffffe0) != 8388608)
			{
                s_shouldUpdate = true;
                drawScrollBar(s_mainNews, 42, 282, 156, 12, 2, false, 1);
			}


            refreshUpdate();
        }
        catch (Exception E)
        {
            System.out.println("666666666666666666666666666666666666666666666666666666 Exception E : ");
            E.printStackTrace();
        }
    }

    /**
     * Turns a single-bit group value into a level index: start at movebits - 5, then add one for
     * each shift past the lowest bit. For example, 1024 with movebits 8 gives 1024 >> 8 = 4, so
     * the level is 3 + 2 = 5. With 32 and movebits 5 the result is 0.
     */
    private static int getLevelIndex(int type, int movebits)
    {
        int levelCount = type >> movebits;
        int level = movebits - 5;
        levelCount = (levelCount >> 1);
        while (levelCount > 0)
        {
            level++;
            levelCount = (levelCount >> 1);
        }
        return level;
    }

    /**
     * Paints a full-width band in endColor, then an inner band in startColor, inset by startX on
     * both sides and by startYt top and bottom.
     */
    private static void drawBlackRect(int startColor, int endColor, int startY, int wid, int startX, int startYt)
    {
        g.setColor(endColor);
        g.fillRect(0, startY, 240, wid);
        g.setColor(startColor);
        g.fillRect(startX, startY + startYt, 240 - (startX << 1), wid - (startYt << 1));
    }

    /**
     * BACKGROUND_COLORS holds two entries per palette. The entry at index 2*pal is the inner color
     * and 2*pal+1 is the border color.
     */
    private static void drawBlackRect(int startY, int wid, int startX, int startYt)
    {
        drawBlackRect(BACKGROUND_COLORS[spr_backGround._crt_pal << 1], BACKGROUND_COLORS[(spr_backGround._crt_pal << 1) + 1], startY, wid, startX, startYt);
    }

    private static String getLeagueRankPlus(int index)
    {
        // Rank strings are stored from id 179 upward, so index 1 maps to 179.
        return getString(179 + (index - 1));
    }

    // 绘制顶部标题栏
    private static void drawMenuHeader(int level0, int level1)
    {
        // While a menu change is in progress, the header keeps the last stable title instead of
        // the new state's one, unless it was entered from state 139.
        if (s_changeMenuState && s_preState != 139)
        {
            level0 = s_lastLevel;
            level1 = s_lastState;
        }
        else
        {
            s_lastLevel = level0;
            s_lastState = level1;
        }
        if (level0 == 0 && level1 == 0)// 首页 不画
        {
            return;
        }

        try
        {
            int poy = 19;
            // Group 2, sub-state 6 skips the header sprite and title, and its info strip is drawn
            // at y 0 with palette 5.
            if (2 == level0 && level1 == 6)
            {
                poy = 0;
            }
            else
            {
                g.setClip(0, 0, 240, 298);
                spr_MenuView.PaintFrame(g, 13, 0, 0, 0, 0, 0);

                drawImageString(   g,
                                   s_title[level0][level1] == -1 ? "" :
                                   getString(s_title[level0][level1]),
                                   120,
                                   8, 1, 2, 1);
                if (s_curState >= 43)
                {
                	if (!s_isPause && s_curState != 8388617 && s_curState != 8388608)
                		drawFlag(g, s_humanTeamBackUp, 2, 2);
					else
						drawFlagInMatch(s_isHumanInHome ? CTeam.s_homeTeamID : CTeam.s_awayTeamID, 2, 2);
                    g.setClip(0, 0, 240, 298);
                }
            }

            if (s_curState == 8388617)
            {
                return;
            }

            drawBlackRect(BACKGROUND_COLORS[((poy == 0 ? 5 :  spr_backGround._crt_pal) << 1)],
                          BACKGROUND_COLORS[((poy == 0 ? 5 : spr_backGround._crt_pal) << 1) + 1], poy, 15, 0, 0);

            if ((level0 == 5 && level1 != 6) || level0 == 14 || level0 == 15 || level0 == 16 )
            {
				// Alternates every 20 frames between the yearly available salary and the current
				// team money.
				if (ctrGame % 40  >= 20)
				{
					drawImageString(g, getString(203) + " " + kMoney(getTeamAvailSal(s_humanTeamBackUp) * 12), 235, poy + 3, 1, 4, 0);
				}
				else
				{
					drawImageString(g, getString(206) + " " + kMoney(getTeamMoney(s_humanTeamBackUp)), 235, poy + 3, 1, 4, 0);
				}
            }
			else
			{
				// s_mangerResult[0] is shifted by one so that -1 gives 0, and no rank is shown in
				// that case.
				int i = s_mangerResult[0] + 1;

				if (level0 == 6 || level0 == 8 )
				{
					drawImageString(g, s_leagueEnd ? getString(209) :
									getString(210) + " " + (s_nextMatchTeam == -1 ? getString(838) : s_teamShortName[s_nextMatchTeam]), 235, poy + 3, 1, 4, 0);
				}
                else if (2 == level0 && level1 == 6 && ctrGame % 100 > 50 && s_nextMatchDay != -1)
                {
                    drawImageString(g, getString(210) + " " + (s_nextMatchDay == 0 ? getString(869) : (s_nextMatchDay + " " + getString(s_nextMatchDay < 2 ? 920 : 919))), 235, poy + 3, 1, 4, 0);
                }
				else if (s_curState != 39)
				{
					// (s_curMonthIndex + 6) % 12 + 1 gives a month from 1 to 12, offset six months
					// from the index, and zero-padded to two digits. For example, an index of 7
					// shows "02".
					drawImageString(g, getDataString((s_curMonthIndex + 6) % 12 + 1 < 10 ? "0" + ((s_curMonthIndex + 6) % 12 + 1) + "" : "" + ((s_curMonthIndex + 6) % 12 + 1) + "", "0" + (s_dayWorkIndex + 1), s_currentYear + ""), 190, poy + 3, 1, 2, 0);

					if (i != 0)
					drawImageString(g, getLeagueRankPlus(i) + " " + getString(208), 60, poy + 3, 1, 2, 0);
				}
			}
        }
        catch (Exception e)
		{
			System.out.println(level0 + ":" + level1);
		}
	}

	private static void drawMenuBottom(int level, int state)
	{
        try
        {
			// Default soft keys come from the table as bit 0 for left and bit 1 for right. A
			// custom label set by a draw call replaces that mask, so only the keys that have a
			// label are shown.
			int keys = s_softKey[level][state];
            if ((s_leftBottomStr != null || s_rightBottomStr != null))
            {
                keys =  (s_leftBottomStr != null ? 1 : 0) | (s_rightBottomStr != null ? 1 : 0) << 1;
            }
            if (s_leftBottomStr == null)
            {
                s_leftBottomStr = getString(211);
            }
            if (s_rightBottomStr == null)
            {
                s_rightBottomStr = getString(213);
            }

            if (134 == s_curState)
            {
                s_leftBottomStr = getString(214);
                s_rightBottomStr = getString(215);
            }

            g.setClip(0, 0, 240, 298);
            // Labels are still filled in while a confirm dialog is up, but they are not drawn, so
            // the dialog owns the bottom bar.
            if (s_needDrawConfirm || s_needDrawConfirm1 || s_needDrawConfirm2 || s_needDrawConfirm3)
            {
                return;
            }

			if ((keys & 1) != 0)
			{
				drawImageString (g, s_leftBottomStr, 0, 289, 1, 1, 0);//左底通
			}
			if ((keys & 2) != 0)
			{
				drawImageString (g, s_rightBottomStr, 240, 289, 1, 4, 0);//右底通栏
			}
		}
		catch (Exception e)
		{
			System.out.println(level + ":" + state);
		}
	}

	private static void drawSelectMenu(int baseText, int menuCount, int disableMenu, int disableIndex)
	{
		int num = -1;
        // The visible count excludes the disabled item, and items after it move up one slot
        // because num does not advance for it.
        final int startY = s_curState == 8388608 ? 10 : 0; // 该状态下菜单项下移
		s_menuCount = menuCount - (disableMenu == -1 ? 0 : 1);
        for (int i = 0; i < menuCount; ++i)
        {
			num++;

            if (i == disableMenu)
            {
                num--;
            }
			else
            {
                if(menuCount == 8){
                    // SELECT_MENU_START_Y is indexed by the visible item count minus one, so it
                    // needs an entry for every count used. Eight items use a tighter 17-pixel
                    // step.
                    drawMenuItem(getString(baseText + i), 50, startY + SELECT_MENU_START_Y[menuCount - 1 - (disableMenu == -1 ? 0 : 1)] + ((menuCount == 2 ? 30 : 17) * num), s_menuIndex == i);
                }
                else{
                	if (s_curState == 8388608 && i == 0 && s_isFakeMatchSecondStart >= 2)
                		drawMenuItem(getString(1204 + s_isFakeMatchSecondStart -2), 50, startY + SELECT_MENU_START_Y[menuCount - 1 - (disableMenu == -1 ? 0 : 1)] + ((menuCount == 2 ? 30 : 18) * num), s_menuIndex == i);
                	else
                		drawMenuItem(getString(baseText + i), 50, startY + SELECT_MENU_START_Y[menuCount - 1 - (disableMenu == -1 ? 0 : 1)] + ((menuCount == 2 ? 30 : 18) * num), s_menuIndex == i);

                    // disableIndex is a bit mask over item positions, and a set bit adds the
                    // flashing "new" marker after that item.
                    if ((disableIndex & (1 << i)) != 0)
                    {
					    String str = getString(baseText + i);

					    if (str.toUpperCase().equals(getString(815).toUpperCase()))
					    {
						    byte [] form;
						    form = new byte [7];
						    // Builds a 7-byte formation label, with the bytes read from the
						    // formation table at even positions and byte 45 ('-') in between. Each
						    // formation record is 67 bytes long, and its digits start at offset 1.
						    for (int j = 0; j < form.length; ++j)
						    {
							    if ((j & 1) == 1)
							    {
								    form[j] = (byte)45;
							    }
							    else
							    {
								    form[j] = s_formation[Team0selForm * 67 + 1 + j / 2];
							    }
						    }
						    str += " (" + new String(form) + ")";
					    }
					    else if (str.toUpperCase().equals(getString(817).toUpperCase()))
					    {
						    str += " (" + (getString(1 + CTeam.s_team0.m_tacticSelTypeForView)) + ")";
					    }

					    // This y position leaves out startY, so under state 8388608 the marker
					    // sits 10 pixels above its item.
					    drawFlashNew(55 + getImageStringLen(str, 1), SELECT_MENU_START_Y[menuCount - 1 - (disableMenu == -1 ? 0 : 1)] + ((menuCount == 2 ? 30 : 18) * num));
                    }
                }
            }
        }
    }
    private static void drawSelectMenu(int baseText, int menuCount, int disableIndex)
	{
        drawSelectMenu(baseText, menuCount, -1, disableIndex);
    }

    private static void drawFlashNew(int x, int y) {//闪烁新标志
        spr_MenuView.PaintModule(g, 45, x,       y,       0);
        // Toggles between modules 46 and 47 every two ticks of s_ctrMenu to make the marker blink.
        spr_MenuView.PaintModule(g, 46 + (s_ctrMenu % 4 < 2 ? 1 : 0), x - 1, y - 1,   0);
    }
	
	/**
	 * Renders one frame of the current level-1 menu state and handles its input in the same pass.
	 * Drawing and input are interleaved, so an early return skips the rest of that state's input
	 * handling for the frame.
	 */
	private static void drawLevel1State() {

		// The full background is skipped for states that paint their own screen (36, 43, 32, 38),
		// and for state 35 while s_updateDateFlag is 1.
		if (s_curState != 36 && s_curState != 43 && 32 != s_curState && s_curState != 38
				&& (s_updateDateFlag != 1 || s_curState != 35)&& s_curState!=38)
			drawBackGround(5, false);
		switch (s_curState) {

			case 32 : {
				g.drawImage(img_splash, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.setColor(4362913);
				g.drawImage(img_splash_plus, 120, 232, Graphics.HCENTER | Graphics.TOP);
				// deltaY alternates between 0 and 2 on a five-frame cycle (ctr%5 of 3 or 4 gives
				// 2). The two arrow modules therefore bob in opposite directions.
				int deltaY = ctrGame % 5 > 2 ? 2 : 0;
				// Both arrows are centered using the width of module 2, so module 3 is assumed to
				// be the same width.
				spr_MenuView.PaintModule(g, 2, (240 - spr_MenuView._modules_w[2]) >> 1, 220 - deltaY, 0);
				spr_MenuView.PaintModule(g, 3, (240 - spr_MenuView._modules_w[2]) >> 1, 260 + deltaY, 0);
				// The label string id is 232 plus the menu index, so entries 0..5 map to strings
				// 232..237.
				drawImageString(g, getString(232 + s_menuIndex), 120, 240, 1, 18, s_menuIndex == 2 ? 4 : 1);

				if (s_menuIndex == 2 && !s_wasMoreGame&&s_ctrMenu%4<2)
					drawFlashNew((240 + getMaxSubstringLen(getString(234) + 172) >> 1), 236);

				// This menu state asks for a redraw every frame so the bobbing arrows and flashing
				// marker keep animating.
				s_shouldUpdate = true;
				// While the overwrite confirm is shown, all other input is ignored. Only choice 0
				// proceeds to start; otherwise the dialog closes and this frame ends.
				if (s_needDrawConfirm) {
					drawConfirmRect(getString(58), 5, -20, -1, 2, true);
					if (Device.haveKeyPressed(256)) {
						s_needDrawConfirm = false;
						if (s_confirmIndex == 0) {
							s_shouldContinue = true;
						}
					}
					if (!s_shouldContinue)
						return;
				}

				// The quit confirm also consumes the frame until key 256. Choice 0 calls quit(),
				// and any other choice just closes the dialog.
				if (s_needDrawConfirm1) {
					drawConfirmRect(getString(340), 5, -20, -1, 2, true);
					if (Device.haveKeyPressed(256)) {
						s_scrollY=0;
						s_isScorllBegin=true;
						if (s_confirmIndex != 0) {
							s_needDrawConfirm1 = false;						
							return;
						}
						quit();
					} else
						return;
				}

				// Once continuing, this branch runs every frame and never reaches the menu input
				// below. It shows the loading bar, where flag -1 counts as progress 0, and clears
				// or loads records depending on the entry.
				if (s_shouldContinue) {
					s_leftBottomStr = "";
					s_rightBottomStr = "";
					drawLoadBackGround(160, true);
					drawImageString(g, getString(52), 120, 168, 1, 18, 2);
					drawLoadRate(65, 182, 110, s_updateDateFlag == -1 ? 0 : s_updateDateFlag, 8);
					System.out.println("drawingLoadingBar");
					Device.stopSound();

					// Entry 0 starts over by wiping stored records. Every other path that sets
					// s_shouldContinue loads the saved career instead.
					if (s_menuIndex == 0) {
						clearAllRecords();
					} else {
						loadMyRecord();
					}
					return;
				}

				int softKey = GetSelectedRectangleID();
				if (softKey == 1 || softKey == 3) {
					System.out.println("uparrow pressed --------  111 s_menuIndex : " + s_menuIndex);
					// Up/down wraps over six entries. Entry 1 is skipped when no league is chosen
					// (s_myLeagueIndex == -1), since it needs an existing career.
					s_menuIndex = changeValueLoop(softKey == 1 ? s_menuIndex - 1 : s_menuIndex + 1, 6);
					if (s_menuIndex == 1 && s_myLeagueIndex == -1)
						s_menuIndex = changeValueLoop(softKey == 1 ? s_menuIndex - 1 : s_menuIndex + 1, 6);
					System.out.println("uparrow  s_menuIndex : " + s_menuIndex);
				}
				if (Device.haveKeyPressed(17)) {
					// Key 17 moves the selection the same way. The extra steps skip entry 1
					// without a league and entry 2 without a more-games option; after skipping 2,
					// entry 1 is checked again because the two can be adjacent.
					s_menuIndex = changeSelect(1, 16, s_menuIndex, 6, true);
					if (s_menuIndex == 1 && s_myLeagueIndex == -1)
						s_menuIndex = changeSelect(1, 16, s_menuIndex, 6, true);
					if (!s_hasMoreGame && s_menuIndex == 2) {
						s_menuIndex = changeSelect(1, 16, s_menuIndex, 6, true);
						if (s_menuIndex == 1 && s_myLeagueIndex == -1)
							s_menuIndex = changeSelect(1, 16, s_menuIndex, 6, true);
					}
				}

				// Touch confirm (rect 2 or 6) and key 8448 run the same action table below. Keep
				// the two branches identical.
				if (softKey == 2 || softKey == 6)// 按紐選中
				{
					if (s_menuIndex == 0) {
						// Starting a new game with an existing league first asks for confirmation.
						// The default choice is 1, so the safe answer is preselected.
						if (s_myLeagueIndex != -1 && !s_shouldContinue) {
							s_confirmIndex = 1;
							s_needDrawConfirm = true;
							return;
						}
						s_shouldContinue = true;
						return;
					} else if (s_menuIndex == 4) {
						changeMenuState(40);
						s_scrollY=-130;
						return;
					}else if (s_menuIndex == 2) {
						// Entering the more-games screen frees resources and switches to state 38
						// before IGP starts. The first visit is recorded by a load, flag set, and
						// save, so the flag persists without losing other saved data.
						stopSound();
						freeAllRes(1);
						changeMenuState(38);
						IGP.enterIGP(getString(52), 0);
						if (!Device.s_wasMoreGame) {
							saveLoadCupAndLeagueTeam(false);
							s_wasMoreGame = true;
							saveLoadCupAndLeagueTeam(true);
						}
						return;
					} else if (s_menuIndex == 3) {
						changeMenuState(39);
						return;
					} else if (s_menuIndex == 5) {
						s_confirmIndex = 1;
						s_needDrawConfirm1 = true;
						return;
					}

					// Entries with no action of their own, such as 1, continue the saved career
					// only when a league exists.
					if (s_myLeagueIndex != -1)
						s_shouldContinue = true;
				} else if (Device.haveKeyPressed(8448)) {
					if (s_menuIndex == 0) {
						if (s_myLeagueIndex != -1 && !s_shouldContinue) {
							s_confirmIndex = 1;
							s_needDrawConfirm = true;
							return;
						}
						s_shouldContinue = true;
						return;
					} else if (s_menuIndex == 4) {
						changeMenuState(40);
						s_scrollY=-130;
						return;
					}else  if (s_menuIndex == 2) {
						stopSound();
						freeAllRes(1);
						changeMenuState(38);
						IGP.enterIGP(getString(52), 0);
						if (!Device.s_wasMoreGame) {
							saveLoadCupAndLeagueTeam(false);
							s_wasMoreGame = true;
							saveLoadCupAndLeagueTeam(true);
						}
						return;
					} else if (s_menuIndex == 3) {
						changeMenuState(39);
						return;
					} else if (s_menuIndex == 5) {
						s_confirmIndex = 1;
						s_needDrawConfirm1 = true;
						return;
					}

					if (s_myLeagueIndex != -1)
						s_shouldContinue = true;

				}
				break;
			}
			case 34 :
				s_shouldUpdate = true;
				drawImageString(g, "A", 10, 10, 1, 1, 1);
				drawManagerInfo();
				// device_b_regOnce is a one-shot request that resets touch registration and is
				// then cleared.
				if (device_b_regOnce) {
					b_registeredOnce = false;
					device_b_regOnce = false;
				}
				break;
			case 35 : {
				// The previous screen's touch rectangles are dropped and the two league rows are
				// registered. This is done once per entry into the state.
				if (b_LEAGUE_registeredOnce) {
					System.out.println("L1_STATE_OPTION");
					Device.RemoveRectangle(114, 216, 11, 8, 1);
					Device.RemoveRectangle(47, 235, 107, 12, 2);
					Device.RemoveRectangle(114, 259, 11, 8, 3);
					Device.RemoveRectangle(162, 110, 6, 10, 1);
					Device.RemoveRectangle(193, 110, 6, 10, 2);

					Device.RemoveRectangle(153, 129, 6, 10, 4);
					Device.RemoveRectangle(202, 129, 6, 10, 5);

					Device.RemoveRectangle(159, 150, 6, 10, 8);
					Device.RemoveRectangle(169, 150, 6, 10, 9);

					Device.RemoveRectangle(162, 110, 37, 10, 10);
					Device.RemoveRectangle(153, 129, 55, 10, 11);
					Device.RemoveRectangle(153, 129, 55, 10, 11);
					Device.RemoveRectangle(153, 129, 55, 10, 11);
					Device.RemoveRectangle(159, 150, 42, 10, 12);

					Device.RemoveRectangle(30, 58, 71, 14, 1);
					Device.RemoveRectangle(30, 91, 50, 14, 2);
					Device.RemoveRectangle(30, 122, 50, 14, 3);
					Device.RemoveRectangle(30, 155, 65, 14, 4);
					Device.RemoveRectangle(30, 186, 74, 14, 5);
					Device.RegisterRectangle(41, 107, 130, 14, 1);
					Device.RegisterRectangle(41, 138, 146, 14, 2);

					b_LEAGUE_registeredOnce = false;
				}
				drawLeagueSelect(0);
				if (Device.haveKeyPressed(8448) || sid == 6) {
					ReadyForNextRegistration();
					// The league index packs the country and the row: country*2 plus the selected
					// row, so country 3 row 1 gives 7.
					s_myLeagueIndex = s_menuIndex + (s_mySelectedCountry << 1);
					Device.initLeagueCycle(s_myLeagueIndex, true, true);
					// The league cycle and teams are set up before state 36 so the team screen has
					// club data to draw.
					setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
					loadTeam(0, s_clIndex[0], 0);
					changeMenuState(36);
				} else if (Device.haveKeyPressed(4096) || sid == 7) {
					ReadyForNextRegistration();
					changeMenuState(37);
					// Going back to country select re-arms that state's one-time rectangle
					// cleanup.
					b_COUNTRY_registeredOnce = true;
				}
				if (device_b_regOnce) {
					device_b_regOnce = false;
				}
				break;
			}
			case 36 :
				// All touch rectangles are cleared on the first frame only. The flag is then set
				// so state 35 cleans up again on return.
				if (!b_LEAGUE_registeredOnce) {
					ClearRegisteredTouchScreenRectangles();
				}
				b_LEAGUE_registeredOnce = true;

				drawSelectTeam();
				break;
			case 37 :
				if (b_COUNTRY_registeredOnce) {
					Device.RemoveRectangle(159, 129, 43, 10, 11);
					Device.RemoveRectangle(165, 150, 30, 10, 12);

					Device.RemoveRectangle(100, 74, 109, 13, 1);
					Device.RemoveRectangle(96, 96, 111, 13, 2);
					Device.RemoveRectangle(118, 124, 25, 11, 3);
					Device.RemoveRectangle(147, 124, 25, 11, 4);
					Device.RemoveRectangle(180, 124, 39, 11, 5);

					Device.RemoveRectangle(160, 150, 20, 12, 8);
					Device.RemoveRectangle(160, 175, 20, 12, 9);
					Device.RemoveRectangle(99, 169, 42, 19, 10);
				}
				drawCountrySelect(0, false);
				if (device_b_regOnce) {
					b_registeredOnce = false;
					device_b_regOnce = false;
				}
				break;

			case 38 : {
				// One-time swap from main-menu rectangles to the left/right arrow rectangles of
				// the IGP screen.
				if (b_IGP_registeredOnce) {
					Device.RemoveRectangle(114, 216, 11, 8, 1);
					Device.RemoveRectangle(47, 235, 107, 12, 2);
					Device.RemoveRectangle(114, 259, 11, 8, 3);

					Device.RegisterRectangle(1, 136, 20, 27, 1);
					Device.RegisterRectangle(218, 136, 20, 27, 2);

					b_IGP_registeredOnce = false;
					b_registeredOnce = false;
				}

				// Touch and keys are translated into the single key code IGP expects. Physical
				// keys are checked last, so they win over touch in the same frame.
				int key = 0;
				int softKey = GetSelectedRectangleID();
				if (softKey == 6) {
					key = 25;
				} else if (softKey == 7) {
					key = 26;
				} else if (softKey == 1) {
					key = 23;
				} else if (softKey == 2) {
					key = 24;
				}
				if (Device.haveKeyPressed(8448)) {
					key = 25;
				} else if (Device.haveKeyPressed(1)) {
					key = 21;
				} else if (Device.haveKeyPressed(16)) {
					key = 32;
				} else if (Device.haveKeyPressed(64)) {
					key = 23;
				} else if (Device.haveKeyPressed(4)) {
					key = 24;
				} else if (haveKeyPressed(4096)) {
					key = 26;
				}

				// IGP reports when it is finished; the menu is restored without a forced redraw.
				if (IGP.updateIGP(key)) {
					changeMenuState(32);
					s_updateMenu = false;
				}

				IGP.paintIGP(g);

				break;
			}
			case 39 : {
				System.out.println("L1_STATE_OPTION  b_registeredOnce "+b_registeredOnce);
				if (b_option_registeredOnce) {
					System.out.println("L1_STATE_OPTION");
					Device.RemoveRectangle(114, 216, 11, 8, 1);
					Device.RemoveRectangle(47, 235, 107, 12, 2);
					Device.RemoveRectangle(114, 259, 11, 8, 3);

					Device.RegisterRectangle(162, 110, 6, 10, 1);
					Device.RegisterRectangle(193, 110, 6, 10, 2);

					Device.RegisterRectangle(153, 129, 6, 10, 4);
					Device.RegisterRectangle(202, 129, 6, 10, 5);

					Device.RegisterRectangle(159, 150, 6, 10, 8);
					Device.RegisterRectangle(169, 150, 6, 10, 9);

					Device.RegisterRectangle(162, 110, 37, 10, 10);
					Device.RegisterRectangle(153, 129, 55, 10, 11);
					Device.RegisterRectangle(159, 150, 42, 10, 12);

					b_option_registeredOnce = false;
				}

				// Option entries start at 2, so indices 0 and 1 left over from the main menu are
				// moved onto the sound row.
				if (s_menuIndex == 0 || s_menuIndex == 1)
					s_menuIndex = 2;

				drawGirlHelp(getString(421 + (s_menuIndex < 2 ? 0 : 1)));

				drawSelectList(getString(541), s_soundOn ? getString(36) : getString(37), 32, 110, 180,
						s_menuIndex == 2, false, s_menuIndex == 2);
			
				drawSelectList(getString(542), getString(SAVEING_TYPE[s_saveLoadType]), 32, 150, 180, s_menuIndex == 4,
						false, s_menuIndex == 4);
				drawSelectList(getString(543) + " ", getString(STR_EXCHANGE_RATE[s_exchangeRateType]) + " $",32, 130, 180, s_menuIndex == 3,
						false, s_menuIndex == 3);

				int softKey = GetSelectedRectangleID();
				if (s_menuIndex == 3 && (softKey == 4 || softKey == 5))
					Device.drawImageString(g, Device.getString(547), 120, 200, 1, 2, 0);
				if (s_menuIndex == 3 && haveKeyPressed(68))
					Device.drawImageString(g, Device.getString(547), 120, 200, 1, 2, 0);
				// Options use indices 2..4 in practice. Wrap-around to 5 or 1 is corrected after
				// key 17 below.
				s_menuIndex = changeSelect(1, 16, s_menuIndex, 6, true);
				
				
				// A first tap on a row selects it, and a second tap on the same row toggles or
				// advances its value.
				if( softKey == 10)
				{
					if( s_menuIndex !=2)
						s_menuIndex=2;
					else
					{
						s_menuIndex=2;
					s_soundOn = !s_soundOn;
					try {
						if (s_soundOn)
							playSound(2);
						else
							stopSound();
					} catch (Exception e) {
					}
					}
				}else
					if( softKey == 11)
					{
						if( s_menuIndex !=3)
							s_menuIndex=3;
						else
						{
						// softKey is 11 here, so the step is always +1. The rate wraps over three
						// values.
						s_exchangeRateType+= (softKey == 4 ? -1: 1);
						computeExchangeRate(changeValueLoop(s_exchangeRateType,3));
						}
					}
					else
						if( softKey == 12)				
						{
							if( s_menuIndex != 4)
								s_menuIndex = 4;
							else
							{
							// softKey is 12 here, so the step is always +1. The type wraps over
							// four values, which index SAVEING_TYPE.
							s_saveLoadType += (softKey == 8 ? -1: 1);
							 s_saveLoadType=(byte) changeValueLoop(s_saveLoadType,4);
						}}
				
				if (Device.haveKeyPressed(17)) {
					System.out.println("!!!!!!!!!!!!s_menuIndex :"+s_menuIndex);
					// Wrap correction keeps the selection inside rows 2..4.
					if( s_menuIndex == 5)
						s_menuIndex = 2;
					else 
						if( s_menuIndex == 1)
							s_menuIndex = 4;

				}
				
				if (s_menuIndex == 4) {
								s_saveLoadType = (byte) changeSelect(64, 4, s_saveLoadType, 4, true);
				} 
				else
					if (s_menuIndex == 3) {
						computeExchangeRate(changeSelect(64, 4, s_exchangeRateType, 3, true));
				} else
					if (s_menuIndex == 2 && haveKeyPressedNoSound(68)) {
						s_soundOn = !s_soundOn;
					
						try {
							if (s_soundOn)
								playSound(2);
							else
								stopSound();
						} catch (Exception e) {
						}
					} 

				// Leaving options re-arms their one-time touch setup and returns to the main menu
				// with the options entry selected.
				if (softKey == 7) {
					b_option_registeredOnce = true;
					changeMenuState(32);
					s_menuIndex = 3;
				}
				if (haveKeyPressed(4096)) {
					b_option_registeredOnce = true;
					changeMenuState(32);
					s_menuIndex = 3;
				}
				if (device_b_regOnce) {
					b_registeredOnce = false;
					device_b_regOnce = false;
				}
				break;
			}
			case 40 : {
				drawScrollAbout(getString(238), 10, 230, 50, 9, 14, 2);
				s_shouldUpdate = true;
				int softKey = GetSelectedRectangleID();
				if (softKey == 7) {
					changeMenuState(32);
				}
				if (haveKeyPressed(4096)) {
					changeMenuState(32);				
				}
				break;
			}
			case 43 : {
				try {
					spr_mainMemu.PaintModule(g, MAIN_MENU_MODULE_MAINMNEU, 0, 15, 0);
					if (s_updateDateFlag == 0) {
						g.setColor(4362913);
						g.fillRoundRect(11, 15 + 23, 218, 179, 15, 15);
						spr_menuBlank.SetCurrentPalette(5);
						spr_menuBlank.PaintFrame(g, 0, 0, 0, 0, 0, 0);
						drawBlackRect(244, 53, 1, 1);
						g.drawImage(s_president, 4, 238, Graphics.TOP | Graphics.LEFT);
						drawWelcome(true);
					}
					drawGirlHelp(getString(247));
				} catch (Exception e) {
				}

				// Loading advances one step per frame: steps 1..5 compute club abilities for slots
				// 0..4, and later steps do the setup phases. Step 9 saves and moves to state 67.
				if (s_updateDateFlag >= 1) {
					drawBlackRect(244, 53, 1, 1);
					drawLoadBackGround(160, true);
					drawImageString(g, getString(52), 120, 168, 1, 18, 2);
					drawLoadRate(65, 182, 110, s_updateDateFlag - 1, 8);
					if (s_updateDateFlag <= 5)
						getAllClubAbility(s_updateDateFlag - 1);
					switch (s_updateDateFlag++)
					{
						case 5 : {
							resortAllClubAbility();
							resortAllCountryClubAbility();
							break;
						}
						case 6 : {
							getMyCupAim();
							getAllClubLeagueAims();
							getMyChampionAim();
							freeAllAims();
							break;
						}
						case 7 : {
							// The opening budget and offer are ten times the team value returned
							// for the human team backup.
							s_moneyBudget = s_MoneyOffer = getRSTeamMoney(s_humanTeamBackUp) * 10;
							s_MoneyRemain = 0;
							s_MoneyBonus = 0;
							countBaseMangerRanks();
							countManagerRanks();
							checkSupperCup();
        					break;
        				}
        				case 8 : {
        					loadTrainingData();
        					freeTrainingData();
        					break;
        				}
        				case 9 : {
        					saveLoadCupAndLeagueTeam(true);
        					changeMenuState(67);
        					break;
        				}
        				default :
        					break;
        			}
        		}
        		// Confirm starts the loading sequence only from the welcome screen (flag 0);
        		// otherwise the back key returns to team select.
        		if (haveKeyPressed(8448) && s_updateDateFlag == 0) {
        			s_updateDateFlag = 1;
        			initClubAbility();
        		} else
    				if( haveKeyPressed(4096))
    				{
    					changeMenuState(36);
    			}
    				break;
    		}
    		default :
    			break;
    	}
    }

    /**
     * Decides whether the menu repaints this frame. A state change suppresses one update, and a
     * redraw request or any key press enables it.
     */
    private static void refreshUpdate() {
        if (!s_changeMenuState) {
            if (s_updateMenu)
		s_updateMenu = false;
	    if (s_shouldUpdate) {
                s_updateMenu = true;
		s_shouldUpdate = false;
	    }
	    if (Device.anyKeyPressed())
			s_updateMenu = true;
		} else
			s_changeMenuState = false;
	}

	/**
	 * Help text of up to two lines is drawn at a fixed row from REPORTER_POSS. Longer text scrolls
	 * and keeps redraws on. The row lookup assumes at least one line.
	 */
	public static void drawGirlHelp(String helpstr) {
		String checkedStr = checkStringDisplayRect(helpstr, 85, 223, false);
		int lines = Device.GetLines(checkedStr);
		if (lines < 3)
			Device.drawStringLines(helpstr, 85, REPORTER_POSS[lines - 1] - 10, 9, 1, 1, 0, -1, false, false, 228, false);
		else {
			Device.drawScrollText(checkedStr, 85, 235, 247, 9, 3, 0);
			s_shouldUpdate = true;
		}
	}
  	public static void drawBackGround(int palette, boolean backGround, int adjust, boolean menuBlank, boolean shouldDrawBlankRectangle, boolean shouldDrawPresident)
  	{
  		if (palette != -1) spr_backGround.SetCurrentPalette(palette);
  		if (backGround) spr_backGround.PaintModule(g, 0, 0, 31, 0);
  		if (adjust > 0 && backGround) spr_backGround.PaintModule(g, 1, 0, 261, 0);
  		if (menuBlank)
  		{
  			if (palette != -1) spr_menuBlank.SetCurrentPalette(palette);
  			spr_menuBlank.PaintFrame(g, (adjust > 0 ? 1 : 0), 0, 0, 0, 0, 0);
  		}
  		if (shouldDrawBlankRectangle)
  		{
  			int i = BACKGROUND_COLORS[2 * spr_backGround._crt_pal];
  			int j = BACKGROUND_COLORS[2 * spr_backGround._crt_pal + 1];
  			CState.drawBlackRect(i, j, (b_ForSubstituteScreen ? 230 : 244), 53, 1, 1);
  			if (b_ForSubstituteScreen) b_ForSubstituteScreen = false;
  		}
  		if (shouldDrawPresident)
  		{
  			if (s_president == null)   // 总统头像
  			{
  				try
  				{
  					s_president = Image.createImage(new DataInputStream(
  					                                    getResourceAsStreamLzma(getString(1149))));
  				}
  				catch (Exception exception)
  				{}
  			}
  			g.drawImage(s_president, 4, 238, 20);
  		}
  	}
  	public static void drawBackGround(int palette, boolean hidePresident)
  	{
  		if (s_updateMenu || ctrGame == 1)
  			drawBackGround(palette, true, 0, true, true, !hidePresident);
  	}

  	private static void drawCountrySelect(int type, boolean draw5League)
  	{ // draw5League: skip the current country
  		System.out.println("get id*****************************");
  		drawGirlHelp(getString(252));
  		int count = 60;
  		for (int i = 0; i < 5 ; i++)
  		{
  			if (draw5League && s_currentCountry == i)
  				i ++;
  			drawMenuItem(getString(s_countryToSelected[i]), 50, count, s_menuIndex == i);
  			s_menuCount = 5 ;
  			if (i == s_menuIndex)
  			{
  				System.out.println("$$$$$$$$$$$SMenuindex s_menuIndex :" + s_menuIndex);
  				drawImageString(g, "(" + s_leagueName[i << 1] + ", " + s_leagueName[(i << 1) + 1] + ")", 50, count + 14, 1, 1, 2);
  			}
  			drawNationFlag(g, i, 32,  count);
  			count += 32;
  		}
  		checkMenuItemClicked();
  		if (haveKeyPressed(8448) || 6 == sid)
  		{
  			ReadyForNextRegistration();
  			s_mySelectedCountry = s_menuIndex;
  			System.out.println(" Select type     COUNTRY_SELECT_TYPE_FRIEND : 1 COUNTRY_SELECT_TYPE_SELECT_TEAM : 0"   );
  			switch (type)
  			{
  				case 0:
  					s_currentCountry = s_menuIndex;
  					changeMenuState(35);
  					break;
  				case 1:
  					changeMenuState(131);
  					break;
  				case 2:
  					changeMenuState(1048578);
  					break;
  				case 3:
  					changeMenuState(2049);
  					break;
  				case 4:
  					changeMenuState(524290);
  					break;
  				default:
  					break;
  			}
  			s_menuIndex = 0;
  		}
  		s_menuIndex = changeSelect(1, 16, s_menuIndex, 5, true);
  		if (draw5League && s_menuIndex == s_currentCountry)
  			s_menuIndex = (s_menuIndex  + 1) % 5;
  	}


    private static void drawLeagueSelect(int type)
    {

		String selectStr = getString(250);
		int selectStrLen = getImageStringLen(selectStr, 0);

		drawNationFlag(g, s_mySelectedCountry, 120 - (selectStrLen >> 1) - 6 - 2, 67);
		drawImageString(g, selectStr, 131, 72, 0, 18, 1);
		drawGirlHelp(getString(LEAGUE_SELECT_STRING[type]));
		for (int leagueIndex = 0; leagueIndex < 2; leagueIndex++) {
			s_menuCount = 2;
			drawMenuItem(s_leagueName[leagueIndex + s_mySelectedCountry * 2] + " (" + s_leagueTeamCount[leagueIndex + s_mySelectedCountry * 2] + " " + getString(259), 40, 110 + 30 * leagueIndex, s_menuIndex == leagueIndex);
		}

		checkMenuItemClicked();

		s_menuIndex = changeSelect(1, 16, s_menuIndex, 2, true);

		s_searchLeagueIndex = -1;
		if (2 == type ||
			1 == type
			)
                {
			s_searchLeagueIndex = s_menuIndex + s_mySelectedCountry * 2;
		}
	}

  	private static void removeAllRS(boolean m_info)
  	{
  		try
  		{

  			RecordStore rs = RecordStore.openRecordStore(s_cupLeageTeamFile, true);
  			if (rs.getNumRecords() > 0)
  			{
  				initSaveTeam();
  				s_SaveBuf = new byte[2672];
  				saveTeam();
  				rs.setRecord(1, s_SaveBuf, 0, 2672);
  			}
  			rs.closeRecordStore();
  			rs = RecordStore.openRecordStore(cupLeagueData, true);
  			if (rs.getNumRecords() > 0)
  			{
  				s_saveLoadCupLeagueBuffer = new byte[1014];
  				rs.setRecord(1, s_saveLoadCupLeagueBuffer, 0, s_saveLoadCupLeagueBuffer.length);
  			}
  			rs.closeRecordStore();
  			rs = RecordStore.openRecordStore("ct", true);
  			if (rs.getNumRecords() > 0)
  			{
  				s_cupAndLeagueResultBuffer = new byte[4608];
  				rs.setRecord(1, s_cupAndLeagueResultBuffer, 0, s_cupAndLeagueResultBuffer.length);
  			}
  			rs.closeRecordStore();
  			rs = RecordStore.openRecordStore("otherCupLeagueData", true);
  			if (rs.getNumRecords() > 0)
  			{
  				s_otherCupLeagueDataBuffer = new byte[4530];
  				rs.setRecord(1, s_otherCupLeagueDataBuffer, 0, s_otherCupLeagueDataBuffer.length);
  			}
  			rs.closeRecordStore();
  			rs = RecordStore.openRecordStore("rm", true);
  			if (rs.getNumRecords() > 0)
  			{
  				s_myTeamData = new byte[752];
  				rs.setRecord(1, s_myTeamData, 0, 752);
  			}
  			rs.closeRecordStore();


  			rs = RecordStore.openRecordStore("rfm_db_team", true);
  			if (rs.getNumRecords() > 0)
  			{
  				clearByteArray(s_rsTeamInfo, (byte)0);
  				buildRSTeamInfo();
  				rs.setRecord(1, s_rsTeamInfo, 0, s_totalTeamCount * 64);
  			}
  			rs.closeRecordStore();

  			rs = RecordStore.openRecordStore("rfm_db_player", true);
  			if (rs.getNumRecords() > 0)
  			{
  				clearByteArray(s_rsPlayerInfo, (byte)0);
  				buildRSPlayerInfo();
  				rs.setRecord(1, s_rsPlayerInfo, 0, s_totalPlayerCount * 31);
  			}
  			rs.closeRecordStore();

  			rs = RecordStore.openRecordStore(RS_EVENTS_INFO, true);   // event
  			if (rs.getNumRecords() > 0)
  			{
  				rs.setRecord(1, new byte[2001], 0, 2001);
  			}
  			rs.closeRecordStore();

  			if (m_info)
  			{
  				rs = RecordStore.openRecordStore("minfo", true);
  				if (rs.getNumRecords() > 0)
  				{
  					rs.setRecord(1, new byte[60], 0, 60);
  				}
  				rs.closeRecordStore();
  			}
  			rs = RecordStore.openRecordStore("rfm_db_transfer", true);
  			if (rs.getNumRecords() > 0)
  			{
  				rs.setRecord(1, new byte[301], 0, 301);
  				buildRSTransferInfo();
  				rs.setRecord(1, s_rsTransferInfo , 0, 301);
  			}
  			rs.closeRecordStore();
  		}
  		catch (Exception e)
  		{
  		}

  	}

  	private static void loadMyRecord()
  	{
  		try
  		{
  			// one loading step per call; the steps in between only collect garbage
  			switch (s_updateDateFlag++)
  			{
  				case 0:
  					saveLoadAllGameRecord(false);
  					s_shouldContinue = true;
  					break;
  				case 2:
  					loadScoutAndCoachInfo();// 教练
  					if (img_menuStatus == null) img_menuStatus = createImageFormSprite(getString(1138), 0);
  					break;
  				case 4:
  					countTotalPlayer();
  					break;
  				case 6:
  					initLeagueCycle(s_myLeagueIndex, !s_enterLeague, false);
  					loadTeam(0, s_humanTeamBackUp, 0);// 所属リーグに加入
  					break;
  				case 8:
  					changeMenuState(136);
  					s_shouldContinue = false;
  					s_isUpdataFromLoad = true;
  					break;
  				default:
  					System.gc();
  					Thread.sleep(10L);
  					break;
  			}
  		}
  		catch (Exception e) { }

  	}

  	private static void clearAllRecords()
  	{
  		try
  		{
  			switch (s_updateDateFlag++)
  			{
  				case 0:
  					removeAllRS(true);
  					s_managerInfoValue[1] = "";
  					s_managerInfoValue[0] = "";
  					s_MoneyBonus = 0;
  					s_MoneyOffer = 0;
  					s_inputDayIndex = 0;
  					s_inputMonthIndex = 0;
  					s_inputYearIndex = 0;
  					s_isPause = false;
  					s_inputTextValue.setLength(0);
  					s_inputTextValue.append("");
                                        break;
  				case 4:
  					saveLoadRSTeamInfo(false);
                                        break;
  				case 6:
  					saveLoadRSPlayerInfo(false);
  					saveloadMyTeamInfo(false);
  					saveLoadRSTransferInfo(false);
                                        break;
  				case 8:
  					saveLoadEventsInfo(false);
  					saveLoadCupAndLeagueTeam(false);
  					s_myLeagueIndex = -1;
  					countTotalPlayer();
  					readScoutInfo();
  					readCoachInfo();
  					if (img_menuStatus == null) img_menuStatus = createImageFormSprite(getString(1138), 0);
  					changeMenuState(34);
  					s_inputYearIndex = 30;
  					img_splash = null;
  					img_splash_plus = null;
  					break;
  				default:
  					System.gc();
  					Thread.sleep(10L);
  					break;
  			}
  		}
  		catch (Exception e) { }
  	}

  	private static void countTotalPlayer()
  	{
  		s_totalPlayerValue = new int[s_totalPlayerCount];
  		s_totalPlayerName = new String[s_totalPlayerCount];
  		{
  			for (int i = 0; i < s_totalPlayerCount; i++)
  			{
  				s_totalPlayerValue[i] = getPlayerValue2(i);
  				s_totalPlayerName[i] = getPlayerName2(i);
  			}
  		}
  	}

   private static void drawLevel2State()
  {
    if (s_curState == 69) {
      s_updateMenu = true;
    }

    if (74 == s_curState) {
      drawBackGround(-1, false);
    } else if ((68 == s_curState) || (75 == s_curState)) {
      drawBackGround(0, false);
    } else {
      drawBackGround(5, false);
    }
    switch (s_curState)
    {
      case 66:
        s_shouldUpdate = true;
        drawNewSeason();
        if ((haveKeyPressed(8448)) && (s_updateDateFlag >= 11)) {
          changeMenuState(67);
        }
        break;
      case 67:
        s_shouldUpdate = true;
        drawSeasonSum(0, s_updateDateFlag);
        if (s_updateDateFlag == 1) {
          s_leftBottomStr = getString(211);
        }
        else {
          s_leftBottomStr = null;
        }
        if (haveKeyPressed(8448))
        {
          if (s_updateDateFlag == 0)
          {
            s_updateDateFlag = 1;
            return;
          }

        if (s_currentYear >= 2008) {
            changeMenuState(68);
          } else
            goTheFirstday();

          if (s_currentYear > 2007) {
            s_myManagerHistoryIndex += 1;
          }
          s_myManagerHistory[(s_myManagerHistoryIndex * 2 + 0)] = ((byte)s_humanTeamBackUp);
          try {
            s_president = Image.createImage(new DataInputStream(getResourceAsStreamLzma(getString(1149))));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
      case 69:
        drawSeasonSum(2, s_updateDateFlag);
        drawMenuArrow(120, 139, 108, 1);
        if (haveKeyPressed(68)) {
          s_updateDateFlag = changeSelect(64, 4, s_updateDateFlag, 2, true);
        }
        if (haveKeyPressed(8448))
        {
          if (s_isGameOver)
            changeMenuState(71);
          else
            changeMenuState(66);
        }
        break;
      case 70:
        s_shouldUpdate = true;
        drawMangerPersonalInfo();
        drawGirlHelp(getString(263));

        s_managerObjective2 = changeSelect(64, 4, s_managerObjective2, 9, true);
        if ((haveKeyPressed(8448)) && (s_managerObjective2 != s_managerObjective))
        {
          changeMenuState(136);

          s_needNewStyle = false;
        }

        break;
      case 71:
        drawImageString(g, getString(77), 120, 60, 0, 18, 1);

        drawStringLines(getString((s_gameOverType == 3) ? 1189 : 
        	(s_gameOverType == 4) ? 1219 : 1188),
          18,
          90,
          CHAR_H[1],
          1,
          1,
          2,
          -1,
          false, true,228,false);

        if (haveKeyPressed(8448))
        {
          changeMenuState(32);
          s_shouldContinue = false;
        }
        break;

      case 68:
        boolean listResult;
        if (s_menuViewMode == 0)
          listResult = drawFreePlayerList();
        else {
          listResult = drawPlayerList(-1);
        }
        if (haveKeyPressed(2048)) {
          s_menuViewMode = (++s_menuViewMode % 2);
          s_mySelectPlayerList = 2;
          if (s_menuViewMode == 1) {
            s_selectedIndex = (s_playerListBeginIndex + s_menuIndex);
            s_beginIndex = s_playerListBeginIndex;
          }
          else {
            s_playerListBeginIndex = s_selectedIndex / 11 * 11;
            s_menuIndex = (s_selectedIndex % 11);
          }
          return;
        }if (haveKeyPressed(256) && !listResult) {
          s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];
          changeMenuState(129);
        } else if (haveKeyPressed(8192)) {
          s_needDrawConfirm = true;
        }
        break;

      case 74:
        drawMenuPlayerResultReport();

        break;
      case 72:
        if (s_menuViewMode == 0)
          drawFreePlayerList();
        else {
          drawPlayerList(-1);
        }
        if (haveKeyPressed(2048)) {
          s_menuViewMode = (++s_menuViewMode % 2);
          s_mySelectPlayerList = 2;
          if (s_menuViewMode == 1) {
            s_selectedIndex = (s_playerListBeginIndex + s_menuIndex);
            s_beginIndex = s_playerListBeginIndex;
          }
          else {
            s_playerListBeginIndex = s_selectedIndex / 11 * 11;
            s_menuIndex = (s_selectedIndex % 11);
          }
          return;
        }
        if (haveKeyPressed(256)) {
          s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];
          changeMenuState(73);
        } else if (haveKeyPressed(8192))
        {
          changeMenuState(133);
        }
        break;
      case 73:
        drawMenuContract();
        break;
      case 75:
        drawImageString(g, getString(773), 120, 150, 1, 2, 2);
        if (s_ctrMenu > 10) {
          doFreeSort(s_menuButtonIndex, false);
          changeMenuState(68);
        }
        break;
    }
  }

  private static void goTheFirstday()
  {
    s_dayWorkIndex = 3;
    s_curMonthIndex = 0;
    decodeMonthWork(s_curMonthIndex, s_myLeagueIndex, false, false);
    for (int i = 3; i < 40; i++) {
      s_dayWorkIndex += 1;
      if (s_dayWorkIndex == 8) {
        s_dayWorkIndex = 0;
        s_curMonthIndex += 1;
        decodeMonthWork(s_curMonthIndex, s_myLeagueIndex, false, false);
      }
      deCodeCurWork(s_dayWorkIndex, false, s_curMonthIndex, 3, 3);
      if ((s_dayWorkType == 3) && (s_dayWorkContent < 3) && (s_enableCharption))
      {
        s_nextChamptionMatch[(s_dayWorkContent * 2)] = ((byte)s_clIndex[s_humanTeamId]);
        s_nextChamptionMatch[(s_dayWorkContent * 2 + 1)] = ((byte)s_clIndex[s_otherTeamId]);
      }
      else if ((s_dayWorkType == 2) && (!s_skipFirstQulity) && (s_dayWorkContent == 0) && (s_enableNationCup))
      {
        deCodeCurWork(s_dayWorkIndex, false, s_curMonthIndex, 3, 2);
        s_nextNationMatch[0] = ((byte)s_clIndex[s_humanTeamId]);
        s_nextNationMatch[1] = ((byte)s_clIndex[s_otherTeamId]);
      }
    }
    changeMenuState(136);
    initCupRecord();
    clearByteArray(s_resultAll, (byte)-1);
    s_curMonthIndex = 0;
    s_dayWorkIndex = 0;
    decodeMonthWork(s_curMonthIndex, s_myLeagueIndex, false, false);
    deCodeCurWork(s_dayWorkIndex % 8, false, s_curMonthIndex, 0, -1);
  }

  private static void drawNewSeason() {
    	if (s_updateDateFlag >= 11)
    		drawWelcome(false);
    	else if (s_updateDateFlag < 11)
    	{
    		drawLoadBackGround(100, true);
    		drawImageString(g, getString(52), 120, 108, 1, 18, 2);
    		drawLoadRate(65, 122, 110, (s_updateDateFlag != -1) ? s_updateDateFlag : 0, 10);
    	}

    	switch (s_updateDateFlag)
    	{
    		case 0:
    			if (s_myofferedTeam != -1)
    			{
    				initNewClub();
    			}
    			else
    				s_myLastLeagueIndex = s_myLeagueIndex;
    			initClubAbility();
    			break;
    		case 1:
                            break;
    		case 2:
    			if (s_currentYear > 2007)
    			{
    				getAllGameResult();
    			}
    			break;
    		case 3:
    		case 4:
    		case 5:
    		case 6:
    		case 7:
    			getAllClubAbility(s_updateDateFlag - 3);
    			break;
    		case 8:
    			resortAllClubAbility();
    			resortAllCountryClubAbility();
    			getAllClubCupAims();
    			getAllClubLeagueAims();
    			getAllClubChampionAims();
    			break;
    		case 9:
    			if (s_currentYear > 2007)
                        {
    				for (int i = 0; i < s_allLeagueTeam.length; i++)
                                 {
    					setClubMoney((short)i);
                                        }}
    			break;
    		case 10:
    			if (s_currentYear > 2007)
    			{
    				resortAllLeagueTeams(true);
    				resortAllCupTeams();
    			}
    			break;
    		case 11:
    			if (s_currentYear > 2007)
    			{
    				for (int i = 0; i < s_allLeagueTeam.length; i++)
    					countSalaryLimit((short)i);
    				newSeasonInit();
    			}
    			countBaseMangerRanks();
    			countManagerRanks();
    			freeAllAims();
    			s_shouldUpdate = true;
    			break;
    		default:
    			break;
    	}
    	s_updateDateFlag++;
    }


	
	private static void 	  drawWelcome( boolean isDrawClub )
	{
		if(isDrawClub){
			drawStringLines(getString(264) +" ^^"+ getTeamName(s_humanTeamBackUp), 120, 65, 10, 0, 2, 1, -1, false , false, 223, false);
		}
		
		drawImageString(g, s_leagueName[s_myLeagueIndex], 120, 145 - (isDrawClub ? 0 : 40), 0, 18, 1);	

		drawImageString(g, s_currentYear + "-" + (s_currentYear + 1) + "  " + getString(265), 120, 165 - (isDrawClub ? 0 : 40), 0, 18, 1);
	}
	
	private static void 	  drawSeasonSum( int g_state , int pageIndex)
	{
		switch(pageIndex){
		
			case 0:
				drawImageString(g, g_state == 2 ? getString(280) : getString(279), 120, 60, 0, 18, 1);
				drawImageString(g,getString(281), 30, 90, 1, 1, 2);
				// Aims 0 and 1 both map to the first aim text. Odd league indices use the second
				// aim table.
				drawImageString(g, s_myLeagueAim == -1 ? getString(282) : ( g_state != 0 ? getLeagueRankPlus(s_myLeagueAim) : ((s_myLeagueIndex & 1) != 0 ? getString(LEAGUE2_AIMS[s_myLeagueAim >= 1 ? s_myLeagueAim - 1 : 0]) : getString(LEAGUE_AIMS[s_myLeagueAim >= 1 ? s_myLeagueAim - 1 : 0]))), 30, 102, 1, 1, 1);
				drawImageString(g,getString(283), 30, 122, 1, 1, 2);
				// Outside state 2, the nation cup aim is raised to at least 1.
				drawImageString(g,getString(NATION_CUP_AIMS[g_state == 2 ? s_myNationCupAim : s_myNationCupAim >= 1 ? s_myNationCupAim : 1]), 30, 134, 1, 1, 1);
				if(s_enableCharption || (g_state == 2 && s_mangerResult[2] != -2))
				{
					drawImageString(g,getString(284), 30, 154, 1, 1, 2);	
					drawImageString(g,getString(CHAMPION_AIMS[s_myChampionAim]), 30, 166, 1, 1, 1);
				}
				
				if(g_state != 2 ){
					String strIntro = getString(285);
					
					// Spaces in the inserted text are turned into backtick pieces, and the whole
					// value is wrapped in backticks.
					strIntro = replaceString(strIntro, "LEAGUE_RANK", "`"+replaceString(replaceAllString((s_myLeagueIndex & 1) != 0 ? getString(LEAGUE2_AIMS[s_myLeagueAim >= 1 ? s_myLeagueAim - 1 : 0]) : getString(LEAGUE_AIMS[s_myLeagueAim >= 1 ? s_myLeagueAim - 1 : 0]),' ',"``"),"``","` `")+"`");
					strIntro = replaceString(strIntro, "NATION_LEAGUE", "`"+replaceString(replaceAllString(getString(NATION_CUP_AIMS[g_state == 2 ? s_myNationCupAim : s_myNationCupAim >= 1 ? s_myNationCupAim : 1]),' ',"``"),"``","` `")+"`");

					if(s_enableCharption || (g_state == 2 && s_mangerResult[2] != -2))
					{
						// Replaces the intro built above with the champion variant, so the league
						// and cup values are inserted again.
						strIntro = getString(286);
						strIntro = replaceString(strIntro, "LEAGUE_RANK", "`"+replaceString(replaceAllString((s_myLeagueIndex & 1) != 0 ? getString(LEAGUE2_AIMS[s_myLeagueAim >= 1 ? s_myLeagueAim - 1 : 0]) : getString(LEAGUE_AIMS[s_myLeagueAim >= 1 ? s_myLeagueAim - 1 : 0]),' ',"``"),"``","` `")+"`");
						strIntro = replaceString(strIntro, "NATION_LEAGUE", "`"+replaceString(replaceAllString(getString(NATION_CUP_AIMS[g_state == 2 ? s_myNationCupAim : s_myNationCupAim >= 1 ? s_myNationCupAim : 1]),' ',"``"),"``","` `")+"`");
						strIntro = replaceString(strIntro, "CHAMPION_RANK", "`"+replaceString(replaceAllString(getString(CHAMPION_AIMS[s_myChampionAim]),' ',"``"),"``","` `")+"`");
					}
					
					// Only the 2007 season appends the extra text.
					if(s_currentYear == 2007){
						strIntro += (" " + getString(1192));
					}//end if
					
					drawGirlHelp(strIntro);
				}
				break;
			
			case 1:
				drawImageString(g,getString(287), 15, 75, 1, 1, 2);
				// Total budget is the remaining budget plus twelve times the monthly team salary.
				drawImageString(g,kMoney( s_moneyBudget + getTeamSalary( s_humanTeamBackUp ) * 12 ), 228, 75, 1, 4, 1);
				
				// State 0 draws divider lines in blue, other states in green.
				if(g_state == 0)
					g.setColor(40, 133, 255);
				else
					g.setColor(55, 227, 108);
				
				drawBrokenLine(15, 91,228, 91, 3, 2 , 0 );
		        
				drawImageString(g,getString(288), 15, 95, 1, 1, 2);
				drawImageString(g,kMoney(  s_moneyBudget ), 228, 95, 1, 4, 1);
				
				if(g_state != 0 )
				{
					drawImageString(g,g_state == 2 ? getString(289) : getString(290), 120, 60, 0, 18, 1);
			        drawImageString(g,getString(291), 15, 114, 1, 1, 2);
			        drawImageString(g,kMoney( s_moneyUsed ), 228, 114, 1, 4, 1);
			        drawImageString(g,getString(292), 15, 130, 1, 1, 2);
			        drawImageString(g,kMoney( s_moneyEarned ), 228, 130, 1, 4, 1);
			        drawImageString(g,getString( 293 ), 15, 146, 1,1,2);
			        drawImageString(g,kMoney( getTeamMoney( s_humanTeamBackUp ) ), 228, 146, 1, 4, 1);

			        g.setColor(55, 227, 108);
			        drawBrokenLine(15, 163, 228, 163, 3, 2 , 0 );
			        
			        drawImageString(g,getString(294), 15, 167, 1, 1, 2);
			        // Salary rows are monthly figures times 12, giving yearly amounts.
			        drawImageString(g,kMoney( getTeamSalary( s_humanTeamBackUp ) * 12 ), 228, 167, 1, 4, 1);
			        
			        drawImageString(g,getString(291) , 15, 186, 1,1,2);
			        drawImageString(g,kMoney( s_salaryUsed * 12), 228, 186, 1, 4, 1);
			        drawImageString(g,getString(293), 15, 201, 1,1,2);
			        // Remaining salary is the monthly salary minus what is used, times 12. It goes
			        // negative if more is used than the salary.
			        drawImageString(g,kMoney( (getTeamSalary( s_humanTeamBackUp ) - s_salaryUsed ) * 12), 228, 201, 1, 4, 1);
				}else{
					
					
					drawImageString(g,getString(290), 120, 60, 0, 18, 1);
					drawImageString(g,getString(295), 15, 109, 1,1,2);
					drawImageString(g,kMoney( s_MoneyOffer ), 228, 109, 1, 4, 1);
					drawImageString(g,getString(296), 15, 123, 1,1,2);
					drawImageString(g,kMoney( s_MoneyBonus ), 228, 123, 1, 4, 1);
					drawImageString(g,getString( 297 ), 15, 136, 1,1,2);
			        drawImageString(g,kMoney( s_MoneyRemain ), 228, 136, 1, 4, 1);
					
					
			        g.setColor(40, 133, 255);
			        drawBrokenLine(15, 153, 228, 153, 3, 2 , 0 );

				
			        drawImageString(g,getString(294), 15, 157, 1, 1, 2);
			        drawImageString(g,kMoney( getTeamSalary( s_humanTeamBackUp ) * 12 ), 228, 157, 1, 4, 1);
			        
			        drawImageString(g,getString(291) , 15, 171, 1,1,2);
					drawImageString(g,kMoney( s_salaryUsed * 12), 228, 171, 1, 4, 1);
					drawImageString(g,getString(293), 15, 184, 1,1,2);
					drawImageString(g,kMoney( (getTeamSalary( s_humanTeamBackUp ) - s_salaryUsed ) * 12), 228, 184, 1, 4, 1);
				}
				
				// "$-k" is the remaining budget, "$+k" the yearly salary budget
		        drawGirlHelp(replaceString(replaceString(getString(301),"$-k","`"+replaceAllString(kMoney( s_moneyBudget ),' ',"``")+"`"), "$+k","`"+replaceAllString(kMoney( getTeamSalary( s_humanTeamBackUp ) * 12 ),' ',"``")+"`"));
				
				break;
			case 2:
				drawGirlHelp(getString(254));
				drawImageString(g,getString(298), 120, 60, 0, 18, 1);
				setLeagueRecappos(40, 35);
				// Recap position must be set before drawing the recap.
				drawLeagueRecaps(s_myLeageRank ,s_leagueTeamCount[s_myLeagueIndex],true,-1);
				drawImageString(g,getString(310), 205, 202, 1,1,2);
		        
				break;
			case 3:
				drawImageString(g,getString(299), 120, 60, 0, 18, 1);
				drawImageString(g,getString(281), 30, 90, 1, 1, 2);	
				drawImageString(g,  s_myLeagueStatus == -1 ? getString(282) : getLeagueRankPlus(s_myLeagueStatus + 1 )+"", 30, 102, 1, 1, 1);
				drawImageString(g,getString(283), 30,122, 1, 1, 2);

				drawImageString(g,getString(NATION_CUP_AIMS[s_myNationCupStatus]), 30, 134, 1, 1, 1);
				if(s_mangerResult[2] != -2)
				{
					drawImageString(g,getString(417), 30, 154, 1, 1, 2);	
					drawImageString(g,getString(CHAMPION_AIMS[s_myChampionStatus]), 30, 166, 1, 1, 1);
				}
				drawGirlHelp(getString(454));
				break;
		
		
		}
		if(s_curState == 67){
			spr_menuBlank.SetCurrentPalette(5);
			
			// register the continue button once per report page
			if(!b_SeasonReportPageFirst){
				// Clears earlier touch areas so only the continue button responds on this page.
				ClearRegisteredTouchScreenRectangles();
				RegisterRectangle(96, 192, 41, 20, 90);
				
				s_old_sid = 1;
				// Toggling the flag keeps registration to once per page.
				b_SeasonReportPageFirst = !b_SeasonReportPageFirst;
			}
			sid = GetSelectedRectangleID();
			
			if( sid == 90 )
			{
				System.out.println("pressed_sid"+pressed_sid);
				
				// A press is turned into key code 256 and the arrows are hidden.
				keyPressed = 256;
				registerArrow = false;
				drawArrow = false;
				drawArrowV = false;
				drawArrowH = false;
				// Toggling back makes the next page register its button again.
				b_SeasonReportPageFirst =!b_SeasonReportPageFirst ;
				
			}
			spr_menuBlank.PaintModule(g, 10, 96, 193, 0);
			// The label blinks, using colour 1 for 4 of every 9 frames and colour 3 for the other
			// 5.
			drawImageString( g, getString( 300 ), 116, 198, 1, 2, ctrGame % 9 >= 5 ? 1 : 3 );

		}
	}
	
	private static void 	  drawHistory()
	{
		drawImageString(g,getString(308), 120, 60, 0, 18, 1);
        setLeagueRecappos(40, 35);
        byte temp[] = new byte[50];
        // Converts stored ranks to zero-based for the recap. -1 marks an empty season and is kept
        // as -1.
        for(int k = 0; k < 50; k++)
        	temp[k] = (byte) (s_myHistoryLeageRank[k] - ((s_myHistoryLeageRank[k] == -1)?0:1) );
        drawLeagueRecaps(temp,s_leagueTeamCount[s_myLeagueIndex],true,-1);
        // History years count from 2007 plus the history index.
        drawGirlHelp(getString(309)+" "+(2007+s_myHistoryIndex));
        drawImageString(g,getString(950), 205, 202, 1,1,2);
        
	}
	
	private static void 	  drawScrollHistory( byte[] rank, int cupIndex )
	{
		
		s_scrollHistoryUpString = getString(306) + " " + getString(CUP_NAME[cupIndex]) + " " + getString(307)+ " ";
		for(int rankIndex = 0; rankIndex < rank.length; rankIndex++)
		{
			// Cup index 2 lists seasons with rank 1 and shifts the year by one. Other cups list
			// seasons with rank 0.
			if(rank[rankIndex] == (cupIndex == 2 ? 1 : 0) )
				s_scrollHistoryUpString +=   2007 + s_myHistoryIndex + rankIndex +(cupIndex == 2 ? 1 : 0)  + (rankIndex < rank.length - 1 && rank[rankIndex + 1] != -1 ? (", ") : (" "));
			else
				s_scrollHistoryUpString +=   (""); 	
		}

		drawGirlHelp(s_scrollHistoryUpString);
	}
	
	private static void 	setLeagueRecappos( int x, int y )
	{
		   s_leagueRecapsx = x;
		   s_leagueRecapsy= y;
	}
	
	// trend 0 draws a horizontal dashed line, trend 1 a vertical one
	private static void 	  drawBrokenLine(int x1, int y1, int x2 , int y2 , int h , int v , int trend ) 
	{
		
		// Any trend other than 0 or 1 draws nothing. Each dash is h long and followed by a gap of
		// v.
		if(trend == 0)
	      for(int i = x1 ;i<x2 ;i+= (h+v)) 
	    	  g.drawLine(i, y1, i+h, y1);
		else if(trend == 1)	
			 for(int i = y1; i< y2; i+= h+v) 
				 g.drawLine(x1, i, x1, i+h); 
   }
	private static String changeFinaceValue ( int val , int money )
	{
		int v,tg;
		String temp;
		String temp_lon="";
		String temp_nho="";
		if( val == 0 )
			return "0";
		
		// The value is scaled by ten and shown in thousands. For example, val 12355 and money 1
		// give "123550", which becomes 124 after rounding.
		temp = val*money*10+"";
		// Fewer than four digits yields a "0.xx" string. For example, val 5 and money 3 give
		// "150": the last nonzero digit is at index 1, leaving "1", padded to "01", so the result
		// is "0.01".
		if( temp.length() < 4 )
		{
			tg=0;
			for( int i = temp.length()-1; i>=0; i-- )
				if( temp.charAt(i) != '0' )
				{
					tg = i;
					break;
				}
			temp = temp.substring(0,tg);
			for( int i = 0; i < 2-tg; i++ )
				temp="0"+temp;
			return "0."+temp;
			
		}
			// Drops the last three digits. The first dropped digit decides the rounding below.
			temp_lon = temp.substring(0,temp.length()-3);
					temp_nho =temp.substring(temp.length()-3,temp.length()-2);
		
		// round by the first dropped digit
		v = Integer.parseInt(temp_lon);
		tg = Integer.parseInt(temp_nho);
		if( tg >= 5 )
			v++;
		return String.valueOf(v);
		
	}

	/**
	 * Draws one page of at most 20 points from result as a line chart; result values are inverted
	 * so that larger values plot lower, and a point rising from the previous one is drawn green,
	 * otherwise red.
	 */
	private static void drawLeagueRecaps(final byte[] result, final int MAX_AMOUNT, final boolean size, final int unit)
	{// draw one page of 20 recaps per time, size selects rank labels instead of finance values.
		// Page k shows entries k*20 up to k*20+19; with 45 recaps, page 2 starts at 40 and stops
		// at 45.
		s_leagueRecapsStart1 = (s_leagueRecapFlag * 20);
		// The page end is clamped to the real recap count, so the last page may hold fewer than 20
		// points.
		s_leagueRecapsCountx1 = (s_leagueRecapsCountx < (s_leagueRecapsStart1 + 20) ? s_leagueRecapsCountx : (s_leagueRecapsStart1 + 20));
		final int startx = s_leagueRecapsx;
		final int starty = 197;
		final int mxlen = 170;// length of the x Axis
		final int mylen = 125;// length of the y Axis
		g.setColor(0x000000);

		g.drawLine(startx, starty, startx + mxlen, starty);
		g.drawLine(startx, starty, startx, starty - mylen);
		// 16.16 fixed point steps: 19 columns over 160 pixels, MAX_AMOUNT rows over 115 pixels
		final int xStep = (160 << 16) / 19;
		// MAX_AMOUNT must be at least 2, or this divides by zero; with MAX_AMOUNT 20, yStep is
		// (115<<16)/19, about 6.05 pixels per row.
		final int yStep = ((mylen - 10) << 16) / (MAX_AMOUNT - 1);

		if(size)
		{
			drawImageString(g, getString(28), startx, starty - mylen - 15, 1, 4, 2);
			drawImageString(g, MAX_AMOUNT + "", s_leagueRecapsy, starty - (yStep >> 16) * 0 - 7, 1, 4, 2);
		}
		else
		{
			drawImageString(g, getString(311), startx, starty - mylen - 15, 1, 4, 2);
			drawImageString(g, changeFinaceValue(0, unit), s_leagueRecapsy, starty - (yStep >> 16) * 0 - 7, 1, 4, 2);
		}

		g.setColor(0xcac7c6);
		
		for (int k = 0; k < MAX_AMOUNT; k++){
			
			// Row k sits 7 pixels above the x axis and moves up by yStep per k, rounded down after
			// the fixed point subtraction.
			drawBrokenLine(startx + 1, (((starty - 7) << 16) - yStep * k) >> 16, startx + mxlen - 8, (((starty - 7) << 16) - yStep * k) >> 16, 2, 2, 0);
		}

		// The top label uses the integer part of yStep only, so it may sit a few pixels off the
		// topmost broken line.
		drawImageString(g, size ? "1" : changeFinaceValue(20, unit), s_leagueRecapsy, starty
				- (yStep >> 16) * MAX_AMOUNT - 7 + 2, 1, 4, 2);
		g.setColor(0x000000);
		g.drawLine(startx + 1, starty - (yStep >> 16) * MAX_AMOUNT - 7 + 5, startx + 3, starty - (yStep >> 16) * MAX_AMOUNT - 7 + 5);
		g.setColor(0x8a8786);
		g.drawLine(startx + 1, starty - (yStep >> 16) * MAX_AMOUNT - 7 + 5 + 1, startx + 3, starty - (yStep >> 16) * MAX_AMOUNT - 7 + 5 + 1);
		g.drawLine(startx + 1, starty - (yStep >> 16) * MAX_AMOUNT - 7 + 5 - 1, startx + 3, starty - (yStep >> 16) * MAX_AMOUNT - 7 + 5 - 1);
		for (int i = 5; i <= 20; i += 5)
		{
			// Ticks 5, 10, 15 and 20 land at column (i-1)*8+4; one is taken off when the start
			// year is above 2000.
			drawImageString(g, (i + s_leagueRecapsStart1 + s_leagueRecapsSimpleStart - (s_leagueRecapsXStart > 2000 ? 1 : 0)) + "", startx + (i - 1) * 8 + 4, starty + 5, 1, 4, 2);
		}
		drawImageString(g, (s_leagueRecapsStart1 + s_leagueRecapsXStart) + "", startx + 0 * 8 + 4, starty + 5, 1, 4, 2);

		for (int k = 1; k <= 19; k++)
		{
			g.setColor(0xcac7c6);
			drawBrokenLine(((startx << 16) + k * xStep) >> 16, starty - mylen, ((startx << 16) + k * xStep) >> 16, starty - 3, 3, 2, 1);
		}
		// Each point is placed by its offset within the page, so the first point of every page
		// starts at the y axis.
		for (int i = s_leagueRecapsStart1; i < s_leagueRecapsCountx1; i++)
		{
			if(i - s_leagueRecapsStart1 == 0)
			{
				final int x3 = startx;
				// result[i] equal to MAX_AMOUNT lies on the axis; smaller values climb by yStep
				// per step.
				final int y1 = ((starty << 16) - yStep * (MAX_AMOUNT - result[i])) >> 16;
				g.setColor(0xff0000);
				g.fillArc(x3 - 1, y1 - 1, 3, 3, 0, 360);
			}
			else if(i - s_leagueRecapsStart1 == 1)
			{
				
				final int x1 = startx;
				final int y1 = ((starty << 16) - yStep * (MAX_AMOUNT - result[i-1])) >> 16;
				final int x2 = startx + ( ( xStep * (i-s_leagueRecapsStart1)) >> 16);
				final int y2 = ((starty << 16) - yStep * (MAX_AMOUNT - result[i])) >> 16;
				// An equal value also counts as a drop and is drawn red.
				if(result[i] <= result[i - 1])
				{
					g.setColor(0xff0000);
				}
				else
				{
					g.setColor(0x00ff00);
				}
				g.drawLine(x1, y1 - 1, x2, y2 - 1);
			}
			else
			{
				
				final int x1 = startx + ( ( xStep * (i - s_leagueRecapsStart1 - 1)) >> 16);
				final int y1 = ((starty << 16) - yStep * (MAX_AMOUNT - result[i-1])) >> 16;
				final int x2 = startx + ( ( xStep * (i-s_leagueRecapsStart1)) >> 16);
				final int y2 = ((starty << 16) - yStep * (MAX_AMOUNT - result[i])) >> 16;
				if(result[i] <= result[i - 1])
				{
					g.setColor(0xff0000);
				}
				else
				{
					g.setColor(0x00ff00);
				}
				g.drawLine(x1, y1 - 1, x2, y2 - 1);
			}
		}

		// Paging only happens with more than 20 recaps; the flag wraps around after count/20 + 1
		// pages, so a count that is an exact multiple of 20 gives one extra empty page.
		if(haveKeyPressed(2048) && s_leagueRecapsCountx>20)
		{
			// The pre-increment inside the modulo stores the new page number back into the flag.
			s_leagueRecapFlag = (++s_leagueRecapFlag)%((s_leagueRecapsCountx/20)+1);
		}
		drawImageString(g, getString(607), 235, 232, 1, 4, 1);
	}

	/**
	 * Counts entries up to the first -1, which ends the data; with no -1 the full array length is
	 * used.
	 */
	private static void setLeagueCountxy(final byte[] result,
			final int starts, final int startss)
	{
		s_leagueRecapsCountx = result.length;
		for (int k = 0; k < result.length; k++)
		{
			if (result[k] == -1)
			{
				s_leagueRecapsCountx = k;
				break;
			}
		}
		s_leagueRecapsXStart = starts;
		s_leagueRecapsSimpleStart = startss;
	}

	private static void drawLevel3State()
	{
		// States that draw their whole screen themselves skip the common background; state 129
		// passes -1 to drawBackGround and the others pass 5.
		if (132 != s_curState && s_curState != 133 && s_curState != 134 && 136 != s_curState
				&& 139 != s_curState && 137 != s_curState && s_updateMenu)
		{
			drawBackGround((s_curState == 129 ? -1 : 5), false);
		}

		switch (s_curState)
		{
		case 129:
			drawMenuPlayerInfo();
			return;

		case 131:
			drawLeagueSelect(1);
			if (haveKeyPressed(8448))
			{
				s_enterFriendMatch = true;
				if (s_myLeagueIndex == s_searchLeagueIndex)
					s_enterMyMatch = true;
				initLeagueBaseInfo(s_searchLeagueIndex, true, false);
				// The league's base info has to be loaded before moving into team selection.
				changeMenuState(132);
				return;
			}
			else
			{
				if (haveKeyPressed(4096))
				{
					changeMenuState(138);
					return;
				}
			}

			break;

		case 132:
			drawSelectTeam();
			return;
		case 133:
			// Any key dismisses the news register flag, and the confirm key also leaves to the
			// main menu.
			if (anyKeyPressed())
				registerNews = false;
			drawEventsMsg(false);
			if (haveKeyPressed(8192))
			{
				registerNews = false;
				changeMenuState(134);
				return;
			}
			break;
		case 134:
			drawMainMenu();
			return;
		case 136:
		{
			spr_mainMemu.PaintModule(g, MAIN_MENU_MODULE_MAINMNEU, 0, 15, 0);
			int matchFrame = -1;
			switch (s_matchUpdate)
			{
			case 1:
				matchFrame = MAIN_MENU_FRAME_MATCH2_START;
				break;
			case 2:
				matchFrame = MAIN_MENU_FRAME_MATCH3_START;
				break;
			default:
				break;
			}
			if (matchFrame != -1)
			{
				spr_mainMemu.PaintFrame(g, matchFrame, 0, 15, 0, 0, 0);
			}
			int managerFrame = -1;
			switch (s_mangerLevel)
			{
			case 2:
				managerFrame = MAIN_MENU_FRAME_MANA_START;
				break;
			case 3:
			case 4:
				managerFrame = MAIN_MENU_FRAME_MANA2_START;
				break;
			default:
				break;
			}
			if (managerFrame != -1)
			{
				spr_mainMemu.PaintFrame(g, managerFrame, 0, 15, 0, 0, 0);
			}
			spr_backGround.SetCurrentPalette(5);
			drawBlackRect(BACKGROUND_COLORS[10], BACKGROUND_COLORS[11], 258, 39, 1, 1);
			g.drawImage(s_president, 4, 238, 20);
			drawLoadBackGround(100, false);
			drawImageString(g, getString(83), 120, 108, 1, 18, 2);
			// Before the date update starts, s_updateDateFlag is -1; it is shown as 0 so the
			// loading bar never goes negative.
			drawLoadRate(65, 122, 110, s_updateDateFlag == -1 ? 0 : s_updateDateFlag, 23);
			updateDate();
			if (haveKeyPressed(1024))
			{
				s_DogoOneYear = false;
				return;
			}
			break;
		}
		case 137:

			if (s_eventReportType == 0)
			{
				drawBackGround(5, true, 1, true, false, false);
				drawResultOtherMatchPreview();
				s_selectedLeagueIndex = 0;
				s_selectedIndex = 0;
				s_showBestShooter = 0;
				s_enterMyLeague = true;
			}
			else if (s_eventReportType == 1 || s_eventReportType == 2)
			{
				s_updateMenu = true;
				s_enterMyLeague = true;
				
				
				drawGameResultEvent();
			}
			if (haveKeyPressed(8192))
			{
				s_selectedLeagueIndex = 0;
				// Report type 0 moves on to type 1, and type 2 ends the report; one work type
				// skips type 1 entirely.
				s_eventReportType++;
				if ((s_dayWorkTypeBack == 2
						&& s_dayWorkContentBack <= 2) || s_eventReportType == 2)
				{
					s_eventReportType = 0;
					changeMenuState(139);
					return;
				}
			}
			break;
		case 138:
			drawCountrySelect(1, false);
			if (haveKeyPressed(4096))
			{
				s_enterFriendMatch = false;
				s_enterMyMatch = false;
				initLeagueBaseInfo(s_myLeagueIndex, true, false);
				loadTeam(0, s_clIndex[s_humanTeamId], 0);
				changeMenuState(2051);
				return;
			}
			break;
		case 139:
		{
			drawTvScreen();
			// leave the TV screen on a key press or once every page was shown
			if (!haveKeyPressed(8192) && s_updateDateFlag < 7)
			{
				break;
			}
			if (s_needNewStyle)
			{
				// Keeps drawing until the second objective differs from the first and is set.
				while (s_managerObjective2 == s_managerObjective || s_managerObjective2 == -1)
				{
					s_managerObjective2 = random(0, 8);
				}
				changeMenuState(70);
			}
			else
			{
				changeMenuState(136);
			}
			int length = s_myTvStepString.length;
			// The pre-decrement clears slots 0 to length-2; the last slot is left unchanged.
			while (--length > 0)
			{
				s_myTvStepString[length - 1] = "";
			}
			s_tvString = null;
			s_subLength = 0;
			// Every TV animation channel is rewound so the next report starts from frame zero.
			for (int i = 0; i < 8; i++)
			{
				s_mainTVAnimFlag[i] = 0;
				s_mainTVTimeFlag[i] = 0;
			}
			setTime = false;
			break;
		}
		default:
			break;
		}
	}

	
	/**
	 * Channels 0-3 are painted at (15,15) and channels 4-7 at (118,64); each call moves the timer
	 * on one tick and steps the frame once the timer passes nEndTime plus the current frame.
	 */
	private static void drawTVAnim(ASprite spr, int nAnimFlag, int nStartFrame, int nAnimLength, int nEndTime,
			boolean autoReload, int nReloadTime, int nReloadFlag)
	{
		// When the animation has run out, a one-shot animation holds on its last frame while a
		// looping one jumps back to nReloadFlag and nReloadTime.
		if (s_mainTVTimeFlag[nAnimFlag] >= nEndTime + nAnimLength - 1)
		{
			if (!autoReload)
			{
				spr.PaintFrame(g, nStartFrame + s_mainTVAnimFlag[nAnimFlag] - 1, nAnimFlag < 4 ? 0x000f : 118, nAnimFlag < 4 ? 0x0f : 64, 0, 0, 0);
				return;
			}
			s_mainTVAnimFlag[nAnimFlag] = nReloadFlag;
			s_mainTVTimeFlag[nAnimFlag] = nReloadTime;
		}
		// Looping frames are looked up through s_mainTVFrames, while the held last frame is
		// indexed directly.
		spr.PaintFrame(g, s_mainTVFrames[nStartFrame + s_mainTVAnimFlag[nAnimFlag]], nAnimFlag < 4 ? 0x000f : 118, nAnimFlag < 4 ? 0x0f : 64, 0, 0, 0);
		s_mainTVTimeFlag[nAnimFlag]++;

		if (s_mainTVTimeFlag[nAnimFlag] >= nEndTime + s_mainTVAnimFlag[nAnimFlag])
			s_mainTVAnimFlag[nAnimFlag]++;
	}

	private static void drawTvScreen()
	{
		spr_mainMemu.PaintModule(g, MAIN_MENU_MODULE_MAINMNEU, 0, 0, 0);
		g.setColor(0xffffff);
		for (int i = 0; i < 9; i++)
		{
			g.fillRect(0, 1 + i * 6, 240, 3);
			g.fillRect(0, 208 - i * 6, 240, 3);
		}
		g.setColor(0x37b3ab);
		g.fillRect(0, 213, 240, 91);
		g.setColor(0x00647e);
		g.fillRect(1, 214, 238, 88);
		g.setColor(0x637182);
		g.fillRect(20, 14, 135, 99);

		// s_updateDateFlag selects the page of the news report
		switch (s_updateDateFlag)
		{
		case 0:
			if (!setTime)
			{
				drawTVAnim(spr_MenuView, 0, 0, 7, 0, true, 6, 6);
				spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
				drawTVAnim(spr_Reporter, 4, 24, 24, 0, true, 0, 0);
				break;
			}
			if (ctrGame - s_myStartTime >= 7)
			{
				drawTVAnim(spr_MenuView, 0, 0, 7, 0, true, 6, 6);
				spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
				drawTVAnim(spr_Reporter, 5, 48, 4, 0, true, 3, 3);
				break;
			}
			drawTVAnim(spr_MenuView, 0, 0, 7, 0, true, 6, 6);
			spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
			spr_Reporter.PaintFrame(g, 9, 118, 64, 0, 0, 0);
			break;
		case 1:
		case 2:
			spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
			if (!setTime)
			{
				drawTVAnim(spr_MenuView, 0, 0, 7, 0, true, 6, 6);
				drawTVAnim(spr_Reporter, 4, 24, 24, 0, true, 0, 0);
				break;
			}
			if (ctrGame - s_myStartTime >= 7)
			{
				drawTVAnim(spr_Reporter, 6, 52, 4, 0, true, 3, 3);
				drawTVAnim(spr_MenuView, 0, 0, 7, 0, true, 6, 6);
				break;
			}
			drawTVAnim(spr_MenuView, 0, 0, 7, 0, true, 6, 6);
			spr_Reporter.PaintFrame(g, 9, 118, 64, 0, 0, 0);
			break;
		case 3:
		case 4:
			// Page 3 shows replay image 1 and page 4 shows image 0.
			if (s_flashReplayImage[1 - (s_updateDateFlag - 3)] != null)
			{
				int elapsed = ctrGame - s_myStartTime - 15;
				int effectFrame = elapsed % 40;
				// The effect plays only in the first 40 ticks after a 15-tick delay, using frames
				// 0 to 18.
				if (effectFrame < 19 && effectFrame >= 0 && elapsed < 40)
				{
					drawEffect(g, effectFrame % 20, 20, 0, s_flashReplayImage[1 - (s_updateDateFlag - 3)], 20, 16, 5);
				}
				else
				{
					g.drawImage(s_flashReplayImage[1 - (s_updateDateFlag - 3)], 20, 16, 0);
				}
			}
			else
			{
				spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
			}
			g.setClip(0, 0, 240, 298);
			spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
			if (!setTime)
			{
				drawTVAnim(spr_Reporter, 4, 24, 24, 0, true, 0, 0);
				break;
			}
			if (ctrGame - s_myStartTime >= 7)
			{
				drawTVAnim(spr_Reporter, 7, 56, 4, 0, true, 3, 3);
				break;
			}
			spr_Reporter.PaintFrame(g, 9, 118, 64, 0, 0, 0);
			break;
		case 5:
			// Page 5 indexes image 0 with this offset.
			if (s_flashReplayImage[1 - (s_updateDateFlag - 4)] != null)
			{
				g.drawImage(s_flashReplayImage[1 - (s_updateDateFlag - 4)], 20, 16, 0);
			}
			spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
			if (!setTime)
			{
				drawTVAnim(spr_Reporter, 4, 24, 24, 0, true, 0, 0);
				break;
			}
			if (ctrGame - s_myStartTime >= 7)
			{
				drawTVAnim(spr_Reporter, 7, 56, 4, 0, true, 3, 3);
				break;
			}
			spr_Reporter.PaintFrame(g, 9, 118, 64, 0, 0, 0);
			break;
		case 6:
			if (!setTime)
			{
				drawTVAnim(spr_MenuView, 2, 14, 5, 0, true, 4, 4);
				spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
				drawTVAnim(spr_Reporter, 4, 24, 24, 0, true, 0, 0);
				break;
			}
			if (ctrGame - s_myStartTime <= 9)
			{
				drawTVAnim(spr_MenuView, 2, 14, 5, 0, true, 4, 4);
				spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
				drawTVAnim(spr_Reporter, 5, 48, 4, 0, true, 3, 3);
				break;
			}
			drawTVAnim(spr_MenuView, 3, 19, 5, 0, true, 4, 4);
			spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
			spr_Reporter.PaintFrame(g, 9, 118, 64, 0, 0, 0);
			break;
		default:
			break;
		}
		drawTvString();
		if (!setTime)
		{
			// the page is done once its text is fully typed (replay pages also wait for the replay)
			boolean pageDone = false;
			if (s_updateDateFlag != 3 && s_updateDateFlag != 4)
			{
				if (s_subLength >= s_tvStringLength)
				{
					pageDone = true;
				}
			}
			else if (s_subLength >= s_tvStringLength && ctrGame - s_myStartTime - 10 >= 35)
			{
				pageDone = true;
			}
			if (pageDone)
			{
				setTime = true;
				s_myStartTime = ctrGame;
			}
		}
		// A finished page stays visible for 13 more ticks before the next one is loaded.
		if (setTime && ctrGame > s_myStartTime + 13)
		{
			setTime = false;
			s_updateDateFlag++;
			// Only the reporter channels 4-7 are rewound, so the backdrop animations carry on
			// across pages.
			for (int i = 4; i < 8; i++)
			{
				s_mainTVAnimFlag[i] = 0;
				s_mainTVTimeFlag[i] = 0;
			}
			// An empty fifth step text skips page 5 and goes straight to the closing page.
			if (s_updateDateFlag == 5 && (s_myTvStepString[4] == null || s_myTvStepString[4].equals("")))
			{
				s_updateDateFlag = 6;
			}
			if (s_updateDateFlag > 5)
			{
				s_tvString = getString(s_tvEndString);
			}
			else
			{
				// Pages 1 to 5 read s_myTvStepString[0..4]; s_myTvStepString must have at least 5
				// entries.
				s_tvString = s_myTvStepString[s_updateDateFlag - 1];
			}
			s_tvString = checkStringDisplayRect(s_tvString, 12, 228, false);
			s_tvStringLength = s_tvString.length();
			s_subLength = 0;
		}
	}

	private static void drawTvString(){
		String printString;
		if (s_subLength < s_tvStringLength){
			// A '^' just behind the cursor is taken with one extra character, so it is never shown
			// as a cut-off half.
			if (s_subLength > 1 && s_tvString.charAt(s_subLength - 1) == '^')
				++s_subLength;
			printString = s_tvString.substring(0, s_subLength);
			// Two characters are typed per frame.
			s_subLength += 2;
		}else{
			printString = s_tvString;
		}
		s_showDarwTextX = true;
		s_lineDrawYrec = 219;
		final int startText = 12;
		int totalLine;
		// Beyond 6 lines the text scrolls up 12 pixels each time a new line appears.
		if ((totalLine = drawStringLines(printString, startText, s_scrollY , 9, 1, 1, 0, 7, false, false, 228, false)) > 6){
			if (totalLine > s_drawLine && printString.length() <= s_tvStringLength){ // scroll string.
				s_scrollY -= 12;
				s_drawLine = totalLine;
				
			}
		}

		s_showDarwTextX = false;
	}

	/**
	 * Degrees at 5-degree steps; index must be 0 to 179, and larger indexes go past the 36-entry
	 * table.
	 */
	private static int cos(int index){
		if (index < 0)System.out.println();
		return s_cosTable[index / 5];
	}

    // Draws the image one line at a time, each line shifted along a cosine wave.
    private static void drawEffect(Graphics dc, int curFrame, int maxFrame, int direction, Image img, int imgX, int imgY, int distance) {
        int i = 0;
        int imgW = img.getWidth();
        int imgH = img.getHeight();
        int centerX = imgW >> 1;
        // The visible strip widens from 0 to the full width as the frame advances; maxFrame must
        // not be zero.
        int right = (imgW * curFrame) / maxFrame;
        // The sway shrinks linearly to zero as curFrame reaches maxFrame; for example, width 100
        // and maxFrame 10 give 100*10/40 = 25 at frame 0 and 0 at frame 10.
        int amplitude = (imgW * (maxFrame - curFrame)) / (maxFrame << 2);
        int startAngle = (360 * curFrame) / maxFrame;
        // Phase step per line: over the image height the wave advances by distance full turns;
        // imgH must not be zero.
        int angle = (360 * distance) / imgH;
        while (i < imgH) {
            // cos is taken here as a value scaled by 1000, so dividing by 1000 yields a pixel
            // offset within plus or minus the amplitude.
            int addend = (amplitude * cos(startAngle % 360)) / 1000;
            if (direction == 0) {
                // The clip is one line high and centred on the image, so only that line of the
                // full drawImage call shows; the vertical direction does the same per column.
                dc.setClip((imgX + centerX) - (right >> 1) + addend, imgY + (i * 1), right, 1);
                dc.drawImage(img, imgX + addend, imgY, 20);
            } else {
                dc.setClip(imgX + (i * 1), (imgY + centerX) - (right >> 1) + addend, 1, right);
                dc.drawImage(img, imgX, imgY + addend, 20);
            }
            startAngle += angle;
            i++;
        }
    }

    private static void doWorkGoOnDetails() {
        s_curWorkended = false;
        s_selectedIndex = 0;
        s_selectedLeagueIndex = 0;
        if (s_dayWorkTypeBack >= 1 && s_dayWorkTypeBack <= 3) {
            s_tabLevel[s_dayWorkTypeBack - 1] = (byte) s_clLevel;
            s_tabContent[s_dayWorkTypeBack - 1] = (byte) s_dayWorkContentBack;
            s_workEnd[s_dayWorkTypeBack - 1] = 0;
        }
        s_menuEventIndex = 0;
    }

    public static void drawLoadBackGround(int loadBarHeight, boolean loadingData) {
        g.setClip(0, 0, 240, 298);
        g.setColor(16777215);
        int loadLineX = 30;
        g.fillRect(loadLineX, loadBarHeight, 180, 33);
        drawMenuBox(loadLineX - 1, loadBarHeight - 1, 182, 36);
        drawMenuBox(loadLineX - 2, loadBarHeight - 2, 184, 36);
    }

    private static void getCurrentDayMoney() {
        // Each month holds eight day slots, so the slot index is day plus month times eight; for
        // example, month 3 and day 5 give 5 + 24 = 29.
        s_salaryUsedRanks[s_dayWorkIndex + (s_curMonthIndex << 3)] = (short) (getTeamSalary(s_humanTeamBackUp) - s_salaryUsed);
        // Both totals are narrowed to short, so anything outside the short range wraps on store;
        // the money figure is divided by ten before narrowing.
        s_transFeeUsedRanks[s_dayWorkIndex + (s_curMonthIndex << 3)] = (short) (getTeamMoney(s_humanTeamBackUp) / 10);
    }

    private static void checkWinMvp(int matchType) {
        clearIntArray(s_getBestPlayer, 0);
        // The schedule is saved before the cup or league team sets overwrite s_clIndex, and it is
        // restored at the end so callers see it unchanged.
        System.arraycopy(s_clIndex, 0, scheduleIndex, 0, 32);
        if (matchType == 2) {
            setGetCupTeam(s_clIndex, s_myLeagueIndex >> 1, false);
        } else if (matchType == 3) {
            setGetCupTeam(s_clIndex, 5, false);
        } else {
            setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
        }
        getCurHumId(32, s_clIndex);
        if (s_humanTeamId != -1) {
            // matchType is 1 for league, 2 or 3 for cups, so the shooter table index is
            // zero-based.
            computeBestShooter(true, matchType - 1);
        }
        for (int i = 0; i < 3; i++) {
            // A player is flagged only when the top entry of each of the three award lists belongs
            // to the human team.
            if (s_bestPlayer[i][0][2] == s_humanTeamId) {
                s_getBestPlayer[i] = 1;
            }
        }
        System.arraycopy(scheduleIndex, 0, s_clIndex, 0, 32);
        getCurHumId(32, s_clIndex);
    }

    private static void newDayPlus() {
        s_dayWorkIndex++;
        // After eight day slots the month rolls over; the year increments on entering month 6, so
        // the season straddles two calendar years.
        if (s_dayWorkIndex == 8) {
            s_myTeamData[720] = 0;
            s_dayWorkIndex = 0;
            s_curMonthIndex++;
            if (s_curMonthIndex == 6) {
                s_currentYear++;
            }
            if (s_curMonthIndex == 0 || s_curMonthIndex == 6) {
                pushEvent(62, 965, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
            } else if (s_curMonthIndex == 2 || s_curMonthIndex == 7) {
                boolean bIsPushLoanEvent = false;
                pushEvent(63, 966, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
                for (int i = 0; i < s_totalPlayerCount; i++) {
                    // The top bit is masked off; the high nibble value 2 marks a loan, which is
                    // cleared in months 2 and 7 while the low nibble is kept.
                    int transferState = getTransferType(i) & 0x7f;
                    if (transferState >> 4 == 2) {
                        setTransferType(i, (byte) (transferState & 15));
                        bIsPushLoanEvent = true;
                    }
                }
                if (bIsPushLoanEvent) {
                    pushEvent(74, 977, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
                }
            }
            readScoutInfo();
            s_bNewScout = true;
            readCoachInfo();
            s_bNewCoach = true;
            decodeMonthWork(s_curMonthIndex, s_myLeagueIndex, false, false);
        }
        // the wage bill as the day finds the club: staff dismissed or fired, players released, new contracts
        countSalaryUsed();
        getCurrentDayMoney();
    }

    private static void saveGameRecordPerDay() {
        // Save policy: type 0 saves every day, type 1 on odd day slots, type 2 only on the last
        // slot of the month.
        if (s_saveLoadType == 0 || ((s_saveLoadType == 1 && (s_dayWorkIndex & 1) != 0) || (s_saveLoadType == 2 && s_dayWorkIndex % 8 == 7))) {
            saveLoadAllGameRecord(true);
        }
    }

    private static void updateDate() {
        // The flag advances on every call, so only even values reach a case; odd calls fall to
        // default and return, spreading one day's work over two frames per step. The day ends at
        // step 24, and the caller must reset the flag to restart the sequence.
        switch (s_updateDateFlag++) {
            case 0:
                // Training is skipped on the very first day of the season and when replaying a
                // loaded day, so a loaded save is not trained twice.
                if (!s_restAllWeek && !s_isUpdataFromLoad && (s_curMonthIndex != 0 || s_dayWorkIndex != 0)) {
                    computePlayerTraining(s_dayWorkIndex);
                }
                if (!s_isUpdataFromLoad) {
                    autoTraining(s_dayWorkIndex);
                    return;
                }
                return;
            case 2:
                if (!s_isUpdataFromLoad) {
                    comPlayerStateAfterMatch(s_gameCanRun);
                }
                for (int i = 0; i < s_totalTeamCount; i++) {
                    if ((i & 7) == s_dayWorkIndex && getLeagueTeamIndex(i) != s_myLeagueIndex) {
                        loadTeam(1, i, 0);
                    }
                }
                return;
            case 4:
                if (s_gameCanRun && !s_isUpdataFromLoad) {
                    if (s_otherTeamBackup == -1) {
                        s_otherTeamBackup = s_otherTeamBackup;
                    }
                    updateTriger(110, s_otherTeamBackup, s_teamCID, s_teamDID, -1, -1, -1, s_continueUndeatead, -1, s_dayWorkTypeBack, s_teamCVSteamDscore);
                    if (s_dayWorkContentBack > 0 && s_myLeageRank[s_dayWorkContentBack] == 0 && s_myLeageRank[s_dayWorkContentBack - 1] != 0 && s_dayWorkTypeBack == 1) {
                        pushEvent(50, 953, s_otherTeamBackup, -1, -1, -1, -1, -1, -1, -1, -1, -1);
                    }
                    if (s_continueWin % 5 == 0 && s_continueWin != 0) {
                        pushEvent(54, 957, s_otherTeamBackup, -1, -1, -1, -1, -1, s_continueWin, -1, -1, -1);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                // A squad below 16 players ends the game with over-type 4 before any end-of-day
                // work runs.
                if (s_teamPlayerNum[0] < 16 && !s_isUpdataFromLoad) {
                    s_gameOverType = 4;
                    s_isGameOver = true;
                    saveGameRecordPerDay();
                    changeMenuState(71);
                    return;
                } else if (s_curWorkended) {
                    // The same two age limits end the game in month 11, day 3; this event fires
                    // shortly before that in month 0.
                    if (s_curMonthIndex == 0 && s_dayWorkIndex == 2 && (s_currentYear - 2007 == 49 || s_currentYear - (s_inputYearIndex + 1947) == 70)) {
                        pushEvent(16, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
                    }
                    if (s_curMonthIndex == 10) {
                        if (s_dayWorkIndex == 0) {
                            return;
                        }
                        if (s_dayWorkIndex == 2) {
                            checkWinMvp(2);
                            for (int i = 0; i < 3; i++) {
                                if (s_getBestPlayer[i] == 1) {
                                    pushEvent(55 + i, 958 + i, -1, -1, -1, s_bestPlayer[i][0][1], -1, -1, -1, -1, 2, -1);
                                }
                            }
                            return;
                        } else if (s_dayWorkIndex == 5) {
                            return;
                        } else {
                            if (s_dayWorkIndex == 7) {
                                checkWinMvp(3);
                                for (int i = 0; i < 3; i++) {
                                    if (s_getBestPlayer[i] == 1) {
                                        pushEvent(55 + i, 958 + i, -1, -1, -1, s_bestPlayer[i][0][1], -1, -1, -1, -1, 3, -1);
                                    }
                                }
                                return;
                            }
                            return;
                        }
                    } else if (s_curMonthIndex != 11) {
                        return;
                    } else {
                        if (s_dayWorkIndex == 0) {
                            checkWinMvp(1);
                            for (int i = 0; i < 3; i++) {
                                if (s_getBestPlayer[i] == 1) {
                                    pushEvent(55 + i, 958 + i, -1, -1, -1, s_bestPlayer[i][0][1], -1, -1, -1, -1, 1, -1);
                                }
                            }
                            return;
                        } else if (s_dayWorkIndex == 1) {
                            countLeagueResultForYear(true);
                            return;
                        } else if (s_dayWorkIndex == 2) {
                            getManagerFireMessage();
                            checkFireOrGoOn();
                            checkPlayerContractInMyTeam(true);
                            return;
                        } else if (s_dayWorkIndex == 3) {
                            // The game ends with over-type 3 once either limit is reached;
                            // otherwise the year continues.
                            if (s_currentYear - 2007 < 49 && s_currentYear - (s_inputYearIndex + 1947) < 70) {
                                changeMenuState(133);
                                saveGameRecordPerDay();
                                newDayPlus();
                                return;
                            }
                            s_gameOverType = 3;
                            s_isGameOver = true;
                            saveGameRecordPerDay();
                            changeMenuState(71);
                            return;
                        } else if (s_dayWorkIndex == 7) {
                            finishContract();
                            // Transfer flag bit 4 is cleared for every player at season end,
                            // before retirements are processed.
                            for (int i = 0; i < s_totalPlayerCount; i++) {
                                if ((getTransferType(i) & 4) != 0) {
                                    setTransferType(i, 0);
                                }
                            }
                            s_retirPlayerNum = 0;
                            for (int i = 0; i < s_totalPlayerCount; i++) {
                                if (canRetire(i)) {
                                    retire(i);
                                }
                            }
                            reborn();
                            saveGameRecordPerDay();
                            changeMenuState(69);
                            return;
                        } else if (s_dayWorkIndex != 6) {
                            return;
                        } else {
                            s_DogoOneYear = false;
                            saveGameRecordPerDay();
                            newDayPlus();
                            changeMenuState(134);
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 8:
                if (s_curWorkended) {
                    saveGameRecordPerDay();
                    if (s_shouldContinue && s_curMonthIndex >= 1 && s_curMonthIndex <= 10) {
                        countLeagueResultForYear(false);
                        initLeagueCycle(s_myLeagueIndex, true, false);
                        countManagerRanks();
                        return;
                    }
                    return;
                }
                return;
            case 10:
                if (s_curWorkended && s_shouldContinue) {
                    newDayPlus();
                    int n = 0;
                    while (true) {
                        if (n >= 30) {
                            break;
                        }
                        // Each team record holds 30 two-byte player ids at 64-byte stride; -1 or a
                        // set top bit means an empty or unavailable slot.
                        short curpid = readShort_big(s_rsTeamInfo, (s_humanTeamBackUp * 64) + (n * 2));
                        if (curpid != -1 && (curpid & 0x8000) == 0) {
                            // This clears bit 7 of stat 7 for every listed player before the new
                            // random pick below may set it again.
                            setPlayerStats(curpid, getPlayerStats(curpid, 7) & 0x7f, 7, false);
                        }
                        n++;
                    }
                    // About a 2% chance each day, or always in cheat mode; the loop below needs at
                    // least one valid player on the team, or it never ends.
                    if (random(1, 100) <= 2 || s_cheatModeEnabled) {
                        int curpid2;
                        do {
                            int slot = random(0, 29);
                            curpid2 = getPlayerID(s_humanTeamBackUp, slot);
                        } while (curpid2 == -1 || (curpid2 & 0x8000) != 0);
                        int rec = getPlayerStats(curpid2, 7);
                        setPlayerStats(curpid2, rec | 128, 7, false);
                        // The high nibble of byte 13 in a 31-byte player record is raised to 4
                        // when it is 4 or less.
                        if (((s_rsPlayerInfo[13 + (curpid2 * 31)] & 240) >> 4) <= 4) {
                            s_rsPlayerInfo[13 + (curpid2 * 31)] = (byte) ((s_rsPlayerInfo[13 + (curpid2 * 31)] & 15) | 64);
                        }
                        pushEvent(15, curpid2, -1, -1, -1);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                if (s_curWorkended && s_shouldContinue) {
                    if (s_curMonthIndex == 0 || s_curMonthIndex == 1 || s_curMonthIndex == 6) {
                        pushCPUEvent();
                    }
                    if (s_curMonthIndex == 11 && s_dayWorkIndex == 3) {
                        return;
                    }
                    updateScout();
                    return;
                }
                return;
            case 14:
                if (!s_shouldContinue) {
                    s_shouldContinue = true;
                    decodeMonthWork(s_curMonthIndex, s_myLeagueIndex, false, false);
                    return;
                }
                return;
            case 16:
                if (s_curWorkended) {
                    // Map the entered day of month onto a half-week slot (two per week, at most four weeks).
                    int days = s_inputDayIndex / 7;
                    if (days > 3) {
                        days = 3;
                    }
                    int half = 1;
                    if (s_inputDayIndex % 7 <= 3 && s_inputDayIndex <= 27) {
                        half = 0;
                    }
                    int wday = days + 1;
                    // The month index runs six behind the entered calendar month, matching the
                    // season starting mid-year.
                    if (s_curMonthIndex == s_inputMonthIndex - 6) {
                        if (s_dayWorkIndex == ((wday - 1) * 2) + half) {
                            pushEvent(69, 972, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 18:
                getNextMathTeam();
                s_gameCanRun = false;
                deCodeCurWork(s_dayWorkIndex, false, s_curMonthIndex, 0, -1);
                if (s_gameCanRun && !s_isUpdataFromLoad) {
                    updateTriger(109, s_clIndex[s_otherTeamId], -1, -1, -1, -1, -1, -1, -1, -1, -1);
                }
                s_isBeforeMatch = true;
                s_dayWorkTypeBack = s_dayWorkType;
                s_dayWorkContentBack = s_dayWorkContent;
                s_otherTeamIdBack = s_otherTeamId;
                doWorkGoOnDetails();
                computeWeather();
                return;
            case 20:
                if (!s_isUpdataFromLoad) {
                    eventUpdate();
                    return;
                }
                return;
            case 22:
                if (!s_isUpdataFromLoad && (s_curMonthIndex != 0 || s_dayWorkIndex != 0)) {
                    comPlayerStatePerHWeek();
                    return;
                }
                return;
            case 24:
                s_isDayRun = false;
                if (s_gameCanRun) {
                    if (!s_isUpdataFromLoad) {
                        pushEvent(12, -1, -1, -1, -1);
                    }
                    if (!s_DogoOneYear) {
                        s_isSkipToMatch = false;
                        changeMenuState(133);
                    } else {
                        countOtherTeamGame();
                        changeMenuState(136);
                    }
                } else if (s_eventList.size() > 0) {
                    countOtherTeamGame();
                    boolean hasNewMsg = checkNewNews();
                    if (!s_isSkipToMatch) {
                        if (hasNewMsg) {
                            changeMenuState(133);
                        } else {
                            changeMenuState(134);
                        }
                    } else {
                        changeMenuState(136);
                    }
                } else {
                    countOtherTeamGame();
                    if (!s_isSkipToMatch) {
                        changeMenuState(134);
                    } else {
                        changeMenuState(136);
                    }
                }
                // The loaded-day flag is cleared only here, so every step of one replayed day sees
                // the same value.
                s_isUpdataFromLoad = false;
                getNextMatchDay();
                return;
            default:
                return;
        }
    }

    private static boolean checkNewNews() {
        for (int i = s_eventList.size() - 1; i >= 0; i--) {
            byte[] byteArr = (byte[]) s_eventList.elementAt(i);
            s_curEvent = byteArr;
            if ((byteArr[19] & 240) == 0 && checkNewEvent(s_curEvent)) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkNation(boolean isScout, int index) {
        if (isScout) {
            for (int i = 1; i <= 7; i++) {
                // Compares by reference, so it matches only when both calls return the same string
                // object.
                if (getPlayerNation(index) == getString(s_searchNationValue2[i])) {
                    return true;
                }
            }
            return false;
        }
        boolean temp = false;
        // Returns true only when the nation matches none of the seven entries, indices 1 to 7.
        for (int i = 1; i <= 7; i++) {
            if (getPlayerNation(index) == getString(s_searchNationValue2[i])) {
                return false;
            }
            if (i == 7) {
                temp = true;
            }
        }
        return temp;
    }

    private static void drawMainMenuAnim(int index, int curX, int frameNum, int prefix, byte[] frameCounter, boolean bisMainMenu, int speedH, int newFrameIndex) {
        // Once the last frame's duration has elapsed, a non-menu animation holds its final frame,
        // while the main menu restarts at newFrameIndex with timer speedH.
        if (s_mainMenuTimeFlag[index] >= frameCounter[prefix + frameNum - 1]) {
            if (!bisMainMenu) {
                spr_mainMemu.PaintFrame(g, curX + s_mainMenuAnimFlag[index] - 1, 0, 15, 0, 0, 0);
                return;
            } else {
                s_mainMenuTimeFlag[index] = speedH;
                s_mainMenuAnimFlag[index] = newFrameIndex;
            }
        }
        g.setClip(0, 0, 240, 298);
        spr_mainMemu.PaintFrame(g, curX + s_mainMenuAnimFlag[index], 0, 15, 0, 0, 0);
        s_mainMenuTimeFlag[index] = s_mainMenuTimeFlag[index] + 1;
        // frameCounter holds cumulative frame end times from prefix on, so the frame steps forward
        // when the running timer reaches its entry.
        if (s_mainMenuTimeFlag[index] >= frameCounter[prefix + s_mainMenuAnimFlag[index]]) {
            s_mainMenuAnimFlag[index] = s_mainMenuAnimFlag[index] + 1;
        }
    }

    private static void drawMainMenu() {
        spr_mainMemu.PaintModule(g, MAIN_MENU_MODULE_MAINMNEU, 0, 15, 0);
        receiveCheatCode();
        // 光标
        if (!s_mouseMoving) {
            s_mouseMoveStep = 0;
            // Menu indices run 1..9 and s_mainMenuCoordinate holds one x,y pair per item. Item n
            // reads entries 2(n-1) and 2(n-1)+1, so item 3 uses entries 4 and 5.
            s_mouseX = s_mainMenuCoordinate[(s_menuIndex - 1) << 1];
            s_mouseY = s_mainMenuCoordinate[(((s_menuIndex - 1) << 1) + 1)];
            if (s_menuIndex == 2 || s_menuIndex == 5) {
                // MAIN_MENU_ANIM_INDEX stores three values per item, passed in the order 0, 2, 1.
                // Items 1 and 6 use the extra triples at 27, 30, 33 and 36 for their alternate
                // variants.
                drawMainMenuAnim(s_menuIndex - 1,
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 0],
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 2],
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 1],
                        MAIN_MENU_ANIM_TIME, true, 0, 0);
            } else if (s_menuIndex == 1) {
                switch (s_matchUpdate) {
                case 0:
                    drawMainMenuAnim(s_menuIndex - 1,
                            MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 0],
                            MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 2],
                            MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 1],
                            MAIN_MENU_ANIM_TIME, true, 22, 11);
                    break;
                case 1:
                    drawMainMenuAnim(s_menuIndex - 1, MAIN_MENU_ANIM_INDEX[27],
                            MAIN_MENU_ANIM_INDEX[29], MAIN_MENU_ANIM_INDEX[28], MAIN_MENU_ANIM_TIME,
                            true, 12, 6);
                    break;
                case 2:
                    drawMainMenuAnim(s_menuIndex - 1, MAIN_MENU_ANIM_INDEX[30],
                            MAIN_MENU_ANIM_INDEX[32], MAIN_MENU_ANIM_INDEX[31], MAIN_MENU_ANIM_TIME,
                            true, 14, 7);
                    break;
                }
            } else if (s_menuIndex == 4) {
                drawMainMenuAnim(s_menuIndex - 1,
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 0],
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 2],
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 1],
                        MAIN_MENU_ANIM_TIME, true, 6, 3);
            } else if (s_menuIndex == 6) {
                // Levels 0 and 1 share one variant, and so do levels 3 and 4. Level 2 uses the
                // item's own triple. Any other level draws no animation.
                switch (s_mangerLevel) {
                case 0:
                case 1:
                    drawMainMenuAnim(s_menuIndex - 1, MAIN_MENU_ANIM_INDEX[33],
                            MAIN_MENU_ANIM_INDEX[35], MAIN_MENU_ANIM_INDEX[34], MAIN_MENU_ANIM_TIME,
                            false, 0, 0);
                    break;
                case 2:
                    drawMainMenuAnim(s_menuIndex - 1,
                            MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 0],
                            MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 2],
                            MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 1],
                            MAIN_MENU_ANIM_TIME, false, 0, 0);
                    break;
                case 3:
                case 4:
                    drawMainMenuAnim(s_menuIndex - 1, MAIN_MENU_ANIM_INDEX[36],
                            MAIN_MENU_ANIM_INDEX[38], MAIN_MENU_ANIM_INDEX[37], MAIN_MENU_ANIM_TIME,
                            false, 0, 0);
                    break;
                }
                // 其它
            } else {
                drawMainMenuAnim(s_menuIndex - 1,
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 0],
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 2],
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 1],
                        MAIN_MENU_ANIM_TIME, false, 0, 0);
            }
        } else {
            // 清除上一次的闪动
            s_mainMenuTimeFlag[s_lastMenuIndex - 1] = 0;
            s_mainMenuAnimFlag[s_lastMenuIndex - 1] = 0;
            // 光标移动
            s_mouseX += (s_mainMenuCoordinate[(s_menuIndex - 1) << 1] - s_mainMenuCoordinate[(s_lastMenuIndex - 1) << 1]) >> 2;
            s_mouseY += (s_mainMenuCoordinate[(((s_menuIndex - 1) << 1) + 1)] - s_mainMenuCoordinate[(((s_lastMenuIndex - 1) << 1) + 1)]) >> 2;
            // 移动结束
            if ((++s_mouseMoveStep) == 4) {
                s_mouseMoving = false;
            }
        }
        int text = -1;
        // Here s_mouseMoveStep can equal 4 only on the frame where movement has just ended. While
        // item 1 sits idle this frame is skipped, and the animation for the current s_matchUpdate
        // is shown in its place.
        if (s_menuIndex != 1 || (s_menuIndex == 1 && s_mouseMoving || (s_mouseMoveStep == 4 && !s_mouseMoving))) {
            switch (s_matchUpdate) {
            case 1:
                text = MAIN_MENU_FRAME_MATCH2_START;
                break;
            case 2:
                text = MAIN_MENU_FRAME_MATCH3_START;
                break;
            }
            if (text != -1) {
                spr_mainMemu.PaintFrame(g, text, 0, 15, 0, 0, 0);
            }
        }
        // This uses the same rule as the match text above, but for item 6 and s_mangerLevel.
        if (s_menuIndex != 6 || (s_menuIndex == 6 && s_mouseMoving || (s_mouseMoveStep == 4 && !s_mouseMoving))) {
            text = -1;
            switch (s_mangerLevel) {
            case 2:
                text = MAIN_MENU_FRAME_MANA_START;
                break;
            case 3:
            case 4:
                text = MAIN_MENU_FRAME_MANA2_START;
                break;
            }
            if (text != -1) {
                spr_mainMemu.PaintFrame(g, text, 0, 15, 0, 0, 0);
            }
        }
        // 闪动
        for (int i = 0; i < 8; ++i) {
            // Bit 2 or bit 4 in s_enterMenuFlag makes an item flash. Bit 1 marks the item as
            // enterable (see the confirm branch below).
            if (((s_enterMenuFlag[i] & 2) != 0) || ((s_enterMenuFlag[i] & 4) != 0)) {
                drawFlashNew(s_mainMenuCoordinate[i << 1],
                        s_mainMenuCoordinate[(i << 1) + 1]);
            }
        }
        // 画云彩
        if (s_weather == 3) {
            try {
                // The cloud image loads once and is kept. A failed read is ignored, which leaves
                // img_cloud null.
                if (img_cloud == null) {
                    img_cloud = Image.createImage(new DataInputStream(
                            getResourceAsStreamLzma(getString(1154))));
                }
            } catch (IOException e) {
            }
            // There are 30 clouds in groups of five, stored as x,y pairs. Directions 0 to 2 move
            // right and 3 to 5 move left.
            for (int i = 0; i < 30; i++) {
                // 云彩移动,x or x,y
                switch (s_cloudDirect) {
                case 0:
                    s_cloundPos[i << 1] += 1;
                    break;
                case 1:
                    s_cloundPos[i << 1] += 1;
                    s_cloundPos[(i << 1) + 1] += 1;
                    break;
                case 2:
                    s_cloundPos[i << 1] += 1;
                    s_cloundPos[(i << 1) + 1] -= 1;
                    break;
                case 3:
                    s_cloundPos[i << 1] -= 1;
                    break;
                case 4:
                    s_cloundPos[i << 1] -= 1;
                    s_cloundPos[(i << 1) + 1] += 1;
                    break;
                case 5:
                    s_cloundPos[i << 1] -= 1;
                    s_cloundPos[(i << 1) + 1] -= 1;
                    break;
                }
                // draw云彩
                g.drawImage(img_cloud, s_cloundPos[i << 1],
                        s_cloundPos[(i << 1) + 1], 20);

                // 判断是否需要刷新云彩
                if ((i % 5 == 0)
                        && ((s_cloundPos[(i) << 1] > 240 && s_cloudDirect < 3) || (s_cloundPos[(i + 5 - 1) << 1]
                                + img_cloud.getWidth() < 0 && s_cloudDirect >= 3))) {
                    initClound(i);
                }
            }
        }
        // 下雨
        if (s_weather != 0) {
            if (s_weather == 3) {
                // 云彩已在上面绘制
            } else if (s_weather == 2) {
                drawRain();
                spr_mainMemu.PaintFrame(g, (MAIN_MENU_FRAME_RAIN_START + ctrGame
                        % MAIN_MENU_FRAME_RAIN_COUNT), 0, 15, 0, 0, 0);
            } else {
                // 雪
                drawSnow1();
                // Heavier snow, meaning s_rainAmout above 500, selects the next frame.
                spr_mainMemu.PaintFrame(g, MAIN_MENU_FRAME_SNOW_START
                        + (s_rainAmout > 500 ? 1 : 0), 0, 15, 0, 0, 0);
            }
        }


        drawBlackRect(BACKGROUND_COLORS[10], BACKGROUND_COLORS[11], 240 + 18,
                39, 1, 1);
        g.drawImage(s_president, 4, 238, 20);

        // The touch position replaces the cursor position computed above, so the arrow is drawn
        // where the screen was touched.
        s_mouseX = touchedX;
        s_mouseY = touchedY;
        // Touch areas are registered once and stay until s_mainMenuRegistered is cleared. The ids
        // 1 to 9 equal the menu indices.
        if (!s_mainMenuRegistered) {
            // 注册主菜单各项的触摸区域
            ClearRegisteredTouchScreenRectangles();
            RegisterRectangle(10, 34, 137, 54, 1);
            RegisterRectangle(115, 154, 80, 39, 2);
            RegisterRectangle(68, 110, 79, 36, 3);
            RegisterRectangle(0, 98, 60, 37, 4);
            RegisterRectangle(151, 33, 69, 92, 5);
            
            RegisterRectangle(183, 220, 55, 49, 6);
            RegisterRectangle(40, 170, 56, 43, 7);
            RegisterRectangle(45, 229, 45, 28, 8);
            RegisterRectangle(112, 239, 45, 19, 9);
            s_mainMenuRegistered = true;
            System.out.println("hasRegistered s_mainMenuRegistered");
        }
        spr_mainMemu.PaintModule(g, MAIN_MENU_MODULE_ARROW, s_mouseX, s_mouseY,
                0);
        sid = GetSelectedWithoutClear();
        System.out.println("sid is =="+sid);
        // A first tap moves the selection to the touched item. A second tap on the same item sets
        // keyPressed to 256, which the confirm paths below treat as activation.
        if(sid>0&&sid<10){
            sid = GetSelectedRectangleID();
                if (sid != s_menuIndex) {
                    s_menuIndex = sid;
                } else {
                    keyPressed = 256;
                    registerArrow = false;
                    drawArrow = false;
                    drawArrowV = false;
                    drawArrowH = false;
                }
        }
        System.out.println("s_mainMenuRegistered"+s_mainMenuRegistered);
        if (haveKeyPressed(256) || haveKeyPressed(4096) || haveKeyPressed(8192)) {
            System.out.println("Toggeling==>"+s_mainMenuRegistered);
        }

        
        
        drawScrollBar(getString(330), 0, 15, 240, 18, 1, true, 2);

        /** 底部信息 */
        drawImageString(g, s_TrainingStep >= 8?getString(s_mainMenuTittle):getString(332), 85, 263,
                1, 1, 3);
        System.out.println("vrushali in drawscrolltext");
        drawScrollText(s_TrainingStep >= 8? getString(s_mainmenuDetail):
                        getString(1194 + (s_TrainingStep <= 2 ? s_TrainingStep
                                : s_TrainingStep - 1)), 85, 235,
                272, 9, 1, 0);

        if (s_DoNotNEEDEnterGame) {
            drawImageString(g, s_DogoOneYear ? getString(333)
                    : getString(334), 2, 40, 1, 1, 3);
            drawImageString(g,
                    (s_HumResult == 3 ? getString(335) : (s_HumResult == 2 ? getString(336)
                            : getString(337))), 120, 40, 1, 1, 1);
        }

        // The start menu lists all nine titles in rows 12 pixels apart, and the current item is
        // highlighted.
        if (s_isDrawStartMenu) {
            g.setClip(0, 0, 240, 298);
            g.setColor(6710886);
            g.fillRoundRect(-2, 168, 94, 117, 4, 4);
            g.setColor(0);
            g.drawRoundRect(-2, 168, 93, 117, 4, 4);
            for (int i = 0; i < 9; i++) {
                drawImageString(g, getString(s_mainMenuTittles[i]), 2, 173 + i
                        * 12, 1, 1, (i == s_menuIndex - 1) ? 1 : 0);
            }
        }
       // A tap inside the start menu works like the main-screen tap: it selects first, then
       // activates on the second tap.
       if(s_isDrawStartMenu){
           System.out.println("Getting SelectedRectangleID");
            sid = GetSelectedRectangleID();
            if (sid > 0) {
                if (s_menuIndex != sid) {
                    s_menuIndex = sid;
                } else {
                    keyPressed = 256;
                }
            }
       }
        // While any confirm dialog is open the method returns here, so navigation and the other
        // input below are blocked.
        if (s_needDrawConfirm) {
            drawConfirmRect(getString(339), -1, 2, true);
            if (haveKeyPressed(256)) {
                s_mainMenuRegistered = false;
                s_scrollY = 0;
                s_isScorllBegin = true;
                // In this dialog, index 1 cancels back to the menu. Any other answer carries on
                // with the day.
                if (s_confirmIndex == 1) {
                    s_needDrawConfirm = false;
                    s_isSkipToMatch = false;
                    s_isDayRun = true;
                    s_mainMenuTittle = s_mainMenuTittles[s_menuIndex - 1];
                    s_mainmenuDetail = s_maniMenuDetails[s_menuIndex - 1];
                } else {
                    stopSound();
                    if (!s_gameCanRun || s_DogoOneYear) {
                        countOtherTeamGame();
                    } else {
                        changeMenuState(256);
                    }
                }
            }
            return;
        }
        if (s_needDrawConfirm1) {
            drawConfirmRect(getString(341), 5, 0, -1, 2, false);
            if (haveKeyPressed(256)) {
                s_scrollY = 0;
                s_isScorllBegin = true;
                // Here index 0 leaves through state 32 and any other answer closes the dialog, the
                // opposite of the dialogs around it.
                if (s_confirmIndex == 0) {
                    changeMenuState(32);
                    s_shouldContinue = false;
                } else {
                    s_needDrawConfirm1 = false;
                }
            }
            return;
        }
        if (s_needDrawConfirm3) {
            drawConfirmRect(getString(1216), 5, 0, -1, 2, false);
            if (haveKeyPressed(256)) {
                s_scrollY = 0;
                s_isScorllBegin = true;
                s_needDrawConfirm3 = false;
                if (s_confirmIndex == 1) {
                    s_isSkipToMatch = false;
                    s_isDayRun = true;
                    s_mainMenuTittle = s_mainMenuTittles[s_menuIndex - 1];
                    s_mainmenuDetail = s_maniMenuDetails[s_menuIndex - 1];
                } else {
                    stopSound();
                    if (!s_gameCanRun || s_DogoOneYear) {
                        countOtherTeamGame();
                    } else {
                        changeMenuState(256);
                    }
                }
            }
            return;
        }
        
        // Input is read only when the cursor is at rest, so a move cannot start in the middle of
        // another.
        if (!s_mouseMoving) {
            // 上下左右
            if (haveKeyPressed(85)) {
                // In the start menu, up and down step through items 1 to 9 and wrap around at both
                // ends.
                if(s_isDrawStartMenu){
                    if (haveKeyPressed(1)){
                        s_lastMenuIndex = s_menuIndex;
                        if(s_menuIndex>1){
                            s_menuIndex--;
                        }else
                            if(s_menuIndex==1){
                            s_menuIndex = 9;
                        }
                        s_mouseMoving = true;
                        s_mouseMoveStep = 0;
                    }else if (haveKeyPressed(16)) {
                        s_lastMenuIndex = s_menuIndex;
                        if(s_menuIndex<9){
                            s_menuIndex++;
                        }else  if(s_menuIndex==9){
                            s_menuIndex = 1;
                        }
                        s_mouseMoving = true;
                        s_mouseMoveStep = 0;
                    }
                    
                } else {
                // s_MenuMoveMent packs, for each item, the target item for every direction under
                // its mask. Up, down and left shift the target down. Right keeps it in the low
                // bits. A zero field means there is no neighbour in that direction.
                if (haveKeyPressed(1)
                        && (s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuUpFlag) != 0) {
                    s_lastMenuIndex = s_menuIndex;
                    s_mouseMoving = true;
                    s_mouseMoveStep = 0;
                    s_menuIndex = (s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuUpFlag) >> UPFLAG & 0xff;
                } else if (haveKeyPressed(16)
                        && (s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuDownFlag) != 0) {
                    s_lastMenuIndex = s_menuIndex;
                    s_mouseMoving = true;
                    s_mouseMoveStep = 0;
                    s_menuIndex = (s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuDownFlag) >> DOWNFLAG & 0xff;
                } else if (haveKeyPressed(64)
                        && (s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuLeftFlag) != 0) {
                    s_lastMenuIndex = s_menuIndex;
                    s_mouseMoving = true;
                    s_mouseMoveStep = 0;
                    s_menuIndex = (s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuLeftFlag) >> LEFTFLAG & 0xff;
                } else if (haveKeyPressed(4)
                        && (s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuRightFlag) != 0) {
                    s_lastMenuIndex = s_menuIndex;
                    s_mouseMoving = true;
                    s_mouseMoveStep = 0;
                    s_menuIndex = s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuRightFlag & 0xff;
                }
                }
                // 确定
            } else if (haveKeyPressed(4352)) {
                int index = s_menuIndex;
                // An item that is not yet enterable does not open. The cursor instead moves to the
                // item the current tutorial step expects.
                if ((s_enterMenuFlag[index - 1] & 1) == 0) {
                    s_lastMenuIndex = s_menuIndex;
                    s_mouseMoving = true;
                    s_mouseMoveStep = 0;
                    s_menuIndex = s_unLuckOrder[s_TrainingStep];
                    return;
                } else {
                    // With items 1 and 2 both unlocked, this key acts on item 1 directly.
                    if (haveKeyPressed(4096) && (s_enterMenuFlag[0] & 1) != 0
                            && (s_enterMenuFlag[1] & 1) != 0) {
                        index = 1;
                        s_isDayRun = true;
                    }

                    switch (index) {
                    case 1:
                        if (s_gameCanRun && !s_DogoOneYear) {
                            changeMenuState(256);
                        } else {
                            s_isSkipToMatch = false;
                            if (s_TrainingStep == 1) {
                                s_isSkipToMatch = true;
                            }
                            if (haveKeyPressed(256) && !s_isDayRun) {
                                s_isSkipToMatch = true;
                            }
                            // 是否转会日确认
                            if (s_currentYear == 2007 && s_curMonthIndex == 0
                                    && s_dayWorkIndex == 0
                                    && haveKeyPressed(256)) {
                                if (!s_needDrawConfirm3) {
                                    s_confirmIndex = 1;
                                    s_needDrawConfirm3 = true;
                                    break;
                                } else {
                                    s_needDrawConfirm3 = false;
                                }
                            }
                            // 是否有未完成的转会
                            if (hasTransferNotComplete() && s_isSkipToMatch) {
                                if (!s_needDrawConfirm) {
                                    s_confirmIndex = 1;
                                    s_needDrawConfirm = true;
                                    break;
                                } else {
                                    s_needDrawConfirm = false;
                                }
                            }
                            if (!s_needDrawConfirm3 && !s_needDrawConfirm) {
                                stopSound();
                            }
                            if (!s_gameCanRun || s_DogoOneYear) {
                                countOtherTeamGame();
                            }
                        }
                        // Both teams' substitution orders are reset to the identity order 0..29.
                        for (int i = 0; i < 2; i++) {
                            for (int j = 0; j < 30; j++) {
                                s_subs[i][j] = s_preSubs[i][j] = s_firstSubs[i][j] = (byte) j;
                            }
                        }
                        break;
                    case 2:
                        // The tutorial advances only from the exact expected step. It then clears
                        // the item's flash and marks the next item with 3, meaning enterable and
                        // flashing. The full chain is item 2 to 1, item 3 to 7, item 7 to 4, item
                        // 4 to 6, item 6 to 8, and item 8 finishes at step 8.
                        if ((s_enterMenuFlag[1] & 2) != 0 && s_TrainingStep == 0) {
                            s_enterMenuFlag[1] &= ~2;
                            s_enterMenuFlag[0] |= 3;
                            s_TrainingStep = 1;
                        }
                        changeMenuState(512);
                        break;
                    case 3:
                        if ((s_enterMenuFlag[2] & 4) != 0) {
                            s_enterMenuFlag[2] &= ~4;
                        }
                        if (s_TrainingStep == 3
                                && (s_enterMenuFlag[2] & 2) != 0) {
                            s_TrainingStep = 4;
                            s_enterMenuFlag[2] &= ~2;
                            s_enterMenuFlag[6] |= 3;
                        }
                        changeMenuState(1024);
                        break;
                    case 4:
                        if ((s_enterMenuFlag[3] & 2) != 0
                                && s_TrainingStep == 5) {
                            s_enterMenuFlag[3] &= ~2;
                            s_enterMenuFlag[5] |= 3;
                            s_TrainingStep = 6;
                        }
                        changeMenuState(2048);
                        break;
                    case 5:
                        if ((s_enterMenuFlag[4] & 4) != 0) {
                            s_enterMenuFlag[4] &= ~4;
                        }
                        changeMenuState(1030);
                        break;
                    case 6:
                        if ((s_enterMenuFlag[5] & 2) != 0
                                && s_TrainingStep == 6) {
                            s_enterMenuFlag[5] &= ~2;
                            s_enterMenuFlag[7] |= 3;
                            s_TrainingStep = 7;
                        }
                        changeMenuState(4096);
                        break;
                    case 7:
                        if ((s_enterMenuFlag[6] & 4) != 0) {
                            s_enterMenuFlag[6] &= ~4;
                        }
                        if ((s_enterMenuFlag[6] & 2) != 0
                                && s_TrainingStep == 4) {
                            s_enterMenuFlag[6] &= ~2;
                            s_enterMenuFlag[3] |= 3;
                            s_TrainingStep = 5;
                        }
                        changeMenuState(8192);
                        break;
                    case 8:
                        if ((s_enterMenuFlag[7] & 2) != 0
                                && s_TrainingStep == 7) {
                            s_enterMenuFlag[7] &= ~2;
                            s_TrainingStep = 8;
                        }
                        changeMenuState(16384);
                        break;
                    case 9:
                        s_confirmIndex = 1;
                        s_needDrawConfirm1 = true;
                        s_updateMenu = false;
                        break;
                    }
                }
            } else if (haveKeyPressed(2048) && s_cheatModeEnabled) {
                // cheat mode
                s_DoNotNEEDEnterGame = !s_DoNotNEEDEnterGame;
                // All items become enterable with no flashing, and the tutorial is skipped past
                // step 8.
                for (int i = 0; i < 9; i++) {
                    s_enterMenuFlag[i] = 0x01;
                }
                s_TrainingStep = 9;
            } else if (haveKeyPressed(512) && s_cheatModeEnabled) {
                // This cycles through 1, 2 and 3 and never lands on 0.
                s_HumResult = (byte) ((s_HumResult + 1) % 4);
                s_HumResult = (s_HumResult == 0 ? (byte) 1 : s_HumResult);
            } else if (s_DoNotNEEDEnterGame && haveKeyPressed(1024)
                    && s_cheatModeEnabled) {
                s_DogoOneYear = !s_DogoOneYear;
            } else if (haveKeyPressed(32) && s_cheatModeEnabled) {
                // The animation counters are reset so the new variant starts from its first frame.
                s_matchUpdate = (s_matchUpdate + 1) % 3;
                s_mainMenuTimeFlag[s_menuIndex - 1] = 0;
                s_mainMenuAnimFlag[s_menuIndex - 1] = 0;
            } else if (haveKeyPressed(8) && s_cheatModeEnabled) {
                s_mangerLevel = (byte) ((s_mangerLevel + 1) % 5);
                s_mainMenuTimeFlag[s_menuIndex - 1] = 0;
                s_mainMenuAnimFlag[s_menuIndex - 1] = 0;
            } else if(haveKeyPressed(8192)){
                
            }
            // Opening or closing the start menu swaps the touch layout. When the menu closes, the
            // cleared flag makes the main-screen areas register again on the next frame.
            if (haveKeyPressed(8192)) {
                if (s_isDrawStartMenu) s_isDrawStartMenu = false;
                else
                    s_isDrawStartMenu = true;
                s_mainMenuRegistered = s_isDrawStartMenu;
                if(s_isDrawStartMenu) {
                    try {
                        Thread.sleep(500);
                    } catch(Exception e) {         
                    }
                    ClearRegisteredTouchScreenRectangles();
                    
                    RegisterRectangle(2, 172, 75, 9, 1);
                    RegisterRectangle(2, 185, 75, 9, 2);
                    RegisterRectangle(2, 196, 75, 9, 3);
                    RegisterRectangle(2, 209, 75, 9, 4);
                    RegisterRectangle(2, 221, 75, 9, 5);
                    RegisterRectangle(2, 233, 75, 9, 6);
                    RegisterRectangle(2, 244, 75, 9, 7);
                    RegisterRectangle(2, 257, 75, 9, 8);
                    RegisterRectangle(2, 268, 75, 9, 9);
                }
            }
            // After any move, the title and detail follow the new item and the scroll text
            // restarts.
            if (haveKeyPressed(85)) {
                s_scrollY = 0;
                s_isScorllBegin = true;
                s_needDrawConfirm = false;
                s_mainMenuTittle = s_mainMenuTittles[s_menuIndex - 1];
                s_mainmenuDetail = s_maniMenuDetails[s_menuIndex - 1];
            }
        }
    }

    private static void countOtherTeamGame() {

        if (s_DogoOneYear
            || s_dayWorkTypeBack == 2
            && s_dayWorkContent <= 2) {
            doWorkGoOnDetails();
        }

        // The month table uses 32 slots per month and 4 per work day. For example, month 2, work
        // index 3 writes index 64 + 12 = 76, and -2 marks that day as played.
        s_monthResult[(s_curMonthIndex << 5) + 4 * s_dayWorkIndex] = -2;
        s_curWorkended = true;

        if (s_DogoOneYear && s_gameCanRun) {
            s_gameNeedList = false;
            if (s_humanTeamId != -1) {
                s_needCountTeamCandTeamD = true;
                // C and D are reset to -1 before the full recount, and the flag is raised only for
                // the duration of that call. getAllGameRecord reads the flag to decide whether to
                // pick a random team C.
                s_teamCID = -1;
                s_teamDID = -1;
                simulateHumanMatch();
                countAllRecordAferGame();
                s_needCountTeamCandTeamD = false;
            }
        } else {
            // When the state came from a load, the other results are already stored, so they are
            // not recomputed here.
            if (!s_isUpdataFromLoad) {
                getAllGameRecord(true);
            }
        }
        changeMenuState(136);
        // Types 0, 4 and 5 are skipped, so s_workEnd is only indexed by types 1..3 as slots 0..2.
        // Only those types roll the banned players over into the "last round" list.
        if (s_dayWorkTypeBack != 0
            && s_dayWorkTypeBack != 4
            && s_dayWorkTypeBack != 5) {
            s_workEnd[s_dayWorkTypeBack - 1] = 1;
            // 记录本轮被罚人员
            for (int i = 0; i < 5; i++) {
                s_lastBanedPlayers[i] = s_banedPlayers[i];
            }
            s_lastbanedPlayerNum = s_banedPlayerNum;
            // The current ban count is cleared after it has been copied, so the next round starts
            // with no banned players.
            s_banedPlayerNum = 0;
        }
    }

    private static void getAllGameRecord(boolean toSave) {
        if (toSave) {
            // Saving first fills the whole result table with -1. Readers treat a -1 home entry as
            // the end of the list.
            clearByteArray(s_resultAll, (byte)-1);
        }
        if (s_needCountTeamCandTeamD
            && s_dayWorkTypeBack != 4) {
            s_teamCID = random(0, 15);// team choose
        }
        if (s_dayWorkTypeBack == 3) {
            // Every team except the two already played is loaded before the table is computed, so
            // the abilities include all 16 teams.
            for (int i = 0; i < 16; i++) {
                if (i == s_humanTeamId
                    || i == s_otherTeamIdBack) {
                    continue;
                }
                loadTeam(1, s_clIndex[i], 0);
            }
            getAllTeamAbility();// 计算全表
            getCupRecord(false, true);
            if (toSave) {
                int team =
                    3;
                boolean m_isSuperCuber =
                    true;
                saveLoadCupLeague(m_isSuperCuber, team);
                saveLoadCupAndLeagueResult(
                    s_dayWorkTypeBack,
                    true,
                    s_dayWorkContentBack);
            }
        } else if (s_dayWorkTypeBack == 2) {
            if (s_dayWorkContentBack <= 2) {// 计算排位赛、揭幕战
                countCupQulityGameResult(
                    s_dayWorkContentBack,
                    toSave);
            } else {
                for (int i = 0; i < 16; i++) {
                    if (i == s_humanTeamId
                        || i == s_otherTeamIdBack)// 已经计算过自己了
                    {
                        continue;
                    }
                    loadTeam(1, s_clIndex[i], 0);
                }
                // 整个联赛的球员都导入了，计算全表
                getAllTeamAbility();
                getCupRecord(true, true);
                if (toSave) {
                    int team =
                        2;
                    boolean m_isSuperCuber =
                        true;
                    saveLoadCupLeague(m_isSuperCuber, team);
                    saveLoadCupAndLeagueResult(
                        s_dayWorkTypeBack,
                        true,
                        s_dayWorkContentBack);
                }
            }
        } else if (s_dayWorkTypeBack == 1) {
            for (int i = 0; i < s_leagueTeamCount[s_myLeagueIndex]; i++) {
                if (i == s_humanTeamId
                    || i == s_otherTeamIdBack)// 已经计算过自己了
                {
                    continue;
                }
                loadTeam(1, s_clIndex[i], 0);
            }
            getAllTeamAbility();
            getLeagueRecord(true, false);
        } else if (s_dayWorkTypeBack == 4) {
            if (!s_enableSupperCup) {
                // When the super cup is not enabled, a single result is computed between teams 0
                // and 1 into slot 0.
                s_resultIndex = 0;
                getWinOrLose(0, 1, false, false, false, false, -1, false);
            }
        }
    }

    private static void drawGameResultEvent() {
        int step;
        int max;
        step =
            10;
        if (s_showBestShooter > 0 && (s_clLevel >= 0 || s_isSecondMatch	)) {
            if (s_bestPlayer == null) {
                computeBestShooter(true, s_dayWorkTypeBack - 1);
            }
            drawBestShooter(true, true);
            // This depends on s_showBestShooter being 1 or more, so that s_bestPlayer is indexed
            // from 0.
            max =
                s_bestPlayer[s_showBestShooter - 1].length;
            step = 4;// 每排显示的人数
        } else if (s_clLevel >= 3
            && (s_dayWorkTypeBack == 2 || s_dayWorkTypeBack == 3)) {
            max =
                s_clTeamNum;
            if (s_dayWorkContentBack == 3
                && s_dayWorkTypeBack == 2) {
                initNationCupFlow(16);
            }
            drawDeathMatchTree(true, s_clIndex, true, s_clLevel);
        } else {
            s_competitionIndex = s_dayWorkTypeBack;
            drawInfoTable(s_dayWorkTypeBack, true, true);
            max =
                s_clTeamNum;
        }
        if (s_eventReportType != 2
            && s_clLevel < 3
            && s_dayWorkTypeBack == 3) {
            s_selectedLeagueIndex =
                0;
            s_infotableSelect =
                changeSelect(64, 4, s_infotableSelect, 8, false);
        } else {
            if (haveKeyPressed(1)) {
                s_selectedLeagueIndex -=
                    step;
                if (s_selectedLeagueIndex <= 0) {
                    s_selectedLeagueIndex =
                        0;
                }
            } else if (haveKeyPressed(16)) {
                s_selectedLeagueIndex +=
                    step;
                // Moving down past the end reverts the step instead of clamping, so the index
                // stays on the last page that starts inside the list.
                if (s_selectedLeagueIndex >= max) {
                    s_selectedLeagueIndex -=
                        step;
                }
            }
        }
    }

    private static void drawGameResult() {
        String str;
        // Paging is on when the goal list has more than 10 entries, or when the status page asks
        // for it. One page holds 10 rows.
        boolean needRoll =
            s_updateDateFlag == 1 && s_goalCount > 10
                || s_updateDateFlag == 2
                && s_needRollStatus;
        drawBackGround(-1, true, 1, true, false, false);
        int x = (s_isHumanInHome ? s_humanTeamId : s_otherTeamIdBack);
        short team = s_clIndex[x];
        drawFlag(g, team,
            49, 65);
        drawFlagBlackRect(g,
            49, 65);
        drawImageString(g, s_teamShortName[team],
            17, 80
                + CHAR_BTM_EX_H[1] - 2, 1,
            9, 1);

        x =
            (s_isHumanInHome ? s_otherTeamIdBack : s_humanTeamId);
        team = s_clIndex[x];
        drawFlag(g, team, 170, 65);
        drawFlagBlackRect(g, 170, 65);
        drawImageString(g, s_teamShortName[team],
            223, 80
                + CHAR_BTM_EX_H[1] - 2, 1,
            12, 1);

        // 比分
        x =
            s_isHumanInHome ? CTeam.s_team0.m_goals
                : CTeam.s_team1.m_goals;
        drawImageString(g, new StringBuffer().append("").append(x).append(
            "      ").append(
            s_isHumanInHome ? CTeam.s_team1.m_goals
                : CTeam.s_team0.m_goals).toString(),
            120,
            80 + CHAR_BTM_EX_H[1] - 2, 0, 10, 1);
        drawImageString(g, " : ", 120, 80
            + CHAR_BTM_EX_H[1] - 2, 0, 10, 1);
        // 箭头
        drawMenuArrow(120, 149,
            110, 1);

        switch (s_updateDateFlag) {
        case 0:
            for (int i = 0; i < 11; i++) {
                str =
                    getString(38 + i);
                int v0 = s_techStats[CTeam.s_homeTeamID][i];
                int v1 = s_techStats[CTeam.s_awayTeamID][i];
                if (i == 9 || i == 10) {
                    // Rows 9 and 10 are shown as percentages of the stat two rows further on. A
                    // zero denominator shows 0 instead of dividing by zero.
                    v0 =
                        s_techStats[CTeam.s_homeTeamID][i + 2] == 0 ? 0
                            : 100
                                * s_techStats[CTeam.s_homeTeamID][i]
                                / s_techStats[CTeam.s_homeTeamID][i + 2];
                    v1 =
                        s_techStats[CTeam.s_awayTeamID][i + 2] == 0 ? 0
                            : 100
                                * s_techStats[CTeam.s_awayTeamID][i]
                                / s_techStats[CTeam.s_awayTeamID][i + 2];
                }
                if (i == 8) { // 显示两队控球率的变量
                    // Possession is home / (home + away). With no data yet it shows 50:50, and the
                    // away side always takes the remainder to 100.
                    v0 =
                        (x = s_techStats[CTeam.s_homeTeamID][i]
                            + s_techStats[CTeam.s_awayTeamID][i]) == 0 ? 50 : 100
                            * s_techStats[CTeam.s_homeTeamID][i]
                            / x;
                    v1 =
                        100 - v0;
                }

                drawImageString(g,
                    new StringBuffer().append("").append(v0).append(
                        i > 7 ? '%' : ' ').toString(),
                    22, 95 + 16 * i,
                    1, 1,
                    v0 > v1 ? 1
                        : 2);
                drawImageString(g,
                    new StringBuffer().append("").append(v1).append(
                        i > 7 ? '%' : ' ').toString(),
                    218, 95 + 16 * i, 1,
                    4, v0 < v1 ? 1
                        : 2);
                drawImageString(g, str, 120,
                    95 + 16 * i, 1, 2, 2);

            }
            break;
        case 1:
            for (int i = 0; i < 4; i++) {
                int xp =
                    33 + i * 58;
                if (i == 1 || i == 2) {
                    xp -= 20;
                }
                drawImageString(g, getString(GAME_RESULT_RECORDS_TITLE[i]),
                    xp, 95, 1, 2, 1);
            }
            int count = 0;
            int count1 = 0;
            // Goals on earlier pages are counted first, so the running score on the current page
            // continues from where the previous page ended.
            for (int index1 = 0; index1 < s_gameResultIndedx * 10; index1++) {
                if (s_goalInfo[index1 * 6 + 0] == 0) {
                    count++;
                } else if (s_goalInfo[index1 * 6 + 0] == 1) {
                    count1++;
                }
            }
            // The loop is bounded again by s_goalCount, because the last page can hold fewer than
            // 10 goals.
            for (int t = s_gameResultIndedx * 10; t < (needRoll ? ((s_gameResultIndedx + 1) * 10)
                : s_goalCount); t++) {
                int i = t - s_gameResultIndedx * 10;
                if (t >= s_goalCount) {
                    break;
                }
                String time = "";
                String m_playerName = "";
                // Field 0 records which side the goal counts for, and field 2 records whose player
                // scored. When they differ the team name gets the extra label below.
                if (s_goalInfo[t * 6 + 0] == 0) {
                    count++;
                } else if (s_goalInfo[t * 6 + 0] == 1) {
                    count1++;
                }
                String m_teamName = "";
                if (s_goalInfo[t * 6 + 2] == 0) {
                    m_teamName =
                        s_teamShortName[s_clIndex[s_humanTeamId]];
                    // Home scorers are matched by the id at offset 8 of each 18-byte player
                    // record, across 30 players. Away scorers are indexed directly.
                    for (int j = 0; j < 30; j++) {
                        if (s_goalInfo[t * 6
                            + 1] == s_playerData[0
                            + j * 18 + 8]) {
                            m_playerName += playerName[0][j];
                            m_playerName += " ";
                            break;
                        }
                    }
                } else {
                    m_teamName =
                        s_teamShortName[s_clIndex[s_otherTeamIdBack]];
                    m_playerName +=
                        playerName[1][s_goalInfo[t * 6 + 1]];
                    m_playerName += " ";
                }
                if (s_goalInfo[t * 6 + 0] != s_goalInfo[t * 6
                    + 2]) {
                    m_teamName +=
                        " " + getString(1172);
                }
                // A time of -1 ends the list early, and -2 means the goal has no minute to show.
                if (s_goalInfo[t * 6 + 3] == -1) {
                    getString(11);
                    break;
                } else if (s_goalInfo[t * 6 + 3] == -2) {
                    time = "";
                } else {
                    time += " ";
                    time += s_goalInfo[t * 6 + 3];
                    time += "'";
                }
                drawImageString(g, m_teamName, 33,
                    111 + 16 * i, 1, 2, 2);
                drawImageString(g, time, 71, 111 + 16 * i,
                    1, 2, 2);
                drawImageString(g, m_playerName, 129,
                    111 + 16 * i, 1, 2, 2);
                drawImageString(g, "" + (s_isHumanInHome ? count : count1)
                    + " : " + (s_isHumanInHome ? count1 : count), 207, 111
                    + 16 * i, 1, 2, 2);

            }
            break;
        case 2:// 状态
            drawPlayerStatus();
            break;
        default: ;
        }
        if (needRoll) {
            // The page index is kept between 0 and 1, and the arrow points the way to the other
            // page.
            s_gameResultIndedx = changeSelectNoCircle(1, 16,
                s_gameResultIndedx, 2, true);
            if (s_gameResultIndedx == 1) {
                drawMenuArrow(120, 298, 230, 0);
            } else {
                drawMenuArrow(120, 0, 290, 0);
            }
        }
    }

    private static void drawResultOtherMatchPreview() {

        drawImageString(g, getString(353), 120, 60,
            0, 18,
            1);
        getString(0);
        s_scrollNum =

            0;
        int i =
            0;
        // There are at most teamNum/2 fixtures, and counting stops at the first -1 home entry left
        // by the clear.
        for (i = 0; i < s_clTeamNum >> 1; i++) {
            if (s_resultAll[i * 4 + 0] == -1) {
                break;
            }
            s_scrollNum++;
        }

        s_drawY =
            s_scrollY;
        for (i = 0; i < s_scrollNum; i++) {
            s_drawY +=
                21;
            // Only rows inside the visible band are drawn. Rows are 21 pixels apart.
            if (s_drawY > 77
                && s_drawY < 244) {
                // The low 6 bits of the entry are the team index, so the other bits are ignored
                // when looking it up.
                int x =
                    (s_resultAll[i * 4 + 0] & 0x3f);

                // The human team's flag is hidden for half of every 10 frames, which makes it
                // blink.
                if (x == s_humanTeamId && s_ctrMenu % 10 >= 5) {// 走马灯闪

                } else {
                    short team =
                        s_clIndex[x];
                    drawFlag(g, team, 34, s_drawY + 2);
                    drawFlagBlackRect(g, 34, s_drawY + 2);

                }
                short team =
                    s_clIndex[s_resultAll[i * 4 + 0] &
                        0x3f];
                drawImageString(g, s_teamShortName[team],
                    56,
                    s_drawY + 3, 1, 1, 2);
                x =
                    (s_resultAll[i * 4 + 1] & 0x3f);
                if (x == s_humanTeamId && s_ctrMenu % 10 >= 5) {// 走马灯，客队闪

                } else

                {
                    short away_team =
                        s_clIndex[x];
                    drawFlag(g, away_team, 185, s_drawY + 2);
                    drawFlagBlackRect(g,
                        185, s_drawY + 2);
                }

                short awy_team =
                    s_clIndex[s_resultAll[i * 4 + 1] &
                        0x3f];
                drawImageString(g, s_teamShortName[awy_team],
                    184, s_drawY + 3, 1, 4, 2);
                drawImageString(g, new StringBuffer().append(
                    s_resultAll[i * 4 + 2 + 0]).append(" : ").append(
                    s_resultAll[i * 4 + 3 - 0]).toString(), 121,
                    s_drawY + 3, 1, 2, 2);
            }
        }
        s_scrollY -= 2;
        // The list scrolls up 2 pixels per frame and wraps back to y 230 once its bottom passes
        // 102.
        if (s_scrollY + s_scrollNum * 24 < 102) {
            s_scrollY =
                230;
        }
    }

    private static void countAllRecordAferGame() {
        s_curWorkended =
            true;
        // The win and unbeaten streaks are kept together: a win extends both, a draw extends only
        // the unbeaten streak, and a loss resets both to 0.
        if (CTeam.s_team0.m_goals > CTeam.s_team1.m_goals) {
            s_humanTeamResult =
                3;
            s_continueWin++;
            s_continueUndeatead++;
        } else if (CTeam.s_team0.m_goals == CTeam.s_team1.m_goals) {
            s_humanTeamResult =
                2;
            s_continueWin =
                0;
            s_continueUndeatead++;
        } else {
            s_humanTeamResult =
                1;
            s_continueWin =
                0;
            s_continueUndeatead =
                0;
        }

        String m_cupName = "";
        switch (s_dayWorkType) {
        case 1:
            m_cupName =
                s_leagueName[s_myLeagueIndex];
            break;
        case 2:
            m_cupName =
                getString(172
                    + (s_myLeagueIndex >> 1));
            break;
        case 3:
        case 4:
        case 5:
            m_cupName =
                getString(s_monthWorkTitle[s_dayWorkType]);
            break;
        default: ;
        }

        s_myTvStepString[0] =
            getString(360)
                + getString(361);
        s_myTvStepString[0] =
            replaceString(s_myTvStepString[0], "TEAM_A", getTeamName(s_clIndex[s_humanTeamId]));
        s_myTvStepString[0] =
            replaceString(s_myTvStepString[0],
                "TEAM_B", getTeamName(s_clIndex[s_otherTeamId]));
        s_myTvStepString[0] =
            replaceString(s_myTvStepString[0],
                "FIGHT_TYPE",
                getString(newsString[3 - s_humanTeamResult]));
        s_myTvStepString[0] =
            replaceString(s_myTvStepString[0],
                "CUP_NAME", m_cupName);
        s_myTvStepString[0] =
            replaceString(s_myTvStepString[0], "SCORE_NUM", new StringBuffer()
                .append(CTeam.s_team0.m_goals).append("\u00fe:\u00fe").append(
                    CTeam.s_team1.m_goals).toString());

        // The index into newsString for the highlight text is 3 for a decided game, 4 for a
        // scoring draw and 5 for a goalless draw.
        int highlighted_result = 3;
        if (s_humanTeamResult == 2) {
            highlighted_result =
                4;
            // In a draw both sides have equal goals, so checking only team 0 is enough to detect
            // 0:0.
            if (CTeam.s_team0.m_goals == 0) {
                highlighted_result =
                    5;// 无比分球赛
            }
        }
        s_myTvStepString[1] =
            replaceString(getString(362),
                "HIGHLIGHT_TYPE", getString(newsString[highlighted_result]));
        if (s_humanTeamResult == 2) {
            if (CTeam.s_team0.m_goals != 0) {
                s_myTvStepString[2] =
                    replaceString(replaceString(
                        getString(365), "TIME",
                        s_shotTime[s_goalInfo[0]]), "PLAYER_NAME",
                        s_shotPlayerName[s_goalInfo[0]]);

                String bonus = "";

                // This assumes s_goalInfo[0] is 0 or 1, so that 1 - s_goalInfo[0] selects the
                // other shot entry. Integer.parseInt throws if that entry of s_shotTime is not a
                // decimal number.
                int awayGoal_time =
                    Integer.parseInt(s_shotTime[1 - s_goalInfo[0]]);
                // The static field time is used here, not a local variable. Above 90 the span is
                // counted from 120, otherwise from 90. For example, an entry of 75 with time at 80
                // gives 15.
                int time2 =
                    time > 90L ? 120 - awayGoal_time : 90 - awayGoal_time;
                bonus = "" + time2;
                if (s_shotMessagePlus[1] == 0) {
                    s_myTvStepString[3] =
                        replaceString(replaceString(replaceString(getString(
                            366),
                            "TIME", bonus), "PLAYER_NAME",
                            s_shotPlayerName[1 - s_goalInfo[0]]),
                            "TEAM_NAME",
                            getTeamName(s_clIndex[s_shotMessagePlus[0] == 0 ? s_humanTeamId
                                : s_otherTeamId]))
                            + "  "
                            + CTeam.s_team0.m_goals
                            + "\u00fe:\u00fe"
                            + CTeam.s_team1.m_goals;
                } else {
                    s_myTvStepString[3] =
                        replaceString(replaceString(replaceString(getString(
                            367),
                            "TIME", bonus), "PLAYER_NAME",
                            s_shotPlayerName[1 - s_goalInfo[0]]),
                            "TEAM_NAME",
                            getTeamName(s_clIndex[s_shotMessagePlus[0] == 0 ? s_humanTeamId
                                : s_otherTeamId]))
                            + "  "
                            + CTeam.s_team0.m_goals
                            + "\u00fe:\u00fe"
                            + CTeam.s_team1.m_goals;
                }
            } else {
                s_myTvStepString[2] =
                    getString(368);
                s_myTvStepString[3] =
                    getString(369);
            }
        } else {
            s_myTvStepString[2] =
                replaceString(replaceString(
                    getString(363), "TIME",
                    s_shotTime[CTeam.s_team0.m_goals > CTeam.s_team1.m_goals ? 0 : 1]),
                    "PLAYER_NAME",
                    s_shotPlayerName[CTeam.s_team0.m_goals > CTeam.s_team1.m_goals ? 0 : 1]);
            s_myTvStepString[3] =
                replaceString(getString(364),
                    "TEAM_NAME", getTeamName(s_clIndex[s_humanTeamResult == 3 ? s_humanTeamId
                        : s_otherTeamId]));
        }

        // 更新赛程
        int m_homeTeamIDBack = (s_isHumanInHome ? s_humanTeamId	: s_otherTeamId);
        int m_awayTeamIDBack =
            (s_isHumanInHome ? s_otherTeamId : s_humanTeamId	);

        int winOrLose =
            getWinOrLose(m_homeTeamIDBack, m_awayTeamIDBack, true, true, true, false,
            s_dayWorkType - 1, false);

        // The high nibble of the packed result is kept as match info. The low nibble (ret) drives
        // the record updates below, so both must be extracted before the record is changed.
        s_matchResultInfo =
            ((winOrLose & 0xF0) >> 4);
        int ret =
            winOrLose & 0x0F;
        // Columns 5 - ret and 1 + ret mirror each other, so one column step moves the home count
        // and the away count in opposite directions. For example, ret 3 increments home column 2
        // and away column 4, and ret 2 increments column 3 for both teams.
        s_clRecord[m_homeTeamIDBack][5 - ret]++;
        s_clRecord[m_awayTeamIDBack][1 + ret]++;
        if (ret == 3) {
            // The result code counts from the home side: 3 is a home win worth three points to the
            // home team, 2 is a draw worth one point to each side, and any other value gives three
            // points to the away team.
            s_clRecord[m_homeTeamIDBack][1] +=
                3;
        } else if (ret == 2) {
            s_clRecord[m_homeTeamIDBack][1]++;
            s_clRecord[m_awayTeamIDBack][1]++;
        } else {
            s_clRecord[m_awayTeamIDBack][1] +=
                3;
        }

        if (s_dayWorkTypeBack == 2
            && s_dayWorkContentBack <= 2) { // 质量赛
            // For qualifying games (type 2, content 0..2), the match info is replaced by the plain
            // result code ret.
            s_matchResultInfo = ret;
        }
        // Records are passed in with saving off, so the table is not cleared to -1 before the
        // other games are computed.
        getAllGameRecord(false);
        // 处理优胜者的排名问题
        if (s_dayWorkTypeBack == 3
            && s_isSecondGroup
            && s_dayWorkContentBack == 5
            && !s_haveResortChampion) {
            resortChamptionGroup();
        }
        getMangerRecord(ret);
        saveTeamAndResult();
        getNextMatchTeams();

        // The next menu state depends on whether a list should be shown.
        if (s_gameNeedList) {
            changeMenuState(137);
        } else {
            changeMenuState(139);
        }
    }

    private static void countHumPosInGroup() {
		// The human's group is the team id divided by 4, so each group holds four consecutive team
		// ids; the remainder below is the team's slot inside that group.
		s_humGroup = Device.s_humanTeamId>>2;
		// sortRecord(4, group) reads the four records starting at group*4 and returns their slots
		// ordered best first, so a slot's position in this array is its rank.
		byte teams[] = sortRecord(4, s_humGroup);
		 for (int i = 0; i < 4; i++) {
			if (teams[i]==(s_humanTeamId-(s_humGroup<<2))) {
				// The rank is 1-based; if no slot matches, s_humPosInGroup keeps its previous
				// value.
				s_humPosInGroup = i + 1;
			}
		} 
	}

    private static void getNextMatchTeams() {
        // s_resultAll is snapshotted here and restored at the end of the method, because the
        // nation cup branch overwrites all 64 entries with a temporary pairing.
        System.arraycopy(s_resultAll, 0, s_resultAllBack, 0, 64);
        // Only nation cup rounds 0..9 and champion rounds 0..11 get a next-match line; any other
        // work leaves s_myTvStepString[4] untouched.
        if (((s_dayWorkTypeBack == 2 && s_dayWorkContentBack < 10) && s_dayWorkContentBack >= 0) || (s_dayWorkTypeBack == 3 && s_dayWorkContentBack < 12)) {
            if (s_dayWorkTypeBack == 2) {
                if (s_enableNationCup) {
                    s_myTvStepString[4] = replaceString(getString(370), "TEAM_NAME", getTeamName(s_humanTeamBackUp));
                    int cupLevel = 0;
                    if ((s_dayWorkContent == 2 && (s_myLeagueIndex >> 1) <= 2) || (s_dayWorkContent == 1 && (s_myLeagueIndex >> 1) > 2)) {
                        cupLevel = 3;
                        getNextCupTeams(cupLevel, true, s_clIndex);
                        StringBuffer stringBuffer = new StringBuffer();
                        String[] strArr = s_myTvStepString;
                        strArr[4] = stringBuffer.append(strArr[4]).append(CState.NATION_CUP_AIMS[1]).toString();
                        strArr = s_myTvStepString;
                        strArr[4] = replaceString(s_myTvStepString[4], "CUP_ANIM", "" + getString(NATION_CUP_AIMS[1]));
                    } else if (s_isSecondMatch) {
                        cupLevel = s_tabLevel[1];
                        getNextCupTeams(cupLevel, true, s_clIndex);
                        s_myTvStepString[4] = replaceString(s_myTvStepString[4], "CUP_ANIM", "" + getString(NATION_CUP_AIMS[cupLevel - 2]));
                    } else if (s_dayWorkContent < 0 || !((s_dayWorkContent < 2 && (s_myLeagueIndex >> 1) <= 2) || (s_dayWorkContent < 1 && (s_myLeagueIndex >> 1) > 2))) {
                        s_myTvStepString[4] = "";
                        // This early return skips the restore of s_resultAll at the end, but the
                        // array has not been modified on this path.
                        return;
                    } else {
                        int clTeamNum;
                        // s_humanTeamId is saved because the cup quality count and getCurHumId may
                        // rewrite it; it is restored after the pairing is built.
                        s_huamanTeamIdBack = s_humanTeamId;
                        countTempNationCupQulity(s_dayWorkContent + 1, false);
                        if (s_teamWinInFirstCycle_b != null) {
                            s_teamWinInFirstCycle_b = null;
                            s_teamWinInSecondCycle_b = null;
                            s_teamWinInThirdCycle_b = null;
                        }
                        short humOpponent = (short) -1;
                        getCurHumId(32, CState.scheduleIndex);
                        // Every entry is cleared to -1 first so that slots beyond the pairings
                        // read as empty.
                        for (clTeamNum = 0; clTeamNum < 64; clTeamNum++) {
                            s_resultAll[clTeamNum] = (byte) -1;
                        }
                        // Pairings are built by folding the schedule: team k meets team n-1-k,
                        // four bytes per match, only the first two used. For example, with 8 teams
                        // the matches are 0-7, 1-6, 2-5 and 3-4.
                        for (clTeamNum = 0; clTeamNum < (s_scheduleTeamNum >> 1); clTeamNum++) {
                            s_resultAll[clTeamNum * 4] = (byte) (clTeamNum % s_scheduleTeamNum);
                            s_resultAll[(clTeamNum * 4) + 1] = (byte) ((s_scheduleTeamNum - clTeamNum) - 1);
                            if (s_resultAll[clTeamNum * 4] == s_humanTeamId) {
                                humOpponent = (short) s_resultAll[(clTeamNum * 4) + 1];
                            } else if (s_humanTeamId == s_resultAll[(clTeamNum * 4) + 1]) {
                                humOpponent = (short) s_resultAll[clTeamNum * 4];
                            }
                        }
                        // The masks with 255 keep only the low byte, so the stored match holds
                        // values 0..255 read back with & 255.
                        s_nextNationMatch[0] = (byte) (CState.scheduleIndex[s_humanTeamId] & 255);
                        // If the human id is in no pairing, humOpponent stays -1 and this index is
                        // out of range.
                        s_nextNationMatch[1] = (byte) (CState.scheduleIndex[humOpponent] & 255);
                        s_myTvStepString[4] = replaceString(replaceString(getString(371), "TEAM_NAME", getTeamName(s_humanTeamBackUp)), "CUP_ANIM", new StringBuffer().append("").append(NATION_CUP_AIMS[0]).toString());
                        s_humanTeamId = s_huamanTeamIdBack;
                    }
                    StringBuffer stringBuffer2 = new StringBuffer();
                    String[] strArr2 = s_myTvStepString;
                    // Every nation cup path that reaches here appends the opponent line, taking
                    // the team from s_nextNationMatch[1].
                    strArr2[4] = stringBuffer2.append(strArr2[4]).append(replaceString(getString(372), "TEAM_NAME", getTeamName(s_nextNationMatch[1] & 255))).toString();
                } else {
                    s_myTvStepString[4] = replaceString(getString(373), "TEAM_NAME", getTeamName(s_humanTeamBackUp));
                }
            } else if (s_enableCharption) {
                if (s_dayWorkContentBack == 5) {
                    getNextCupTeams(3, false, s_clIndex);
                    s_myTvStepString[4] = new StringBuffer().append(replaceString(replaceString(getString(371), "TEAM_NAME", getTeamName(s_humanTeamBackUp)), "CUP_ANIM", new StringBuffer().append("").append(CHAMPION_AIMS[0]).toString())).append(replaceString(getString(372), "TEAM_NAME", getTeamName(s_nextChamptionMatch[1] & 255))).toString();
                } else if (s_isSecondMatch) {
                    int checkRound = s_tabLevel[2] + 1;
                    getNextCupTeams(checkRound, false, s_clIndex);
                    s_myTvStepString[4] = new StringBuffer().append(replaceString(replaceString(getString(371), "TEAM_NAME", getTeamName(s_humanTeamBackUp)), "CUP_ANIM", new StringBuffer().append("").append(CHAMPION_AIMS[s_tabLevel[2] - 2]).toString())).append(replaceString(getString(372), "TEAM_NAME", getTeamName(s_nextChamptionMatch[1] & 255))).toString();
                } else if (s_dayWorkContentBack < 5) {
                    countHumPosInGroup();
                    s_myTvStepString[4] = replaceString(replaceString(replaceString(getString(375), "TEAM_NAME", getTeamName(s_humanTeamBackUp)), "GROUP_RANK", new StringBuffer().append("").append(s_humPosInGroup).toString()), "GROUP_NAME", new StringBuffer().append(" ").append(s_humGroup).toString());
                } else {
                    s_myTvStepString[4] = "";
                }
            } else {
                s_myTvStepString[4] = replaceString(getString(373), "TEAM_NAME", getTeamName(s_humanTeamBackUp));
            }
        }
        System.arraycopy(s_resultAllBack, 0, s_resultAll, 0, 64);
    }

    private static void getMangerRecord(int enemyState) {
    	int enemyState_backup=s_matchResultInfo;
        int humanState = 1;
        if (s_isHumanInHome) {
            humanState = 0;
        } else {
            // For an away match the result code is mirrored, 3 - x + 1, so the human's win and
            // loss swap sides; s_matchResultInfo is mirrored the same way for the cup exit check.
            enemyState = 3 - enemyState + 1;
            enemyState_backup = 3 - s_matchResultInfo + 1;
        }
        // Row 2 of s_mangerWinOrLose counts neutral or final matches: super cup work, nation cup
        // levels up to 2, and the champion final at content 12.
        if (s_dayWorkTypeBack == 4 || (s_dayWorkTypeBack == 2 && s_clLevel <= 2) || (s_dayWorkTypeBack == 3 && s_dayWorkContentBack == 12)) {
            humanState = 2;
        }
        // The table is three rows of three: row = home, away or neutral, column = 3 - enemyState.
        s_mangerWinOrLose[(3 * humanState) + (3 - enemyState)]++;
        int tempWorkType = s_dayWorkTypeBack;
        // League matches with an odd league index score as type 0, and so does work type 5.
        if (s_dayWorkTypeBack == 1 && (s_myLeagueIndex & 1) != 0) {
            tempWorkType = 0;
        }
        if (tempWorkType == 5) {
            tempWorkType = 0;
        }
        // s_scoreToWin has five columns per result row: index = result*5 + work type.
        s_mangerScore += s_scoreToWin[((3 - enemyState) * 5) + tempWorkType];
        byte[] rankArr;
        int i;
        if (s_dayWorkTypeBack == 1) {
            rankArr = sortRecord(s_clTeamNum, 0);
            i = 0;
            while (i < rankArr.length) {
                if (rankArr[i] == s_humanTeamId) {
                    s_myTvStepString[4] = replaceString(replaceString(getString(382), "TEAM_NAME", getTeamName(s_humanTeamBackUp)), "LEAGUE_RANK", new StringBuffer().append(" ").append(getLeagueRankPlus(i + 1)).toString());
                	
                    if (i == 0) {
                    	 // The leader's margin is its points minus the second team's; this needs
                    	 // at least two teams in the league.
                    	 int score = (s_clRecord[rankArr[0]][1] - s_clRecord[rankArr[1]][1]);
                        StringBuffer stringBuffer = new StringBuffer();
                        String[] strArr = s_myTvStepString;
                        strArr[4] = stringBuffer.append(strArr[4]).append(replaceString(replaceString(getString(383), "TEAM_NAME", getTeamName(s_clIndex[rankArr[1]])), "POINT_SCORE", new StringBuffer().append(" ").append(score).toString())).toString();
                    }
                    s_mangerResult[0] = (byte) i;
                    s_myLeageRank[s_dayWorkContentBack] = (byte) i;
                    break;
                } else {
                    i++;
                }
            }
            // This is true only after the final round. For example, 10 teams play a double round
            // robin of 18 rounds, so the last tab index is 17.
            if (s_tabContent[0] == ((s_leagueTeamCount[s_myLeagueIndex] - 1) << 1) - 1) {
                // The history slot counts back from the current year relative to 2007, and the
                // rank is stored 1-based.
                s_myHistoryLeageRank[((s_currentYear - 2007) - s_myHistoryIndex) - 1] = (byte) (s_myLeageRank[s_dayWorkContentBack] + 1);
                if (s_myLeageRank[s_dayWorkContentBack] == (byte) 0) {
                    // Bit (work type - 1) in the odd history entry marks the cup won that season.
                    s_myManagerHistory[(s_myManagerHistoryIndex * 2) + 1] |= 1 << (s_dayWorkTypeBack - 1);
                    // Bit 4 of menu flag 6 makes the trophy menu show that a new cup is waiting.
                    s_enterMenuFlag[6] = (byte) (s_enterMenuFlag[6] | 4);
                    s_haveNewCup = true;
                    int imgIndex = getCupCount();
                    pushEvent(51 + imgIndex - 1, 954 + imgIndex - 1, -1, -1, -1, -1, -1, -1, -1, -1, s_dayWorkType, -1);
                    if (s_managerObjective2 == -1) {
                        s_needNewStyle = true;
                    }
                    s_leagueEnd = true;
                    s_mangerCredit[(s_dayWorkTypeBack - 1) << 1]++;
                    s_myTvStepString[4] = replaceString(getString(384), "TEAM_NAME", getTeamName(s_humanTeamBackUp));
                } else if (s_myLeageRank[s_dayWorkContentBack] == (byte) 1) {
                    s_mangerCredit[((s_dayWorkTypeBack - 1) << 1) + 1]++;
                }
                // The last three teams of an even league index and the top three of an odd one
                // each raise an event, with the last argument 0 or 1 giving the direction.
                for (i = 0; i < 3; i++) {
                    if ((s_myLeagueIndex & 1) == 0) {
                        pushEvent(19, s_clIndex[rankArr[(s_leagueTeamCount[s_myLeagueIndex] - 1) - i]], 0, -1, -1);
                    } else {
                        pushEvent(18, s_clIndex[rankArr[i]], 1, -1, -1);
                    }
                }
            }
        } else if ((s_dayWorkTypeBack == 2 && s_dayWorkContentBack == 10) || s_dayWorkTypeBack == 4 || (s_dayWorkTypeBack == 3 && s_dayWorkContentBack == 12)) {
            int j = 1;
            if (enemyState == 3) {
            	s_mangerResult[s_dayWorkTypeBack-1]=(byte)1;
            	s_mangerScore += s_scoreOfObject[tempWorkType + 8];
                s_mangerCredit[(s_dayWorkTypeBack - 1) << 1]++;
                s_myManagerHistory[(s_myManagerHistoryIndex * 2) + 1] |= 1 << (s_dayWorkTypeBack - 1);
                // j is 0 for a cup win and 1 otherwise; it is the rank kept in the season history.
                j = 0;
                s_enterMenuFlag[6] = (byte) (s_enterMenuFlag[6] | 4);
                s_myTvStepString[4] = replaceString(replaceString(getString(385), "TEAM_NAME", getTeamName(s_humanTeamBackUp)), "CUP_NAME", getString(s_allCupName[s_dayWorkType - 2]));
                s_haveNewCup = true;
                i = getCupCount();
                pushEvent(51 + i - 1, 954 + i - 1, -1, -1, -1, -1, -1, -1, -1, -1, s_dayWorkType, -1);
                if (s_managerObjective2 == -1) {
                    s_needNewStyle = true;
                }
            } else {
                s_mangerCredit[((s_dayWorkTypeBack - 1) << 1) + 1]++;
            }
            if (s_dayWorkType == 2) {
                s_myHistoryNationCupRank[(s_currentYear - 2007) - s_myHistoryIndex] = (byte) j;
            } else if (s_dayWorkType == 3) {
                s_myHistoryChampionRank[(s_currentYear - 2007) - s_myHistoryIndex] = (byte) j;
            } else {
                s_myHistorySupperRank[(s_currentYear - 2007) - s_myHistoryIndex] = (byte) j;
            }
        }
        // The cup exit check always uses the mirrored raw result info, not the enemyState
        // argument.
        checkHumDeathInCup(enemyState_backup);
        byte mangerLevelBack = s_mangerLevel;
        // The level is the highest of the five thresholds that the score strictly exceeds; if none
        // is exceeded, the previous level stays.
        for (i = 4; i >= 0; i--) {
            if (s_mangerScore > s_managerLevelValue[i]) {
                s_mangerLevel = (byte) i;
                break;
            }
        }
        // The promotion event fires only when the level rises into 2 or 3.
        if (s_mangerLevel > mangerLevelBack && (s_mangerLevel == (byte) 2 || s_mangerLevel == (byte) 3)) {
            pushEvent(11, 2, -1, -1, -1);
        }
    }
    /**
     * Returns team slots ordered by points, then by the 16-bit big-endian value at record offset
     * 5, then by byte 7, all descending, for records size*offset to size*offset+size-1.
     */
    public static byte[] sortRecord(int size, int offset) {
        int i;
        int j;
        byte index;
        byte[] score = new byte[size];
        for (i = 0; i < size; i++) {
            score[i] = (byte) i;
        }
        short goalIn[] = new short[size];
        short goalOut[] = new short[size];
        short score1[] = new short[size];
        for (i = 0; i < size; i++) {
        	score1[i] = (short) (s_clRecord[(size * offset) + i][1] & 255);
        	goalIn[i] = readShort_big(s_clRecord[(size * offset) + i], 5);
        	goalOut[i] = (short) (s_clRecord[(size * offset) + i][7] & 255);
        }
        for (i = 0; i < size; i++) {
            for (j = i + 1; j < size; j++) {
                // This is an exchange sort over all pairs, O(n^2) and not stable, so fully tied
                // teams may end up in either order.
                if (score1[i] < score1[j] || ((score1[i] == score1[j] && (goalIn[i] < goalIn[j] || (goalIn[i] == goalIn[j] && goalOut[i] < goalOut[j]))))) {
                    // Points pass through a byte during the swap, but they were masked to 0..255,
                    // so this narrows values above 127.
                    index = (byte) score1[i];
                    score1[i] = score1[j];
                    score1[j] = (short) index;
                    index = score[i];
                    score[i] = score[j];
                    score[j] = index;
                    int target = goalIn[i];
                    goalIn[i] = goalIn[j];
                    goalIn[j] = (short) target;
                    index = (byte) goalOut[i];
                    goalOut[i] = goalOut[j];
                    goalOut[j] = (short) index;
                }
            }
        }
        return score;
    }

    private static void saveTeamAndResult() {
    	
        // Super cup (4) and type 5 work keep no cup or league state and no work-end flag.
        if (!(s_dayWorkTypeBack == 5 || s_dayWorkTypeBack == 4)) {
            saveLoadCupLeague(true, s_dayWorkTypeBack);
            s_workEnd[s_dayWorkTypeBack - 1] = (byte) 1;
            
        }
        if (s_dayWorkTypeBack == 1 && s_initedTeamFlag == (byte) 0) {
            s_initedTeamFlag = (byte) 1;
        }
        s_saveWorkType = s_dayWorkTypeBack;
        s_saveWorkContent = s_dayWorkContentBack;
        // Super cup results are always saved under content 0.
        if (s_dayWorkTypeBack == 4) {
            s_saveWorkContent = 0;
        }
        if (!(s_dayWorkTypeBack == 0 || s_dayWorkTypeBack == 5 || s_dayWorkTypeBack == 4)) {
            saveLoadCupAndLeagueResult(s_saveWorkType, true, s_saveWorkContent);
        }
    }

    private static void countGameResult() {
        s_gameResultIndedx = 0;
        //成绩归档
        Device.s_gameNeedList
                = Device.s_dayWorkTypeBack != 5
                && Device.s_dayWorkTypeBack != 4;
        Device.s_eventReportType = 0;
        Device.s_scrollY = 150;
        Device.s_isScorllBegin = true;
        Device.countTeamsGoal();
        for (int t = 0; t < 2; t++) {
            int up = 0, full = 0;
            // Only the 18 matchday squad slots (0-10 starters, 11-17 bench) are scanned; up and
            // full are separate counters per team.
            for (int i = 0; i < 18; i++) {
                // Shirt numbers above 10 mark a player who was not in the starting eleven, so only
                // used substitutes are recorded in s_upSubs.
                if (CTeam.s_teams[t].m_players[i].m_ownNumber > 10 && CTeam.s_teams[t].m_players[i].m_haveEverOnCourt) {
                    Device.s_upSubs[t][up++] = Device.s_firstSubs[t][CTeam.s_teams[t].m_players[i].m_ownNumber];
                }
                if (i >= 11 && CTeam.s_teams[t].m_players[i].m_haveEverOnCourt) {
                    Device.s_upSubsPlayers[t][full++] = (byte) i;  //保存进场球员的索引
                }
            }
        }
        // Ban records are only archived when the day work type is neither 4 nor 5, because those
        // types turn s_gameNeedList off above.
        if (Device.s_gameNeedList) {
            for (int i = 0; i < 30; i++) {
                // Slots 0-17 are mapped through each player's shirt number; slots 18-29 are squad
                // members who did not play and are looked up directly, and their card stays 0.
                byte pid = ((i < 18) ? Device.s_firstSubs[0][CTeam.s_teams[0].m_players[i].m_ownNumber] : Device.s_firstSubs[0][i]);
                int index, ID;
                if ((ID = Device.getPlayerID(Device.s_clIndex[Device.s_humanTeamId], pid)) != -1) {
                    // IDs with bit 0x8000 set are skipped, both here and in the rating loop.
                    if ((ID & 0x8000) != 0) {
                        continue;
                    }
                    int card = ((i < 18) ? CTeam.s_team0.m_players[i].m_card : 0);
                    //在球队数据中查找该球员，找不到时停在最后一个位置
                    int begin = 0;
                    // Each player record is 16 bytes starting at offset 114, so slot 2 begins at
                    // 114 + 2 * 16 = 146. If no ID matches, begin is left at the last slot's
                    // offset.
                    for (index = 0; index < 30; index++) {
                        begin = 114 + index * 16;
                        int piID = ((Device.s_myTeamData[begin] & 0xff) << 8) + (Device.s_myTeamData[begin + 1] & 0xff);
                        if (piID == ID) {
                            break;
                        }
                    }
                    //清除禁赛标记
                    Device.s_myTeamData[begin + 12 + Device.s_dayWorkTypeBack - 1] &= 127;
                    if (card == 1) {
                        byte j;
                        // A yellow card that takes the count to the competition's limit in
                        // BANED_YELLOW_COUNT replaces the byte with 0x80. That sets the ban and
                        // resets the count to zero.
                        if (((j = (byte) (Device.s_myTeamData[begin + 12 + Device.s_dayWorkTypeBack - 1] + 1)) >= BANED_YELLOW_COUNT[Device.s_dayWorkTypeBack - 1])) {
                            Device.s_myTeamData[begin + 12 + Device.s_dayWorkTypeBack - 1] = (byte) -128;
                        } else {
                            Device.s_myTeamData[begin + 12 + Device.s_dayWorkTypeBack - 1] = j;
                        }
                    } else if (card == 2) {
                        // A red card sets the ban bit and leaves the yellow count as it is.
                        Device.s_myTeamData[begin + 12 + Device.s_dayWorkTypeBack - 1] |= 128;
                    }
                }
            }
        }

        for (int t = 0; t < 2; t++) {
            for (int i = 0; i < 18; i++) {
                //获得球衣号
                byte pid = Device.s_firstSubs[t][CTeam.s_teams[t].m_players[i].m_ownNumber];
                int ID;
                if ((ID = Device.getPlayerID(Device.s_clIndex[((t == 0) ? Device.s_humanTeamId : Device.s_otherTeamIdBack)], pid)) != -1) {
                    if ((ID & 0x8000) != 0) {
                        continue;
                    }
                    boolean isFull = false;
                    if (i >= 11) {
                        //查找上场过的替补球员
                        for (int j = 0; j < Device.s_upSubsPlayers[t].length - 1; j++) {
                            if (Device.s_upSubsPlayers[t][j] == i && Device.s_upSubsPlayers[t][j] > -1) {
                                isFull = true;
                                break;
                            }
                        }
                    } else {
                        isFull = true;
                    }
                    if (isFull) {
                        //根据比赛表现计算评分，限制在4~10之间
                        CTeam team = (t == 0 ? CTeam.s_team0 : CTeam.s_team1);
                        // Rating formula: base 6, plus feints/3, tackles/3, passes/12, saves/4,
                        // goals and assists each rounded up by half. The winning home side gets +1
                        // and the away side gets -1 when the home side wins. Example: 2 goals, 1
                        // assist, 6 tackles in a home win gives 6+1+1+2+1 = 11, which is clamped
                        // to 10.
                        team.m_players[i].m_evaluation = 6 + team.m_players[i].m_successFeintTime / 3 + team.m_players[i].m_successTackleTime / 3 + team.m_players[i].m_successPassTime / 12 + (team.m_players[i].m_successSaveTime >> 2) + ((team.m_players[i].m_goalTime + 1) >> 1) + ((team.m_players[i].m_asistTime + 1) >> 1) + ((team == CTeam.s_team0 ? 1 : -1) * ((CTeam.s_team0.m_goals > CTeam.s_team1.m_goals) ? 1 : 0));
                        if (team.m_players[i].m_evaluation < 4) {
                            team.m_players[i].m_evaluation = 4;
                        } else if (team.m_players[i].m_evaluation >= 10) {
                            team.m_players[i].m_evaluation = 10;
                        }
                        // In the league (type 1), the match value passed is reduced by the human
                        // team's level; every other type passes the type itself.
                        Device.countPlayerFlairWithMatch(ID, ((Device.s_dayWorkTypeBack == 1) ? (Device.s_dayWorkTypeBack - Device.getTeamLevel(Device.s_humanTeamBackUp)) : Device.s_dayWorkTypeBack));
                        // Stats are only archived for types 1-3, and for type 2 only once the day
                        // work content is above 2.
                        if (Device.s_dayWorkTypeBack < 4
                                && (Device.s_dayWorkTypeBack != 2 || Device.s_dayWorkContentBack > 2)) {
                            System.out.println("------------------------------------*****----------");
                            //归档进球
                            Device.setPlayerStats(ID, CTeam.s_teams[t].m_players[i].m_goalTime, 17 + (Device.s_dayWorkTypeBack - 1), true);
                            System.out.println(" ID: " + ID + "G:  " + CTeam.s_teams[t].m_players[i].m_goalTime);
                            //归档助攻
                            Device.setPlayerStats(ID, CTeam.s_teams[t].m_players[i].m_asistTime, 20 + (Device.s_dayWorkType - 1), true);
                            //归档球员平均评分
                            int oldGamesNum = Device.getPlayerAbility(ID, 26 + Device.s_dayWorkType - 1);
                            int curGamesNum = oldGamesNum + 1;
                            byte aver_score = Device.getPlayerAbility(ID, 23 + Device.s_dayWorkType - 1);

                            // Running average stored at 10x scale. Example: an old average of 70
                            // over 3 games plus a rating of 8 gives (70*3 + 80)/4 = 72.
                            Device.setPlayerStats(ID, (aver_score * (curGamesNum - 1) + CTeam.s_teams[t].m_players[i].m_evaluation * 10) / (curGamesNum), 23 + Device.s_dayWorkType - 1, false);
                            //保存出场次数
                            Device.setPlayerStats(ID, curGamesNum, 26 + Device.s_dayWorkType - 1, false);
                            Device.setPlayerStats(ID, 100 - CTeam.s_teams[t].m_players[i].m_fatigue, 14, false); //最终疲劳
                        }
                        // Player data rows are 18 bytes, with 540 bytes per team. Byte 4 becomes
                        // the high nibble of stat 13, and that stat's low nibble is kept.
                        byte promise = Device.s_playerData[t * 540 + pid * 18 + 4];
                        Device.setPlayerStats(ID, (promise << 4) + (Device.getPlayerStats(ID, 13) & 0x0F), 13, false);
                    }
                }
            }
        }
    }

    private static void drawLevel4State() {
        if (s_curState == 263 || s_curState == 256) {
            Device.s_updateMenu = true;
            drawBackGround(7, false); //初始界面
        }
        switch (s_curState) {
            case 256:
                drawGirlHelp(Device.getString(455 + s_menuIndex));
                drawMenuItem(Device.getString(389), 40, (80), s_menuIndex == 0);
                drawMenuItem(Device.getString(814), 40, (80 + 20), s_menuIndex == 1);
                drawMenuItem(Device.getString(87), 40, (80 + 20 * 2), s_menuIndex == 2);
                drawMenuItem(Device.getString(91), 40, (80 + 20 * 3), s_menuIndex == 3);
                drawMenuItem(Device.getString(817), 40, (80 + 20 * 4), s_menuIndex == 4);
                drawMenuItem(Device.getString(390), 40, (80 + 20 * 5), s_menuIndex == 5);

                // The menu has six entries, so the selection is kept within 0-5.
                s_menuIndex = Device.changeSelect(1, 16, s_menuIndex, 6, true);
                checkMenuItemClicked();

                // Code 8448 is the confirm key, used here and on the confirm and result screens.
                if (Device.haveKeyPressed(8448)) {
                    ReadyForNextRegistration();
                    switch (s_menuIndex) {
                        case 0://kick off
                            //判断是否有受伤、禁赛或疲劳的上场球员
                            if (Device.checkHaveInjurePlayerInSub()
                                    || Device.checkHavePlayerForbiden(Device.s_dayWorkTypeBack)
                                    || Device.checkSomePlayersTiredBeforeMatch()) {
                                changeMenuState(263);
                                break;
                            }
                            //新手引导：进入下一训练步骤
                            if (CState.s_TrainingStep == 1 && (s_enterMenuFlag[0] & 2) != 0) {
                                s_enterMenuFlag[0] &= ~2;
                                CState.s_TrainingStep = 2;
                            }
                            doKickOff();
                            break;
                        case 1:
                            changeMenuState(257);
                            break;
                        case 2:
                            changeMenuState(258);
                            break;
                        case 3:
                            changeMenuState(259);
                            break;
                        case 4:
                            changeMenuState(260);
                            break;
                        case 5:
                            changeMenuState(261);
                            break;
                    }
                    return;
                } else if (Device.haveKeyPressed(4096)) {
                    ReadyForNextRegistration();
                    // Leaving for state 134 flips the registration flag, so the main menu hooks
                    // are registered again on the next entry.
                    s_mainMenuRegistered = !s_mainMenuRegistered;
                    changeMenuState(134);
                    return;
                }
                break;
            case 257:
                if (drawPlayerList(0)) {
                    changeMenuState(256);
                }
                break;
            case 258:
                if (drawFormation(0)) {
                    saveMyTeamTactic(514);
                    saveMyTeamTactic(518);
                    changeMenuState(256);
                }
                break;
            case 259:
                if (drawEditFormation()) {
                    saveMyTeamTactic(518);
                    changeMenuState(256);
                }
                break;
            case 260:
                if (drawTeamTactic(0)) {
                    saveMyTeamTactic(515);
                    changeMenuState(256);
                }
                break;
            case 261:
                if (drawPlayerTactic(0)) {
                    saveMyTeamTactic(516);
                    changeMenuState(256);
                }
                break;
            case 263:
                // Only reason 2 (tiredness) gives a two-option confirm that allows playing anyway;
                // the other reasons just go back to the pre-match menu.
                drawConfirmRect((Device.s_canNotKickOffReason == 0 ? Device.getString(386) : (Device.s_canNotKickOffReason == 1 ? Device.getString(387) : Device.getString(388))), 4, (Device.s_canNotKickOffReason == 2 ? 2 : 1), true);
                s_shouldUpdate = true;
                if (Device.haveKeyPressed(8448)) {
                    if (Device.s_canNotKickOffReason == 2 && s_confirmIndex != 1) {
                        doKickOff();
                        return;
                    } else {
                        changeMenuState(256);
                    }
                }
                break;
            case 264:
                //赛果
                drawGameResult();
                s_updateDateFlag = Device.changeSelect(64, 4, s_updateDateFlag, 3, true);
                if (Device.haveKeyPressed(8448)) {
                    ReadyForNextRegistration();
                    // The team C/D flag is only raised while all records are counted after a
                    // match, and the team IDs are reset to -1 before that.
                    s_needCountTeamCandTeamD = true;
                    s_teamCID = -1;
                    s_teamDID = -1;
                    countAllRecordAferGame();
                    s_needCountTeamCandTeamD = false;
                }
                break;
        }
    }

    private static void doKickOff() {
        System.gc();

        s_isBeforeMatch = false;
        // Except for type 4, this match's bans become last match's bans, and the count for the
        // coming match restarts at zero.
        if (s_dayWorkTypeBack != 4) {
            for (byte i = 0; i < 5; i++) {
                s_lastBanedPlayers[i] = s_banedPlayers[i];
            }
            s_lastbanedPlayerNum = s_banedPlayerNum;
            s_banedPlayerNum = 0;
        }
        // When the match is not actually played, the opponent is still loaded and the flow goes
        // straight to the result screen.
        if (Device.s_DoNotNEEDEnterGame) {
            Device.loadTeam(1, Device.s_clIndex[Device.s_otherTeamIdBack], 0);
            Device.simulateHumanMatch();
            changeMenuState(264);
            return;
        }
        // The two shot-time strings are random values from the given 20-70 range, set before the
        // game status changes to 6.
        s_shotTime[0] = "" + Device.random(20, 70);
        s_shotTime[1] = "" + Device.random(20, 70);
        Device.setGameStatus(6);
    }

   private static void drawLevel6State() {
      switch(s_curState) {
      case 1024:
         CountForParentStates = 6;
         s_updateMenu = true;
         drawBackGround(0, false);
         int menuId = 95;
         int itemCount = 6;
         int newFlags = 0;
         // Bits 16 and 32 mark menu items 4 and 5, hire coach and hire scout, as new.
         if (s_bNewCoach) {
            newFlags += 16;
         }

         if (s_bNewScout) {
            newFlags += 32;
         }

         drawSelectMenu(menuId, itemCount, newFlags);
         drawGirlHelp(getString(434 + s_menuIndex));
         s_menuIndex = changeSelect(1, 16, s_menuIndex, 6, true);
         checkMenuItemClicked();
         // 8448 is checked as the select key and 4096 as back throughout these states.
         if (haveKeyPressed(8448)) {
            ClearRegisteredTouchScreenRectangles();
            switch(s_menuIndex) {
            case 0:
               loadTeam(0, s_humanTeamBackUp, 0);
               s_tempTeamId = s_humanTeamBackUp;
               changeMenuState(1025);
               break;
            case 1:
               changeMenuState(1026);
               break;
            case 2:
               changeMenuState(1027);
               break;
            case 3:
               changeMenuState(1048576);
               break;
            case 4:
               changeMenuState(1028);
               break;
            case 5:
               changeMenuState(1029);
            }
         } else if (haveKeyPressed(4096)) {
            // On leaving the hub, s_menuIndex is set to 3 after the state change so the parent
            // menu comes back with that entry selected.
            ReadyForNextRegistration();
            changeMenuState(134);
            freeTrainingData();
            s_menuIndex = 3;
         }
         break;
      case 1025:
         b_ForSubstituteScreen = true;
         drawPlayerList(0);
         if (s_cheatModeEnabled) {
            g.drawString(bDbgNoPlayerContractsEnd ? "no contracts end" : "have contracts end", 0, 40, 0);
            if (haveKeyPressed(2048)) {
               bDbgNoPlayerContractsEnd = !bDbgNoPlayerContractsEnd;
            }
         }

         if (haveKeyPressed(8448)) {
            ReadyForNextRegistration();
            // Player records are 18 bytes long and byte 8 holds the shirt number. For example,
            // entry 2 reads offset 2*18+8 = 44.
            byte playerNumber = s_playerData[s_selectedIndex * 18 + 8];
            s_selectPlayerIndex = getPlayerID(s_humanTeamBackUp, playerNumber);
            changeMenuState(131072);
         } else if (haveKeyPressed(4096)) {
            changeMenuState(1024);
            s_menuIndex = 0;
         }
         break;
      default:
         break;
      case 1026:
         b_ForSubstituteScreen = true;
         boolean coachListShown = drawMenuList(0);
         if (s_needDrawConfirm) {
            drawConfirmRect(getString(391), -1, 2, true);
            if (haveKeyPressed(8448)) {
               nameSID = 4000;
               ClearRegisteredTouchScreenRectangles();
               b_ListForcoachndScout = false;
               s_menuIndex = 0;
               if (s_confirmIndex == 0) {
                  // coach slots start at 594; a dismissed coach goes back to the free list at 737
                  for(int slot = 0; slot < 4; ++slot) {
                     if (s_myTeamData[594 + slot] == s_selectScoutIndex) {
                        s_myTeamData[594 + slot] = -1;

                        // If all 3 free slots are taken, the dismissed coach is not put back in
                        // any list.
                        for(int freeSlot = 0; freeSlot < 3; ++freeSlot) {
                           if (s_myTeamData[737 + freeSlot] == -1) {
                              s_myTeamData[737 + freeSlot] = (byte)s_selectScoutIndex;
                              break;
                           }
                        }

                        // The state changes first, but the flag and card cleanup below still runs
                        // in this same pass.
                        changeMenuState(1024);
                        break;
                     }
                  }

                  // rebuild the specialty flags from the remaining coaches
                  for(int specialty = 0; specialty < 16; ++specialty) {
                     s_myTeamData[specialty] = 0;

                     for(int slot = 0; slot < 4; ++slot) {
                        byte coach;
                        if ((coach = s_myTeamData[594 + slot]) != -1 && s_coachInfo[coach * 23 + 7 + specialty] == 1) {
                           s_myTeamData[specialty] = 1;
                           break;
                        }
                     }
                  }

                  // drop training cards that no longer have a coach for them
                  for(int week = 0; week < 8; ++week) {
                     int combined;
                     // Stored card values are offset by one, with 0 meaning empty. Values above 24
                     // after the offset name a combined card, which s_cardCombine maps back to its
                     // three parts through combined - 24.
                     if ((combined = s_cardPerWeek[week][1] - 1) > 24) {
                        for(int part = 0; part < 3; ++part) {
                           byte card;
                           // A combined card is broken up as soon as any part needs a specialty
                           // that is now uncovered. Its parts are then rewritten one by one, the
                           // uncovered ones cleared and the others stored with the +1 offset.
                           if ((card = s_cardCombine[combined - 24][part]) > 8 && s_myTeamData[card - 8] == 0) {
                              for(int cardSlot = 0; cardSlot < 3; ++cardSlot) {
                                 byte slotCard;
                                 if ((slotCard = s_cardCombine[combined - 24][cardSlot]) > 8 && s_myTeamData[slotCard - 8] == 0) {
                                    s_cardPerWeek[week][cardSlot] = 0;
                                 } else {
                                    s_cardPerWeek[week][cardSlot] = (byte)(slotCard + 1);
                                 }
                              }
                              break;
                           }
                        }
                     } else {
                        for(int cardSlot = 0; cardSlot < 3; ++cardSlot) {
                           // Single cards are stored with the +1 offset, so the specialty flag is
                           // at value - 9 here. In the combined branch the raw part value is used,
                           // so the flag is at value - 8.
                           if (s_cardPerWeek[week][cardSlot] > 8 && s_myTeamData[s_cardPerWeek[week][cardSlot] - 9] == 0) {
                              s_cardPerWeek[week][cardSlot] = 0;
                           }
                        }
                     }

                     // Week attributes are recomputed after editing, and slot 11 of each week is
                     // then summed into s_trainingCharge.
                     calulateCardPerWeekAttribute(week);
                  }

                  for(int week = 0; week < 8; ++week) {
                     s_trainingCharge += s_cardPerWeek[week][11];
                  }

                  saveMyTeamInfo();
               } else {
                  s_needDrawConfirm = false;
               }
            }
         } else if (haveKeyPressed(512) && s_playerListCount > 0 && coachListShown) {
            // s_menuIndex is an absolute list index, not a row on screen, so it indexes
            // s_playerListIndex directly.
            s_selectScoutIndex = s_playerListIndex[s_menuIndex];
            s_needDrawConfirm = true;
         } else if (haveKeyPressed(4096)) {
            nameSID = 4000;
            ClearRegisteredTouchScreenRectangles();
            b_ListForcoachndScout = false;
            changeMenuState(1024);
            s_menuIndex = 1;
         }
         break;
      case 1027:
         b_ForSubstituteScreen = true;
         boolean scoutListShown = drawMenuList(1);
         if (s_needDrawConfirm) {
            drawConfirmRect(getString(392), -1, 1, true);
            if (haveKeyPressed(8448)) {
               nameSID = 4000;
               ClearRegisteredTouchScreenRectangles();
               b_ListForcoachndScout = false;
               s_needDrawConfirm = false;
            }
         } else if (haveKeyPressed(8448) && scoutListShown) {
            nameSID = 4000;
            ClearRegisteredTouchScreenRectangles();
            b_ListForcoachndScout = false;
            s_selectScoutIndex = s_playerListIndex[s_menuIndex];

            // scout slots: 598 and 604, the byte after each holds the assignment
            for(int slot = 0; slot < 2; ++slot) {
               int offset = 598 + slot * 6;
               // A scout with -1 in the byte after its slot is free and goes straight to the
               // assign state. A scout that already has an assignment gets a one-button notice
               // instead.
               if (s_myTeamData[offset] == s_selectScoutIndex) {
                  if (s_myTeamData[offset + 1] == -1) {
                     changeMenuState(524288);
                  } else {
                     s_needDrawConfirm = true;
                  }
                  break;
               }
            }
         } else if (haveKeyPressed(4096)) {
            nameSID = 4000;
            ClearRegisteredTouchScreenRectangles();
            b_ListForcoachndScout = false;
            changeMenuState(1024);
            s_menuIndex = 2;
         }
         break;
      case 1028:
         b_ForSubstituteScreen = true;
         drawMenuList(0);
         if (s_needDrawConfirm) {
            // Hiring needs the available salary to be strictly greater than the coach's cost, so a
            // budget that exactly equals the cost is refused.
            boolean coachAffordable = getTeamAvailSal(s_humanTeamBackUp) > s_coachInfo[s_selectScoutIndex * 23 + 5];

            String coachConfirmText;
            int coachButtons = 1;
            // s_coachInMyTeamNum is counted when the coach is picked; with all 4 slots full only a
            // one-button notice is shown and nothing can be hired.
            if (s_coachInMyTeamNum > 3) {
               coachConfirmText = getString(393);
            } else if (!coachAffordable) {
               coachConfirmText = getString(394);
            } else {
               coachConfirmText = getString(395);
               coachButtons = 2;
            }

            drawConfirmRect(coachConfirmText, -1, coachButtons, true);
            if (haveKeyPressed(8448)) {
               // Hiring happens only when the two-button dialog was shown and its first option was
               // chosen. Any other confirm just closes the dialog.
               if (s_confirmIndex == 0 && coachButtons == 2) {
                  for(int slot = 0; slot < 4; ++slot) {
                     if (s_myTeamData[594 + slot] == -1) {
                        s_myTeamData[594 + slot] = (byte)s_selectScoutIndex;
                        s_salaryUsed += s_coachInfo[s_selectScoutIndex * 23 + 5];
                        break;
                     }
                  }

                  // Hiring only adds specialty flags and never clears them. This is enough because
                  // a new coach can only widen coverage, while dismissal has to rebuild the flags
                  // from scratch.
                  for(int specialty = 0; specialty < 16; ++specialty) {
                     if (s_myTeamData[specialty] != 1 && s_coachInfo[s_selectScoutIndex * 23 + 7 + specialty] == 1) {
                        s_myTeamData[specialty] = 1;
                     }
                  }

                  changeMenuState(2097156);
               } else {
                  s_needDrawConfirm = false;
               }

               nameSID = 4000;
               ClearRegisteredTouchScreenRectangles();
               b_ListForcoachndScout = false;
            }
         } else if (haveKeyPressed(8448)) {
            nameSID = 4000;
            ClearRegisteredTouchScreenRectangles();
            b_ListForcoachndScout = false;
            s_selectScoutIndex = s_playerListIndex[s_menuIndex];
            s_needDrawConfirm = true;
            s_coachInMyTeamNum = 0;

            for(int slot = 0; slot < 4; ++slot) {
               if (s_myTeamData[594 + slot] != -1) {
                  ++s_coachInMyTeamNum;
               }
            }
         } else if (haveKeyPressed(4096)) {
            nameSID = 4000;
            ClearRegisteredTouchScreenRectangles();
            b_ListForcoachndScout = false;
            changeMenuState(1024);
            s_menuIndex = 4;
         }
         break;
      case 1029:
         b_ForSubstituteScreen = true;
         drawMenuList(1);
         if (s_needDrawConfirm) {
            boolean scoutAffordable = getTeamAvailSal(s_humanTeamBackUp) > s_scoutInfo[s_selectScoutIndex * 10 + 3];

            String scoutConfirmText;
            int scoutButtons = 1;
            // Two scout slots exist; once both are filled (count above 1) only a one-button notice
            // is shown.
            if (s_scoutInMyTeamNum > 1) {
               scoutConfirmText = getString(396);
            } else if (!scoutAffordable) {
               scoutConfirmText = getString(394);
            } else {
               scoutConfirmText = getString(397);
               scoutButtons = 2;
            }

            drawConfirmRect(scoutConfirmText, -1, scoutButtons, true);
            if (haveKeyPressed(8448)) {
               if (s_confirmIndex == 0 && scoutButtons == 2) {
                  for(int slot = 0; slot < 2; ++slot) {
                     int offset = 598 + slot * 6;
                     if (s_myTeamData[offset] == -1) {
                        // Masking to 255 keeps just the low byte before the cast, so scout indexes
                        // must fit in a byte.
                        s_myTeamData[offset] = (byte)(s_selectScoutIndex & 255);
                        s_salaryUsed += s_scoutInfo[s_selectScoutIndex * 10 + 3];
                        break;
                     }
                  }

                  changeMenuState(2097154);
               } else {
                  s_needDrawConfirm = false;
               }

               nameSID = 4000;
               ClearRegisteredTouchScreenRectangles();
               b_ListForcoachndScout = false;
            }
         } else if (haveKeyPressed(8448)) {
            s_needDrawConfirm = true;
            s_selectScoutIndex = s_playerListIndex[s_menuIndex];
            s_scoutInMyTeamNum = 0;

            for(int slot = 0; slot < 2; ++slot) {
               if (s_myTeamData[598 + slot * 6] != -1) {
                  ++s_scoutInMyTeamNum;
               }
            }

            nameSID = 4000;
            ClearRegisteredTouchScreenRectangles();
            b_ListForcoachndScout = false;
         } else if (haveKeyPressed(4096)) {
            nameSID = 4000;
            ClearRegisteredTouchScreenRectangles();
            b_ListForcoachndScout = false;
            changeMenuState(1024);
            s_menuIndex = 5;
         }
         break;
      case 1030:
         s_leftBottomStr = "";
         s_rightBottomStr = getString(213);
         if (anyKeyPressed()) {
            registerNews = false;
         }

         drawEventsMsg(true);
         if (haveKeyPressed(4096)) {
            registerNews = false;
            changeMenuState(134);
         }
      }

   }

   // listType 0 lists coaches, 1 lists scouts
   private static boolean drawMenuList(int listType) {
      String bottomLabel = null;
      drawTeamBg(true, false, 0);
      String scrollText = null;
      if (s_curState == 1028) {
         scrollText = getString(399);
      } else if (s_curState == 1029) {
         scrollText = getString(400) + " ";
      } else if (s_curState == 1026) {
         bottomLabel = getString(401);
      } else {
         bottomLabel = getString(402);
      }

      if (s_playerListCount == 0) {
         // In the hire states an empty list offers only a way back. In the dismiss and assign
         // states it offers to jump to hiring, and declining returns to the hub with the matching
         // item selected.
         if (s_curState != 1028 && s_curState != 1029) {
            String message = getString(405);
            if (listType == 1) {
               message = getString(406);
            }

            drawConfirmRect(message, -1, 2, true);
            if (haveKeyPressed(8448)) {
               if (s_confirmIndex == 0) {
                  if (listType == 0) {
                     changeMenuState(1028);
                  } else if (listType == 1) {
                     changeMenuState(1029);
                  }
               } else {
                  changeMenuState(1024);
                  if (listType == 0) {
                     s_menuIndex = 1;
                  } else if (listType == 1) {
                     s_menuIndex = 2;
                  }
               }
            }
         } else {
            String message = getString(403);
            if (listType == 1) {
               message = getString(404);
            }

            drawConfirmRect(message, -1, 1, true);
            if (haveKeyPressed(8448)) {
               changeMenuState(1024);
            }
         }

         return false;
      } else {
         int listCount;
         if ((listCount = s_playerListCount) > 11) {
            drawMenuArrow(55, 132, 72, 0);
         }

         String name = "";
         if (!b_ListForcoachndScout) {
            ClearRegisteredTouchScreenRectangles();
         }

         // touch areas are registered once per list, ids starting at nameSID
         for(int row = 0; row < (listCount < 11 ? listCount : 11); ++row) {
            int index;
            // With more than 11 entries, touch ids 4000 and up count rows, while s_menuIndex is
            // absolute. Tapping compares sid - 4000 with s_menuIndex, so this mapping only lines
            // up when s_playerListBeginIndex is 0.
            drawImageString(g, "" + ((index = s_playerListBeginIndex + row) + 1), 11, 64 + row * 12, 1, 1, s_menuIndex == index ? 1 : 2);
            if (listType == 0) {
               name = getCoachName(s_playerListIndex[index]);
            } else if (listType == 1) {
               name = getScoutName(s_playerListIndex[index]);
            }

            if (!b_ListForcoachndScout) {
               // nameSID gives each row its own id; it must be reset to 4000 whenever the
               // rectangles are cleared.
               RegisterRectangle(27, 64 + row * 12, getImageStringLen(name, 1), 9, nameSID);
               ++nameSID;
               if (row == (listCount < 11 ? listCount : 11) - 1) {
                  if (listType == 0 && s_curState == 1026) {
                     RegisterRectangle(230 - getImageStringLen(bottomLabel, 1), 220, getImageStringLen(bottomLabel, 1), 9, 5555);
                  }

                  b_ListForcoachndScout = true;
               }
            }

            drawImageString(g, name, 27, 64 + row * 12, 1, 1, s_menuIndex == index ? 1 : 2);
         }

         if (!s_needDrawConfirm && b_ListForcoachndScout) {
            sid = GetSelectedRectangleID();
            if (sid > -1 && sid > -1 && sid != 100 && sid != 101 && sid != 1) {
               // Tapping the bottom label on the dismiss screen acts like key 512, which opens the
               // dismiss confirm for the entry at index 0.
               if (sid == 5555 && listType == 0 && s_curState == 1026) {
                  keyPressed = 512;
                  nameSID = 4000;
                  ClearRegisteredTouchScreenRectangles();
                  b_ListForcoachndScout = false;
                  s_menuIndex = 0;
               }

               // Tapping the row that is already selected acts as select, while tapping any other
               // row only moves the selection.
               if (s_menuIndex == sid - 4000) {
                  keyPressed = 8448;
                  nameSID = 4000;
                  ClearRegisteredTouchScreenRectangles();
                  b_ListForcoachndScout = false;
                  registerArrow = false;
                  drawArrow = false;
                  drawArrowV = false;
                  drawArrowH = false;
               } else {
                  s_menuIndex = sid - 4000;
                  System.currentTimeMillis();
               }
            }
         }

         int cardCount = 0;
         if (listType == 0) {
            drawImageString(g, getString(407) + " " + getCoachNation(s_playerListIndex[s_menuIndex]), 115, 40, 1, 1, 2);
            drawImageString(g, getString(408) + " ", 115, 60, 1, 1, 2);
            // The stored salary is multiplied by 12 for display. For example, 50 is shown as 600.
            drawImageString(g, kMoney(s_coachInfo[s_playerListIndex[s_menuIndex] * 23 + 5] * 12), 220, 75, 1, 4, 2);
            drawImageString(g, getString(409) + " ", 115, 90, 1, 1, 2);

            for(int card = 0; card < 16; ++card) {
               if (s_coachInfo[s_playerListIndex[s_menuIndex] * 23 + 7 + card] == 1) {
                  InitCardSprite();
                  // Cards are laid out two per row, 60 pixels apart and 57 pixels down. For
                  // example, the 3rd card goes at x 120, y 158.
                  spr_MenuTrainingCards.PaintModule(g, 9 + card, 120 + cardCount % 2 * 60, 101 + cardCount / 2 * 57, 0);
                  String cardName = getString(s_cardInfo[card + 9]);
                  int spacePos;
                  // Only the first space is replaced with ^, which splits the card name across two
                  // lines.
                  if ((spacePos = cardName.indexOf(" ")) != -1) {
                     cardName = cardName.substring(0, spacePos) + "^" + cardName.substring(spacePos + 1);
                  }

                  drawStringLines(cardName, 135 + cardCount % 2 * 60, 138 + cardCount / 2 * 57, 8, 1, 2, 2, -1, false, false, 135 + (cardCount % 2 + 1) * 60 + 5, false);
                  ++cardCount;
               }
            }
         } else if (listType == 1) {
            drawImageString(g, getString(411) + " " + getScoutNation(s_playerListIndex[s_menuIndex]), 115, 60, 1, 1, 2);
            drawImageString(g, getString(408) + " ", 115, 80, 1, 1, 2);
            drawImageString(g, kMoney(s_scoutInfo[s_playerListIndex[s_menuIndex] * 10 + 3] * 12), 220, 95, 1, 4, 2);
            drawImageString(g, getString(412) + " ", 115, 110, 1, 1, 2);

            for(int skill = 0; skill < 3; ++skill) {
               drawImageString(g, getString(413 + skill), 125, 130 + skill * 29, 1, 1, 2);
               // Stars are drawn as 5 minus the stored value, so a lower stored skill shows more
               // stars.
               drawMenuStars(5 - s_scoutInfo[s_playerListIndex[s_menuIndex] * 10 + 4 + skill], 135, 140 + skill * 29, true);
            }
         }

         if (bottomLabel != null) {
            drawImageString(g, bottomLabel, 230, 220, 1, 4, 1);
         }

         if (scrollText != null) {
            drawScrollText(scrollText, 80, 240, 233, 9, 3, 0);
         }

         if (s_needDrawConfirm) {
            return false;
         } else {
            if (!haveKeyPressed(16) && !haveKeyHold(16)) {
               if (haveKeyPressed(1) || haveKeyHold(1)) {
                  // The window scrolls only when the selection is at its top edge. Wrapping from
                  // index 0 moves the window to the last 11 entries.
                  if (s_menuIndex == s_playerListBeginIndex && s_playerListCount > 11) {
                     if (s_playerListBeginIndex == 0) {
                        s_playerListBeginIndex = s_playerListCount - 11;
                     } else {
                        --s_playerListBeginIndex;
                     }
                  }

                  --s_menuIndex;
                  s_menuIndex = changeValueLoop(s_menuIndex, s_playerListCount);
                  s_updateMenu = true;
                  s_menuSclBarLeft = 240;
               }
            } else {
               // Going down from the window's bottom row, which is begin + 10, either scrolls by
               // one or wraps back to the top.
               if (s_menuIndex == s_playerListBeginIndex + 10) {
                  if (s_playerListBeginIndex == s_playerListCount - 11) {
                     s_playerListBeginIndex = 0;
                  } else {
                     ++s_playerListBeginIndex;
                  }
               }

               ++s_menuIndex;
               s_menuIndex = changeValueLoop(s_menuIndex, s_playerListCount);
               s_updateMenu = true;
               s_menuSclBarLeft = 240;
            }

            return true;
         }
      }
   }

   private static void drawMenuStars(int count, int x, int y, boolean toRight) {
      int step = 15;
      if (!toRight) {
         step = -15;
      }

      if (!toRight) {
         x -= 15;
      }

      for(int star = 0; star < count; ++star) {
         spr_MenuView.PaintModule(g, 27, x + star * step, y, 0);
      }

   }

   private static void drawmanagerStars(int count, int centerX, int y) {
      // The stars are centred on centerX at 13 pixels each. For example, 3 stars at 100 start at
      // 100 - 19 = 81.
      int startX = centerX - (count * 13 >> 1);

      for(int star = 0; star < count; ++star) {
         spr_MenuView.PaintModule(g, 27, startX + star * 13, y - 4, 0);
      }

   }

	private static void drawLevel7State() {
		if (anyKeyPressed())
			s_updateMenu = true;
		drawBackGround(1, false);

		switch (s_curState) {
		case 2048:
			drawMenuItem(getString(416), 50, SELECT_MENU_START_Y[4], s_menuIndex == 0);
			drawMenuItem(s_leagueName[s_myLeagueIndex], 50, 18 + SELECT_MENU_START_Y[4], s_menuIndex == 1);
			for (int i = 1; i < 4; i++) {
				drawMenuItem(getString(416 + i), 50, SELECT_MENU_START_Y[4] + 18 * (i + 1), s_menuIndex == 1
						+ i);
			}
			s_menuIndex = changeSelect(1, 16, s_menuIndex, 5, true);
			drawGirlHelp(getString(423 + s_menuIndex));
			checkMenuItemClicked();
			if (haveKeyPressed(8448)) {
				ReadyForNextRegistration();
				if (s_menuIndex >= 1)
					s_competitionIndex = competitionTable[(s_menuIndex == 1 ? 4 : s_menuIndex) - 2];
				switch (s_menuIndex) {
				case 0:
					decodeMonthWork(0, s_myLeagueIndex, true, false);
					setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
					getCurHumId(32, s_clIndex);
					changeMenuState(2051);
					break;
				case 1:
					saveLoadCupLeague(false, 1);
					setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
					getCurHumId(32, s_clIndex);
					s_enterMyLeague = true;
					changeMenuState(2055);
					s_enterMyFixture = true;
					break;
				case 2:
					s_enterMyLeague = (s_mangerResult[2] != -2) ? true : false;
					if (s_enterCup)
						saveLoadCupLeague(false, 3);
					else {
						initCupRecord();
						setGetCupTeam(s_clIndex, 5, false);
					}
					getCurHumId(32, s_clIndex);
					changeMenuState(2055);
					break;
				case 3:
					// 各地联赛
					changeMenuState(2050);
					break;
				case 4:// 选择国家
					changeMenuState(2056);
					break;
				default:
					break;
				}
			} else if (haveKeyPressed(4096)) {
				/** 返回来源于杯赛和联赛选择时 */
				if (s_competitionIndex != -1)
					revertclIndex();
				else
					changeMenuState(134);
				s_selectedIndex = s_selectedLeagueIndex = 0;
			}
			break;// 2048
		case 2049:
			// 联赛选择
			drawLeagueSelect(3);
			if (haveKeyPressed(8448)) {
				// League indices come in pairs per country, so country c, row r gives league 2c +
				// r. For example, country 3, row 1 gives league 7.
				if (s_myLeagueIndex == s_menuIndex + (s_mySelectedCountry << 1)) {
					saveLoadCupLeague(false, 1);
					setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
					getCurHumId(32, s_clIndex);
					s_enterMyLeague = true;
				} else {
					s_enterMyLeague = false;
					// The order matters here. The cycle is initialised before the saved record is
					// loaded, s_otherLeagueIndex is set before results are counted, and the
					// counted results are written back afterwards.
					initLeagueCycle(s_menuIndex + (s_mySelectedCountry << 1), true, false);
					saveLoadOtherLeagueRecord(false, s_menuIndex + (s_mySelectedCountry << 1), false);
					s_otherLeagueIndex = s_menuIndex + (s_mySelectedCountry << 1);
					countOtherLeagueResult(false);
					saveLoadOtherLeagueRecord(false, s_otherLeagueIndex, true);
				}

				changeMenuState(2055);
			} else if (haveKeyPressed(4096)) {
				// 返回
				changeMenuState(2056);
			}
			break;// 2049

		case 2050:// 各地联赛
			drawGirlHelp(getString(253));
			drawSelectMenu(172, 5, 0);
			checkMenuItemClicked();
			if (haveKeyPressed(1)) {
				// Adding 4 and taking the result mod 5 moves up one of five rows with wrap-around.
				s_menuIndex += 4;
				s_menuIndex %= 5;
			} else if (haveKeyPressed(16)) {
				s_menuIndex++;
				s_menuIndex %= 5;
			} else if (haveKeyPressed(8448)) {
				ReadyForNextRegistration();
				// The country of a league index is that index shifted right by 1, so a match here
				// means the human side's own country cup.
				if ((s_myLeagueIndex >> 1) == s_menuIndex) {
					s_enterMyLeague = true;
					if (s_enterNationCup)
						saveLoadCupLeague(false, 2);
					else {
						initCupRecord();
						setGetCupTeam(s_clIndex, s_myLeagueIndex >> 1, false);
					}
				} else {
					s_enterMyLeague = false;
					for (int i = 0; i < 16; i++) {
						// s_allCupTeam holds 16 team ids per country, and each is read as an
						// unsigned byte.
						s_clIndex[i] = (short) (s_allCupTeam[s_menuIndex * 16 + i] & 0xff);
					}

					s_otherLeagueIndex = s_menuIndex;

					// The day number is month * 8 + day-work index. From day 9 on, the other
					// country's cup has a played cycle to rebuild. Before that, only the initial
					// draw is shown.
					if ((s_curMonthIndex << 3) + s_dayWorkIndex >= 9) {
						// first step init cycle
						initLeagueCycle(s_menuIndex << 1, true, false);

						// second step get contension result
						saveLoadOtherLeagueRecord(true, s_menuIndex, false);
						countOtherLeagueResult(true);
						saveLoadOtherLeagueRecord(true, s_otherLeagueIndex, true);
					} else {
						initCupRecord();
						setGetCupTeam(s_clIndex, s_otherLeagueIndex, false);
					}
				}

				changeMenuState(2055);
			} else if (haveKeyPressed(4096)) {
				ReadyForNextRegistration();
				changeMenuState(2048);
			}
			break;// 2050
		case 2056:
			drawCountrySelect(3, false);
			if (haveKeyPressed(4096)) {
				ReadyForNextRegistration();
				s_mySelectedCountry = 0;
				changeMenuState(2048);
			}
			break;
		case 2051:
			drawMonthFixture();
			break;
		case 2053:
			drawMonthFixtureDetail(s_clIndex, s_leagueTeamCount[s_myLeagueIndex] >> 1,
					MONTH_FIXTURE_TYPE_ALLCYCLE);
			if (haveKeyPressed(8448) == true) {

			} else if (haveKeyPressed(4096) == true) {
				changeMenuState(2051);
			}
			// Every detail screen (0x00400000 and up) returns here, so the competition and league
			// context set earlier in this method must still hold when it comes back.
			break;
		case 2055:
			// Item 4 is the fixture entry. It is passed as the disabled index when viewing another
			// league, and the up and down handling below skips it for the same reason.
			drawSelectMenu(144, 6, s_enterMyLeague ? -1 : 4, 0);
			checkMenuItemClicked();
			drawGirlHelp(getString(428 + s_menuIndex));
			if (haveKeyPressed(1)) {
				// Adding 5 and taking the result mod 6 moves up one row without going negative.
				// When item 4 is disabled, landing on it steps once more to 3.
				s_menuIndex += 5;
				if (s_enterMyLeague == false) {
					if ((s_menuIndex % 6) == 4) {
						s_menuIndex--;
					}
				}
				s_menuIndex = s_menuIndex % 6;
			} else if (haveKeyPressed(16)) {
				s_menuIndex++;
				if (s_enterMyLeague == false) {
					if (s_menuIndex == 4) {
						s_menuIndex++;
					}
				}
				s_menuIndex = s_menuIndex % 6;
			} else if (haveKeyPressed(8448)) {
				ReadyForNextRegistration();
				// level18
				s_canEnterLevel18 = (s_enterMyLeague && ((s_competitionIndex == 1 && s_enterLeague)
						|| (s_competitionIndex == 3 && s_enterCup) || (s_competitionIndex == 2 && s_enterNationCup)))
						|| (!s_enterMyLeague && ((s_competitionIndex == 1 && s_enterOtherCupLeague[s_otherLeagueIndex] == 1) || (s_competitionIndex == 3 && s_enterOtherCupLeague[(s_otherLeagueIndex >> 1)
								+ 10] == 1)));
				// Items 1 to 3 show statistics that depend on the top-scorer table, so it is
				// rebuilt before any of them opens.
				if (s_menuIndex > 0 && s_menuIndex < 4
						&& ((s_enterMyLeague && s_canEnterLevel18) || !s_enterMyLeague)) {
					computeBestShooter(s_enterMyLeague, s_competitionIndex - 1);
				}

				s_selectedLeagueIndex = 0;
				switch (s_menuIndex) {
				case 0:
					s_selectedIndex = 0;
					changeMenuState(0x00400000);
					// For the national cup, the direct-entry round is 1 for countries above index
					// 2 and 2 for the others. Reaching that round builds the 16-team draw once,
					// and later levels reuse it.
					if ((s_competitionIndex == 3 && s_tabLevel[s_competitionIndex - 1] > 3)
							|| (s_competitionIndex == 2 && s_tabLevel[s_competitionIndex - 1] >= (s_myLeagueIndex >> 1 > 2 ? 1
									: 2))) {
						if (s_competitionIndex == 2
								&& s_tabLevel[s_competitionIndex - 1] == (s_myLeagueIndex >> 1 > 2 ? 1 : 2))
							initNationCupFlow(16);
						s_clLevel = 2;
					} else if (s_competitionIndex == 2
							&& (s_tabLevel[s_competitionIndex - 1] < (s_myLeagueIndex >> 1 > 2 ? 1 : 2) || (s_tabLevel[s_competitionIndex - 1] == 2 && s_workEnd[s_competitionIndex - 1] == 0))) {
						// Before the direct-entry round, the first LEAGUE_NATIONCUP_DIRECT_IN
						// teams of the country's top league (index rounded down to even) are
						// seeded. For the human league the remaining slots up to 16 are marked -1
						// as unfilled.
						short clIndex[] = new short[32];
						int tempIndex = s_myLeagueIndex;
						if (!s_enterMyLeague)
							tempIndex = s_otherLeagueIndex << 1;
						setGetLeagueTeam(clIndex, (tempIndex >> 1) << 1, false);
						for (int i = 0; i < LEAGUE_NATIONCUP_DIRECT_IN[tempIndex >> 1]; i++) {
							s_clIndex[i] = scheduleCupTeams[i] = clIndex[i];
						}
						if (s_enterMyLeague)
							for (int i = LEAGUE_NATIONCUP_DIRECT_IN[tempIndex >> 1]; i < 16; i++) {
								s_clIndex[i] = -1;
							}
						initNationCupFlow(16);
						s_clLevel = s_tabLevel[s_competitionIndex - 1];
					}
					if (s_enterMyLeague)
						getCurHumId(32, s_clIndex);
					break;
				case 1:
					changeMenuState(4194305);
					break;
				case 2:
					changeMenuState(4194306);
					break;
				case 3:
					changeMenuState(4194307);
					break;
				case 4:
					if (s_enterMyLeague) {
						initLeagueCycle(s_myLeagueIndex, true, true);
						decodeMonthWork(s_curMonthIndex, s_myLeagueIndex, false, false);
						changeMenuState(4194308);
						s_dayWorkType = 0;
						decodeSchedule(true, (s_curMonthIndex << 3) + s_dayWorkIndex + 1, s_competitionIndex,
								true);
						s_enterFixtuer = false;
					}
					break;
				case 5:
					changeMenuState(4194309);
					break;
				default:
					break;
				}
			} else if (haveKeyPressed(4096)) {
				ReadyForNextRegistration();
				if (s_competitionIndex == 1) {
					if (s_enterMyFixture) {
						changeMenuState(2048);
						s_enterMyFixture = false;
					} else
						changeMenuState(2049);
				} else if (s_competitionIndex == 2)
					changeMenuState(2050);
				else
					changeMenuState(2048);
			}
			break;

		}
	}

	private static void drawLevel8State() {
		drawBackGround(2, false);
		switch (s_curState) {
		case 0x00001000:
			drawSelectMenu(162, 4, 0);
			checkMenuItemClicked();
			drawGirlHelp(getString(462 + s_menuIndex));
			s_menuIndex = changeSelect(1, 16, s_menuIndex, 4, true);
			if (haveKeyPressed(8448)) {
				ReadyForNextRegistration();
				switch (s_menuIndex) {
				case 0:
					saveMangerInfor(false, false);
					s_needManagerInfoScroll = false;
					short tempIndex, tempIndexReserve;
					int i, order;// 排名
					s_managerScrollString = "";
					s_managerScrollLength = 0;
					s_scrollY = 0x3c;
					s_isScorllBegin = true;
					tempIndexReserve = (short) (s_myManagerHistory[0] & 0xff);
					// The history stores a pair per season: team id (unsigned byte) and trophy
					// flags, so entry i is at i << 1. The seasons are counted from 2007. Each
					// change of club closes one span of years for the scroll text.
					for (i = 0, order = 2007; i < s_myManagerHistoryIndex; ++i) {
						tempIndex = (short) ((s_myManagerHistory[i << 1]) & 0xff);
						if (tempIndex != tempIndexReserve) {
							s_managerScrollString = s_managerScrollString + (order) + "-" + (order + i) + ":  "
									+ getTeamName(tempIndex) + "^";
							++s_managerScrollLength;
							tempIndexReserve = tempIndex;
							order += i;
							if (i == s_myManagerHistoryIndex - 1) {
								s_managerScrollString = s_managerScrollString + (order) + "-"
										+ (2007 + s_myManagerHistoryIndex) + ":  " + getTeamName(tempIndex)
										+ "^";
								++s_managerScrollLength;
							}
						} else if (i == s_myManagerHistoryIndex - 1) {
							s_managerScrollString = s_managerScrollString + (order) + "-"
									+ (2007 + s_myManagerHistoryIndex) + ":  " + getTeamName(tempIndex)
									+ "^";
							++s_managerScrollLength;
						}
					}
					// When no season has been completed, a single line for the current club and
					// the current season is still produced.
					if (s_myManagerHistoryIndex == 0) {
						s_managerScrollString = s_managerScrollString + (order) + "-" + (2007 + s_myManagerHistoryIndex + 1)
								+ ":  " + getTeamName(tempIndexReserve) + "`";
						++s_managerScrollLength;
					}
					// Three or more lines do not fit the info panel, so the text scrolls.
					if (s_managerScrollLength >= 3)
						s_needManagerInfoScroll = true;

					changeMenuState(0x00001001);
					break;
				case 1:
					s_needManagerInfoScroll = false;
					s_managerScrollString = "";
					s_managerScrollLength = 0;
					int tempHistory;
					for (i = 0; i <= s_myManagerHistoryIndex; ++i) {
						tempIndexReserve = (short) (s_myManagerHistory[i << 1] & 0xff);
						tempIndex = (short) (2000 + 7 + i);
						// Flag value 0 means the season is left out, and -1 means the club line is
						// kept but no trophies are listed. Bits 1, 2, 4 and 8 each add one trophy
						// name and count one line.
						if ((tempHistory = (s_myManagerHistory[(i << 1) + 1])) != 0) {
							int tempRecord = 0;
							s_managerScrollString = s_managerScrollString + "" + (tempIndex) + "-" + (tempIndex + 1)
									+ ":  " + getTeamName(tempIndexReserve) + "^";
							++s_managerScrollLength;
							if (tempHistory != -1) {
								if ((tempHistory & 1) != 0) {
									s_managerScrollString = s_managerScrollString + getString(470) + " ";
									++tempRecord;
								}
								if ((tempHistory & 2) != 0) {
									s_managerScrollString = s_managerScrollString + getString(471) + " ";
									++tempRecord;
								}
								if ((tempHistory & 4) != 0) {
									s_managerScrollString = s_managerScrollString + getString(472) + " ";
									++tempRecord;
								}
								if ((tempHistory & 8) != 0) {
									s_managerScrollString = s_managerScrollString + getString(473) + " ";
									++tempRecord;
								}
								s_managerScrollLength += tempRecord;
							}
						}
					}
					// Ten or more lines scroll. With no lines at all, a placeholder text is shown
					// instead.
					if (s_managerScrollLength >= 10)
						s_needManagerInfoScroll = true;
					else if (s_managerScrollLength == 0)
						s_managerScrollString = getString(474);
					changeMenuState(0x00001002);
					break;
				case 2:
					changeMenuState(0x00001003);
					break;
				case 3:
					short[] clIndex = new short[16];
					for (i = 0; i < s_mangerCredit.length; i++) {
						s_competitionReord[i] = s_mangerCredit[i] + "";
					}
					for (i = 0; i < 9; i++) {
						// The 9 win, draw and loss counts are spread into rows of 4 (i + i/3),
						// which leaves every fourth slot free for a percentage. For example, i = 5
						// goes to slot 6.
						clIndex[i + i / 3] = s_mangerWinOrLose[i];
					}
					for (i = 0; i < s_matchReord.length; i++) {
						if (i % 4 == 3) {
							// Slot 3 of each row holds the win percentage, wins * 100 / games,
							// with 0% shown when no games were played.
							if ((order = (clIndex[i - 3] + clIndex[i - 2] + clIndex[i - 1])) == 0) {
								s_matchReord[i] = "0" + "%";
							} else {
								s_matchReord[i] = (clIndex[i - 3] * 100) / order + "%";
							}
						} else if (i < 12 || i > 14) {
							s_matchReord[i] = clIndex[i] + "";
						} else {
							// Slots 12 to 14 are column totals of the three rows above them.
							clIndex[i] = (short) (clIndex[i - 4] + clIndex[i - 8] + clIndex[i - 12]);
							s_matchReord[i] = clIndex[i] + "";
						}
					}
					changeMenuState(0x00001004);
					break;
				default:
					break;
				}
			} else if (haveKeyPressed(4096)) {
				ReadyForNextRegistration();
				changeMenuState(134);
			}

			break;
		case 0x00001001:
			// 经理人信息
			drawMangerPersonalInfo();
			if (haveKeyPressed(4096)) {
				changeMenuState(0x00001000);
			}
			break;
		case 0x00001002:
			drawManagerRecord();
			if (haveKeyPressed(4096)) {
				changeMenuState(0x00001000);
			}
			break;
		case 0x00001004:
			// 统计资料
			drawBackGround(2, false);
			drawMangerStatus();
			drawMenuArrow(120, 129, 110, 1);
			s_updateDateFlag = changeSelect(64, 4, s_updateDateFlag, 2, true);
			if (haveKeyPressed(4096)) {
				changeMenuState(0x00001000);
			}
			break;

		case 0x00001003:
			// 经理人声望
			s_shouldUpdate = true;
			drawManagerranks();
			if (!b_ManagerReputation) {
				RegisterRectangle(83, 0x100, 133, 14, 3333);
				b_ManagerReputation = true;
			}
			sid = GetSelectedRectangleID();
			if (sid == 3333) {
				// A tap on the registered rectangle, or on the 12000 selection, is turned into the
				// key that jumps to the player's own rank.
				keyPressed = 2048;
			}
			s_updateDateFlag = changeSelect(64, 4, s_updateDateFlag, 34, true);
			int i;
			if ((i = GetSelectedWithoutClear()) == 12000) {
				GetSelectedRectangleID();
				keyPressed = 2048;
			}
			if (haveKeyPressed(4096)) {
				b_ManagerReputation = false;
				releaseManagerDBbuffer();
				registerManagerReputation = false;
				changeMenuState(0x00001000);
			} else if (haveKeyPressed(2048)) {
				b_ManagerReputation = false;
				// There are 204 teams, and rank i is shown on page i / 6, so this page holds the
				// human side's row.
				for (i = 0; i < 204; i++) {
					if ((short) (s_managerRanks[i << 1] & 0xff) == s_humanTeamBackUp) {
						s_updateDateFlag = i / 6;
						break;
					}
				}
			} else if (haveKeyPressed(1024)) {
				b_ManagerReputation = false;
				s_showManagerScore = s_showManagerScore ? false : true;
			}
			break;
		}
	}

	private static void countBaseMangerRanks() {
		// count basic value
		for (int i = 0; i < 204; ++i) {
			// The base score is team ability * 3 plus one fifth of the salary, kept as a short.
			s_managerScores[i] = (short) ((countTAblityByPlayer(i, false)) * 3 + (getTeamSalary(i)) / 5);
		}
		s_salaryUsedRanks[0] = (short) (getTeamSalary(s_humanTeamBackUp) - s_salaryUsed);
		s_transFeeUsedRanks[0] = (short) ((getTeamMoney(s_humanTeamBackUp) / 10));
	}

	private static void countManagerRanks() {
		// get score
		s_managerScores[s_humanTeamBackUp] = s_mangerScore;
		short tempScore[] = new short[204];
		for (int i = 0; i < 204; i++) {
			tempScore[i] = s_managerScores[i];
		}
		// sort
		for (int i = 0; i < 204; i++) {
			// The odd slot of each rank pair keeps the previous team id so rank movement can be
			// shown. This is why the copy has to run before the even slots are reset.
			s_managerRanks[(i << 1) + 1] = s_managerRanks[i << 1];
			s_managerRanks[i << 1] = (byte) i;
		}
		byte myByte;
		// This is a descending selection-style sort on a copy of the scores, and only the team ids
		// in the even slots move with it. Equal scores keep their relative order, because only a
		// strictly greater score causes a swap.
		for (int i = 0; i < 203; i++) {
			for (int j = i; j < 204; j++) {
				if (tempScore[j] <= tempScore[i])
					continue;
				short tep = tempScore[i];
				tempScore[i] = tempScore[j];
				tempScore[j] = tep;
				myByte = s_managerRanks[i << 1];
				s_managerRanks[i << 1] = s_managerRanks[j << 1];
				s_managerRanks[j << 1] = myByte;
			}
		}
	}
    private static void drawManagerranks() {
        if (!registerManagerReputation) {
            RegisterRectangle(84, 254, 119, 21, 12000);
            registerManagerReputation = true;
        }


        drawMenuArrow(120, 129, 110, 1);
        // The page counter shows s_updateDateFlag + 1 out of a fixed 34 pages of six rows each.
        drawImageString(g, (s_updateDateFlag + 1) + "/" + 34, 190, 45,
                1, 2, 2);

        for (int i = 0; i < 4; ++i) {
            drawImageString(g, getString(s_managerRankTitles[i]),
                    MANAGER_TITLE_POS[i], 72, 1,
                    2, 1);
        }

        int team;
        for (int i = 0; i < 6; ++i) {
            // This is the displayed rank, which is one-based and continues across pages. For
            // example, row 2 on page 3 shows 2 + 1 + 3*6 = 21.
            drawImageString(g, "" + (i + 1 + s_updateDateFlag * 6),
                    MANAGER_TITLE_POS[ 0], 94 + i * 20, 1,
                    2, 2);

            String name;
            // s_managerRanks holds two bytes per slot: the even byte is the team at this position
            // now, the odd byte the team at that position in the previous ranking. Page p shows
            // positions p*6 to p*6+5.
            team = Device.s_managerRanks[(i + s_updateDateFlag * 6) * 2] & 0x00FF;
            if (team == Device.s_humanTeamBackUp) {
                name = s_managerInfoValue[0] ;
            } else {
                name = getManagerName(team);
            }
            // long names scroll, short ones are drawn directly
            if (name.length() > 9 && s_tickSysCounter - s_playerScrollTick > 5) {
                drawScrollBar(name, 48, 94 + i * 20, 65, 8,
                        2, false, i);
            } else {
                if (name.length() > 9)  {
                    name = name.substring(0, 9);
                }
            drawImageString(g, name, MANAGER_TITLE_POS[1],
                    94 + i * 20,  1 , 2, 2);
            }
            // the human manager's flag blinks
            if (team != Device.s_humanTeamBackUp || s_ctrMenu % 10 < 5) {
                drawFlagWithBg( g, team, MANAGER_TITLE_POS[2] - 10,
                        94 + i * 21 - 5);
            }

            byte level = 0x00;
            // This takes the highest threshold in s_managerLevelValue that the score strictly
            // exceeds, checked from index 4 down. A score at or below every threshold keeps level
            // 0, and stars are drawn as level + 1, which gives 1 to 5.
            for (int j = 4; j >= 0; --j) {
                if (Device.s_managerScores[team] > Device.s_managerLevelValue[j]) {
                    level = (byte)j;
                    break;
                }
            }
            
            // The clip is reset before drawing the stars because the scroll bar or the flag
            // drawing above may have narrowed it.
            g.setClip(0, 0, 240, 298);
            drawmanagerStars(level + 1,MANAGER_TITLE_POS[3],94 + i * 21);

            // compare with the previous ranking to pick the movement arrow
            int flag = 0;
            int l = -1;
            // This scans the odd bytes for where the same team stood before, so 204 slots are read
            // (408 bytes). If the team is not found, l stays -1 and no arrow is drawn.
            for (int j = 0; j < 204; ++j) {
                if (team == (Device.s_managerRanks[1 + (j << 1)] & 0x00FF)) {
                    l = j;
                    break;
                }
            }
            if (l != -1) {
                // A previous index larger than the current one means the team moved up, so flag 1
                // is set. An equal index gives 2 and a smaller one gives 3. flag minus one selects
                // the RANK_ANIM module.
                if (l > i + s_updateDateFlag * 6) {
                    flag = 1;
                } else if (l == i + s_updateDateFlag * 6) {
                    flag = 2;
                } else {
                    flag = 3;
                }
            }
            if (flag != 0) {
                spr_MenuView.PaintModule(g, RANK_ANIM[flag - 1], 40,
                        94 + i * 20, 0);
            }

            drawGirlHelp(getString(478));
        }
    }
    private static void drawManagerInfo() {
        if (!b_newcarrier_registeredOnce) {
            RegisterRectangle(54, 231, 185, 10, 12000);
        }
        for (int i = 0; i < s_managerInfoTitle.length - 2; i++) {
            if (i < 2) {
                // Rows 0 and 1 are the free-text name fields. Row 6 is the objective, rows 2 to 4
                // are the date, and the remaining row is the nationality.
                drawInputBox(getString(s_managerInfoTitle[i]),
                                s_managerInfoValue[i], 20,
                                75 + 25 * i,
                                100,
                                i == s_menuIndex ? true : false, false, true);
            } else if (i == 6) {
                    if (!b_newcarrier_registeredOnce1) {
                    // The touch arrows sit just outside the centred value text, so their x
                    // positions depend on its width. The flag is cleared whenever the value
                    // changes, so the arrows are registered again at the new width.
                    int len = getImageStringLen(s_managerInfoValue[i], 1);
                    RemoveRectangle(170 - (len >> 1) - 6,
                            175, 6, 10, 14);
                    RemoveRectangle(170 + (len >> 1) + 6,
                            175, 6, 10, 15);
                    RegisterRectangle(
                            170 - (len >> 1) - 6,175, 6,
                                    10, 14);
                    RegisterRectangle(
                            170 + (len >> 1) + 6,175, 6,
                                    10, 15);
                    b_newcarrier_registeredOnce1 = true;
                }
                drawSelectList(getString(s_managerInfoTitle[i]),
                        s_managerInfoValue[i], 20, 175, 170 , i == s_menuIndex ? true : false, false, i == s_menuIndex && true);
            }
            else if( i>=2&&i<=4)
            {
               if (i ==2)
               {
                if (!b_newcarrier_registeredOnce3) {
                // The month is shown two digits wide with a leading zero. Index 0 shows as "01"
                // and index 8 as "09", while index 9 shows as "10".
                int len = getImageStringLen(((s_inputMonthIndex < 9) ? "0" : "") + (s_inputMonthIndex + 1) + "", 1);
                RegisterRectangle(
                    130 - (len >> 1) - 6,75 + 25 * i, 6,10, 6);
                RegisterRectangle(
                    130 + (len >> 1) + 6 - 2,75 + 25 * i, 6,10, 7);
                b_newcarrier_registeredOnce3 = true;
              }
              // Rows 2, 3 and 4 are drawn as month, day and year on a single line at the y
              // position of row 2. This is why the day and year rows subtract 1 and 2 from i.
              drawSelectList(getString(s_managerInfoTitle[3]), (s_inputMonthIndex < 9 ? "0" : "") + (s_inputMonthIndex + 1) + "", 120, 75 + 25 * i, 130, i == s_menuIndex ? true : false, false,false);
            }
               else if(i==3)
               {
                 if (!b_newcarrier_registeredOnce4) {
                int len = getImageStringLen(((s_inputDayIndex < 9) ? "0" : "") + (s_inputDayIndex + 1) + "", 1);
                RegisterRectangle(
                        160 - (len >> 1) - 6,75 + 25 * (i - 1), 6, 10, 8);
                RegisterRectangle(
                        160 + (len >> 1) + 6 - 2,75 + 25 * (i - 1), 6, 10, 9);
                b_newcarrier_registeredOnce4 = true;
            }
            drawSelectList(getString(s_managerInfoTitle[4]), (s_inputDayIndex < 9 ? "0" : "") + (s_inputDayIndex + 1) + "", 170,
                    75 + 25 * (i - 1), 160, i == s_menuIndex ? true : false, false, false);
               }
               else
                {
                if (!b_newcarrier_registeredOnce5) {
                // The year index is an offset from 1947. For example, index 60 gives 2006.
                int len = getImageStringLen((s_inputYearIndex + 1947) + "", 1);
                RegisterRectangle(
                        200 - (len >> 1) - 6,75 + 25 * (i - 2), 6, 10, 10);
                RegisterRectangle(
                        200 + (len >> 1) + 6 - 2,75 + 25 * (i - 2), 6, 10, 11);
                b_newcarrier_registeredOnce5 = true;
            }
                drawSelectList(getString(s_managerInfoTitle[2]), (s_inputYearIndex + 1947) + "",
                            20, 75 + 25 * (i - 2), 200, s_menuIndex == i ? true : false, false, s_menuIndex >= 2 && s_menuIndex <= 4);
            }
            }
            else
            {
            drawSelectList(getString(s_managerInfoTitle[i]),
                            getString(s_managerNationality[s_managerPorait]), 20, 75 + 25 * (i - 2), 170,i == s_menuIndex ? true : false, false, i == s_menuIndex && true);
            }
            
             // The nationality arrows are placed 125 pixels below the row computed from i.
             if (!b_newcarrier_registeredOnce2) {
                int len1 = getImageStringLen(getString(s_managerNationality[s_managerPorait]), 1);
                RegisterRectangle(170 - (len1 >> 1) - 6,75 + 25 * (i - 2) + 125, 6, 10, 12);
                RegisterRectangle(170 + (len1 >> 1) + 6,75 + 25 * (i - 2) + 125, 6, 10, 13);
                b_newcarrier_registeredOnce2 = true;
             }
             
        }

        // ID 12000 is the rectangle registered for the whole screen area. Touching it acts like
        // key 2048, which fills in a random profile.
        int key_index = GetSelectedWithoutClear();
        if (key_index == 12000) {
            key_index = GetSelectedRectangleID();
            keyPressed = 2048;
        }
         System.out.println("sid"+key_index);
        if (key_index < 16) {
                key_index = GetSelectedRectangleID();
             }
        // touch arrows beside the select lists act as left/right keys
        if (key_index == 14) {
            b_newcarrier_registeredOnce1 = false;
            s_menuIndex =6;
            keyPressed = 64;
        }

        if (key_index == 15) {
            b_newcarrier_registeredOnce1 = false;
            s_menuIndex =6;
            keyPressed = 4;
        }

        if (key_index == 12) {
            b_newcarrier_registeredOnce2 = false;
            s_menuIndex =5;
            keyPressed = 64;
        }

        if (key_index == 13) {
            b_newcarrier_registeredOnce2 = false;
           s_menuIndex =5;
            keyPressed = 4;
        }

        if (key_index == 6) {
            b_newcarrier_registeredOnce3 = false;
            s_menuIndex =2;
            keyPressed = 64;
        }

        if (key_index == 7) {
            b_newcarrier_registeredOnce3 = false;
            s_menuIndex =2;
            keyPressed = 4;
        }

        if (key_index == 8) {
            b_newcarrier_registeredOnce4 = false;
            s_menuIndex =3;
            keyPressed = 64;
        }

        if (key_index == 9) {
           b_newcarrier_registeredOnce4 = false;
           s_menuIndex =3;
            keyPressed = 4;
        }

        if (key_index == 10) {
           b_newcarrier_registeredOnce5 = false;
            s_menuIndex =4;
            keyPressed = 64;
        }

        if (key_index == 11) {
            b_newcarrier_registeredOnce5 = false;
            s_menuIndex =4;
            keyPressed = 4;
        }

        System.out.println("s_menuIndex: :::::::::::::>>>"+s_menuIndex);
        if (s_menuIndex < 2) {
             updateInputBox(s_menuIndex <= 1, false);
             s_managerInfoValue[s_menuIndex] = s_inputTextValue.toString();
        } else if (s_menuIndex == 4) {
             section_alpha = 0;
             // The year has 60 choices, 1947 to 2006, and the value wraps around. February's
             // length is then recomputed using the Gregorian leap rule. For example, 2000 gives 29
             // days and 1990 gives 28.
             s_inputYearIndex = changeSelect(64, 4, s_inputYearIndex, 60, true);
                       // leap year: February gets 29 days
                       if(((s_inputYearIndex + 1947) % 4 == 0 && (s_inputYearIndex + 1947) % 100 != 0) || (s_inputYearIndex + 1947) % 400 == 0)
                       s_imputDayMax[1] = 29;
                       else
                       s_imputDayMax[1] = 28;
                                 // The day is clamped after any change to the year or month, so a
                                 // day such as 31 never stays on a shorter month.
                                 if (s_inputDayIndex > (s_imputDayMax[s_inputMonthIndex] - 1)) {
                                        s_inputDayIndex = (s_imputDayMax[s_inputMonthIndex] - 1);
            }
        } else if (s_menuIndex == 2) {
             section_alpha = 0;
             s_inputMonthIndex = changeSelect(64, 4, s_inputMonthIndex, 12, true);
             if (s_inputDayIndex > (s_imputDayMax[s_inputMonthIndex] - 1)) {
                 s_inputDayIndex = (s_imputDayMax[s_inputMonthIndex] - 1);
             }
           } else if(s_menuIndex == 3)
                      {

             if(s_menuIndex == 3)
                       {
                  section_alpha = 0;
                  s_inputDayIndex = changeSelect(64, 4, s_inputDayIndex, s_imputDayMax[s_inputMonthIndex], true);
                      }
                      else if(s_menuIndex == 2)
                       {}
                      }
		else if (s_menuIndex == 6) {

            section_alpha = 0;
            s_managerObjective = changeSelect(64, 4, s_managerObjective, 9, true);
            s_managerInfoValue[6] = getString(s_managerObjTitle[s_managerObjective]);
        } else {
            section_alpha = 0;
            s_managerPorait = changeSelect(64, 4, s_managerPorait, s_managerNationality.length, true);
            s_managerInfoValue[5] = getString(s_managerNationality[s_managerPorait]);
        }

        // Row hit areas are registered once. ID 3 moves the selection to the date row and ID 4 to
        // the nationality row (index 5).
        if (!b_newcarrier_registeredOnce) {
            RegisterRectangle(21, 76, 63, 7, 1);
            RegisterRectangle(21, 76 + 25, 63, 7, 2);
            RegisterRectangle(21, 76 + 25 + 24, 63, 7, 3);
            RegisterRectangle(21, 76 + 25 + 24 + 25, 63, 7, 4);
            RegisterRectangle(21, 76 + 25 + 24 + 25 + 25, 63, 7, 5);
            b_newcarrier_registeredOnce = true;
        }

        // While the confirm box is shown, all other input is skipped. Pressing key 256 closes it
        // and clears every registration flag so the arrows and rows are registered again.
        if (s_needDrawConfirm) {
            s_needNumKey = false;
            drawConfirmRect(getString(489), -1, 1, true);

            if (key_index == 10) {
                s_needDrawConfirm = false;
            }
            if (haveKeyPressed(256)) {
                s_needDrawConfirm = false;
                b_newcarrier_registeredOnce = false;
                b_newcarrier_registeredOnce1 = false;
                b_newcarrier_registeredOnce2 = false;
                b_newcarrier_registeredOnce3 = false;
                b_newcarrier_registeredOnce4 = false;
                b_newcarrier_registeredOnce5 = false;
            }
            return;
           }
        if (key_index == 1) {
            s_menuIndex = 0;
        } else if (key_index == 2) {
            s_menuIndex = 1;
        } else if (key_index == 3) {
            s_menuIndex = 2;
        } else if (key_index == 4) {
            s_menuIndex = 5;
        } else if (key_index == 5) {
           
            s_menuIndex = 6;
        }
        // The cursor moves over the first length-2 titles and wraps at the ends.
        s_menuIndex = changeSelect(1, 16, s_menuIndex, s_managerInfoTitle.length - 2, true);
        System.out.println("!!!!!!!!!"+"s_menuIndex :"+s_menuIndex);
        // When the cursor lands on a name field, the text buffer is loaded with that field's
        // current value so editing continues from it.
        if (s_updateMenu && s_menuIndex < 2) {
            s_inputTextValue.setLength(0);
            s_inputTextValue.append(s_managerInfoValue[s_menuIndex]);
            s_isStopInput = false;
        }

        if (haveKeyPressed(8192)) {
            // every field must be filled before continuing
            for (int i = 0; i < s_managerInfoValue.length - 1; i++) {
                if (s_managerInfoValue[i].equals("")) {
                  s_needDrawConfirm = true;
                  return;
                }
              }

            s_inputTextValue.setLength(0);
            s_inputTextValue.append("");

            s_needNumKey = false;
            s_isStopInput = false;
            saveMangerInfor(true, true);
            changeMenuState(37);
        } else if (haveKeyPressed(2048)) {
            // fill in a random manager profile
            int randomIdx = random(0, 4);
            s_managerInfoValue[0] = getString(s_randomFirstName[randomIdx]);
            randomIdx = random(0, 4);
            s_managerInfoValue[1] = getString(s_randomSecondName[randomIdx]);
            if (s_menuIndex == 0) {
                // The input buffer is replaced so the name field being edited shows the new random
                // name.
                s_inputTextValue = new StringBuffer(s_managerInfoValue[0]);
            } else if (s_menuIndex == 1) {
                s_inputTextValue = new StringBuffer(s_managerInfoValue[1]);
            }
            s_inputYearIndex = random(0, 30);
            s_inputMonthIndex = random(0, 11);
            s_inputDayIndex = random(0, 30);
        if (s_inputDayIndex > (s_imputDayMax[s_inputMonthIndex] - 1)) {
                        s_inputDayIndex = (s_imputDayMax[s_inputMonthIndex] - 1);
            }
            s_managerObjective = random(0, 8);
            s_managerInfoValue[6] = getString(s_managerObjTitle[s_managerObjective]);
            s_managerPorait = random(0, 13);
            s_managerInfoValue[5] = getString(s_managerNationality[s_managerPorait]);
        }
        drawImageString(g, getString(518),
                235, 232, 1 , 4,
                1);
        if (s_menuIndex < 2) {
            drawGirlHelp(getString(s_managerInfoHelp[0]));
        } else {
            drawGirlHelp(getString(s_managerInfoHelp[1]));
        }
    }
private static void drawMangerPersonalInfo() {
      if (s_curState != 70) {
          drawGirlHelp(getString(462));
     }
      s_drawY = s_scrollY;
      // When s_needNewStyle is set, the last two titles are left out.
      for (int i = 0; i < s_managerInfoTitle.length - (s_needNewStyle? 2:0);
                      ++i) {
            if (i == 2) {
                s_drawY = 94;
            } else {
                // Rows 3 and 4 are covered by the combined date line on row 2, so rows after 2 are
                // moved up by two slots. For example, row 5 is at 60 + 17*3 = 111.
                s_drawY = 60 + 17* (i > 2 ? i - 2 : i);
            }
            // When a second objective exists, it takes an extra line, so the rows below it move
            // down by 17.
            if((i==8 || i==7) && s_managerObjective2 != -1)
                s_drawY += 17;
            if(i >=7 && i==8)
            {
               // This is the number of 12-pixel text lines that fit above y = 200.
               s_linesLimit = (200-s_drawY)/12;
            }
     
            // draw only the rows inside the visible area
            if ((s_drawY > 50 &&
                  s_drawY <
                         200 &&
                         i !=
                         8) || (i == 8 &&
                                (s_drawY + (s_managerScrollLength -
                                        1) * 12 > 50 &&
                                 s_drawY <
                                        200))) {
            if (i >= 2 && i <= 4) {
                if (i == 2) {
                    drawInfo(
                                getString(s_managerInfoTitle[i]),
                                getDataString(s_managerInfoValue[3],
                                      s_managerInfoValue[4],
                                      s_managerInfoValue[2]), 20,
                              s_drawY, false);
                }
            } else if (i == 8) {
                 s_lineDrawYrec = s_drawY;
                 drawStringLines(s_managerScrollString, 20,
                          s_drawY, 9, 1,
                          1, 2,s_linesLimit);
               } else {
            drawInfo(getString(s_managerInfoTitle[i]),
                          s_managerInfoValue[i], 20,
                          s_drawY, false);
               if(i==6)
               {
                 int len = getImageStringLen(getString(s_managerInfoTitle[i]),1);
                 if(s_needNewStyle && s_managerObjective2>=0)
                    {
                      drawSelectList(getString(519), getString(s_managerObjTitle[s_managerObjective2]), 20, s_drawY+CHAR_H[1]*2, 170, true, false, true);
                    }
                    else
                    {
                       if(s_managerObjective2!=-1)
                       {
                      drawImageString(g, getString(s_managerObjTitle[s_managerObjective2]),
                           20+len+12,s_drawY+17,1,1,1);
                       }
                    }
               }
            }
               }
      }
      if (s_needManagerInfoScroll) {
          // The text scrolls up one pixel per frame. Once it has fully left the top, it restarts
          // at y = 200.
          s_scrollY--;

            if (s_scrollY +
                         s_managerScrollLength *
                         12 +
                         150 < 50) {
                s_scrollY = 200;
            }
     }

 }
private static void drawManagerRecord() {
    drawGirlHelp(getString(463));
    s_drawY = s_scrollY;
    s_linesLimit = (200-s_drawY)/12;
     if (s_drawY + (s_managerScrollLength - 1) * 12 > 50 &&
             s_drawY < 200) {
        s_lineDrawYrec = s_drawY;
            drawStringLines(s_managerScrollString, 20, s_drawY,
                         9, 1, 1, 2,s_linesLimit);
     }
     if (s_needManagerInfoScroll) {
            s_scrollY--;

            // The text starts again at y = 200 once its last line has gone above y = 50.
            if (s_scrollY + s_managerScrollLength * 12 <
                        50) {
                s_scrollY = 200;
            }
        }

    }
    private static void drawMangerStatus() {
        drawGirlHelp(getString(465));
        // Page 0 shows the match records in a 5×5 table. Page 1 shows the competition records in a
        // 5×3 table. Other values draw only the page counter.
        switch (s_updateDateFlag) {
        case 0:
            drawInfo(getString(s_managerRecordTitle[0]),
                         getString(s_managerLevelLable[s_mangerLevel]), 20,
                         60, true);
            drawImageString(g, getString(s_managerRecordTitle[1]), 20, 90,
                         1, 1, 2);
                drawTable(20, 105, 210, 99, 5, 5, s_matchRecordTitle, s_matchRecordLeftTitle, s_matchReord);
                break;

        case 1:
            drawInfo(getString(s_managerRecordTitle[0]),
                         getString(s_managerLevelLable[s_mangerLevel]), 20,
                         60, true);
                    drawImageString(g, getString(s_managerRecordTitle[2]), 20, 90,
                         1, 1, 2);
                drawTable(20, 105, 193, 99, 5, 3, s_competionRecordTitle, s_competionRecordLeftTitle, s_competitionReord);
                break;

        default:
                break;
        }


        drawImageString(g, (s_updateDateFlag + 1) + "/2", 200, 45,
                         1, 1, 2);
    }

	private final static void drawTable(final int x, final int y, final int h, final int v, final int row, final int column, final int[] title, final int[] line, final String[] content) {
		g.setClip(0, 0, 240, 298);

		final int hStep = h / column;
		final int vStep = v / row;

		for (int i = 1; i < row; i++) {
			drawImageString(g, getString(line[i - 1]), x, y + 3 + i * vStep, 1, 1, 2);
		}
		
		for (int i = 1; i < column; i++) {
			drawImageString(g, getString(title[i - 1]), x  + 20 + i * hStep + (column >= 4?(i==4 ? 5:15):(24+4)), y + 3, 1, 2, 1);
		}

		for (int i = 1; i < row; i++) {
			for (int j = 1; j < column; j++) {
				drawImageString(g, content[(i - 1) * (column - 1) + j - 1], x + 20+ j * hStep + (column >= 4?(j==4 ? 5:15):(24+4)), y + 3 + i * vStep, 1, 2, 3);
			}
		}
	}

	private final static void saveMangerInfor(final boolean isSave, final boolean fir) {
		try {
			RecordStore recordStore = null;
			if ((recordStore = RecordStore.openRecordStore("minfo", true)) != null) {
				if (isSave) {
					// Each name is saved as two bytes per char, so the stored length is twice the
					// char count; a 3-char name stores 6.
					s_mangerFirstNameLength = (s_managerInfoValue[0].toCharArray().length << 1);
					s_mangerSecondNameLength = (s_managerInfoValue[1].toCharArray().length << 1);
					
					// The record is a fixed 60 bytes: 2 length bytes, both names, then 5 one-byte
					// fields, so the names together can hold at most 26 chars.
					s_SaveBuf = new byte[60];

					// Lengths are stored as one signed byte each and read back without masking, so
					// a name longer than 63 chars would come back negative.
					s_SaveBuf[0] = (byte)s_mangerFirstNameLength;
					s_SaveBuf[1] = (byte)s_mangerSecondNameLength;
					for (int i = 0; i < s_mangerFirstNameLength>>1; i ++) {
						s_SaveBuf[2+(i<<1)] = (byte)((s_managerInfoValue[0].charAt(i) >> 8) & 0xFF);
						s_SaveBuf[2+(i<<1)+1] = (byte)(s_managerInfoValue[0].charAt(i) & 0xFF);
					}
					for (int i = 0; i < s_mangerSecondNameLength>>1; i ++) {
						s_SaveBuf[2+(i<<1)+s_mangerFirstNameLength] = (byte)((s_managerInfoValue[1].charAt(i) >> 8) & 0xFF);
						s_SaveBuf[2+(i<<1)+1+s_mangerFirstNameLength] = (byte)(s_managerInfoValue[1].charAt(i) & 0xFF);
					}

					// Year, month and day are stored as indices, not values; loading adds 1947 to
					// the year and 1 to month and day.
					s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength] = (byte)s_inputYearIndex;
					s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+1] = (byte)s_inputMonthIndex;
					s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+2] = (byte)s_inputDayIndex;
										
					s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+3] = (byte)s_managerObjective;
					s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+4] = (byte)s_managerPorait;
										
					// Record ids start at 1, so an empty store first gets a record added, making
					// the following setRecord on id 1 valid.
					if (recordStore.getNumRecords() <= 0) {
						recordStore.addRecord(s_SaveBuf, 0, s_SaveBuf.length);
					}
					recordStore.setRecord(1, s_SaveBuf, 0, s_SaveBuf.length);
				} else {
					// The fir flag skips loading entirely, leaving the current manager info
					// untouched.
					if (!fir) {
						s_SaveBuf = new byte[60];
						recordStore.getRecord(1, s_SaveBuf, 0);
						s_mangerFirstNameLength = s_SaveBuf[0];
						s_mangerSecondNameLength = s_SaveBuf[1];
						char c[] = new char[s_mangerFirstNameLength>>1];
						for (int i = 0; i < s_mangerFirstNameLength>>1; i ++) {
							// Each char is rebuilt high byte first, matching the save order;
							// masking with 0xFF stops sign extension of bytes above 0x7F.
							c[i] = (char) ((s_SaveBuf[2+(i<<1)] & 0xFF) << 8 | (s_SaveBuf[2+(i<<1)+1] & 0xFF));
						}
						s_managerInfoValue[0] = new String(c);

						c = new char[s_mangerSecondNameLength>>1];
						for (int i = 0; i < s_mangerSecondNameLength>>1; i ++) {
							c[i] = (char) ((s_SaveBuf[2+(i<<1)+s_mangerFirstNameLength] & 0xFF) << 8 | (s_SaveBuf[2+(i<<1)+1+s_mangerFirstNameLength] & 0xFF));
						}
						s_managerInfoValue[1] = new String(c);

						String tempStr;
						
						// A stored year index of 0 shows as 1947, and an index of 5 as 1952.
						s_managerInfoValue[2] = ""+(1947+s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength]);
						
						// A month index of 2 becomes "03", zero-padded to two digits.
						tempStr = ""+(s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+1]+1);
						if (tempStr.length() == 1) {
							tempStr = "0"+tempStr;
						}
						s_managerInfoValue[3] = tempStr;

						tempStr = ""+(s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+2]+1);
						if (tempStr.length() == 1) {
							tempStr = "0"+tempStr;
						}
						s_managerInfoValue[4] = tempStr;
						
						// Slot 6 gets the objective title and slot 5 the nationality, the reverse
						// of their order in the record.
						s_managerInfoValue[6] = getString(s_managerObjTitle[s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+3]]);
						s_managerInfoValue[5] = getString(s_managerNationality[s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+4]]);
						
						s_inputYearIndex = s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength];
						s_inputMonthIndex = s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+1];
						s_inputDayIndex = s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+2];
										
						s_managerObjective = s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+3];
						s_managerPorait = s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+4];
										
					}
				}
				recordStore.closeRecordStore();
				
				// The shared buffer is dropped after every load or save, so callers must not
				// expect it to survive.
				s_SaveBuf = null;
			}
		} catch (Exception e) {
			// a failing record store leaves the manager info unchanged
		}
	}

	/**
	 * Sets a message code from how the team's ability rank compares with its league position; odd
	 * league indices use codes 1 to 3 and return on the first match.
	 */
	private final static void getManagerFireMessage() {

		final byte teamLevel = getTeamRankByAbility(s_humanTeamBackUp, getLeagueTeamByAbility(s_myLeagueIndex));
		final int teamLeagueRank = s_mangerResult[0]+1;
		if ((s_myLeagueIndex&1)==1) {
			// Code 1 needs an ability rank of 6 or worse and a finish in the last five places, for
			// example 16th or lower in a 20-team league.
			if (teamLevel >= 6 && teamLeagueRank >= s_leagueTeamCount[s_myLeagueIndex]-4) {
				s_managerFireMessage = 0x01;
				return;
			}
			if (teamLevel == 1 && teamLeagueRank >3) {
				s_managerFireMessage = 0x02;
				return;
			}
			if (teamLevel >= s_leagueTeamCount[s_myLeagueIndex]-6
				&& teamLeagueRank <= 3) {
				s_managerFireMessage = 0x03;
				return;
			}
		} else {
			if (teamLevel >= 6 && teamLeagueRank >= s_leagueTeamCount[s_myLeagueIndex]-3) {
				s_managerFireMessage = 0x04;
			} else if (teamLevel == 1 && teamLeagueRank > 6) {
				s_managerFireMessage = 0x05;	
			} else if (teamLeagueRank >= s_leagueTeamCount[s_myLeagueIndex]-3) {
				s_managerFireMessage = 0x06;	
			} else if ((teamLeagueRank > 6) && (teamLeagueRank <= 10) && 
				teamLevel >= s_leagueTeamCount[s_myLeagueIndex]-3) {
				s_managerFireMessage = 0x07;
			} else if ((teamLeagueRank <= 6) && (teamLeagueRank > 1) && 
				(teamLevel >= 10)) {
				s_managerFireMessage = 0x08;	
			}

			// In even leagues the later cup checks can override the code set above.
			boolean isCup = false;
			int count = getCupCount();
			if (teamLeagueRank == 1) {
				count ++;
				// The first league win pushes event 11 once and marks s_matchUpdate, which
				// afterwards goes no higher than 2.
				if (s_matchUpdate == 0) {
					isCup = true;
					s_matchUpdate = 1;
					pushEvent(11, 1, 1, -1, -1);
				}
			}
			if (teamLevel >=6 && count == 1) {
				s_managerFireMessage = 0x09;
				return;
			}
			if (count == 2) {
				s_managerFireMessage = 0x0A;
				if (s_matchUpdate < 2 && isCup == false) {
					s_matchUpdate ++;
					pushEvent(11, 1, 2, -1, -1);
				}
			} else if (count >= 3) {
				s_managerFireMessage = 0x0B;
				if (s_matchUpdate < 2 && isCup == false) {
					s_matchUpdate ++;
					pushEvent(11, 1, 2, -1, -1);
				}
			}
		}
	}

	/**
	 * Counts how many of the three result slots after the league slot have the low bit set,
	 * skipping -1.
	 */
	private final static int getCupCount() {
		int ret = 0;
		for (int i = 2; i <= 4; i ++) {
			if ((s_mangerResult[i-1]&0x01) != 0 && s_mangerResult[i-1] != -1) {
				ret ++;
			}
		}
		return ret;
	}

	/**
	 * Turns the message code into a fire type using random(0,9) rolls, then builds the ability
	 * range for offered teams.
	 */
	private final static void checkFireOrGoOn() {
		s_managerOfferTeamMax = -1;
		s_managerOfferTeammin = -1;

		int temp;
		switch (s_managerFireMessage) {
		case 0x01:
			// A roll below 6 gives about a 60 percent chance, if random(0,9) covers ten values.
			if ((temp=random(0,9)) < 6) {
				s_managerFireType = 0x01;
			}
			break;
		case 0x02:
			if ((temp=random(0,9)) < 3) {
				s_managerFireType = 0x01;
			}
			break;
		case 0x03:
			s_managerFireType =0x02;
			break;
		case 0x04:
			s_managerFireType =0x03;
			break;
		case 0x05:
			if ((temp=random(0,9)) < 4) {
				s_managerFireType = 0x03;
			} else {
				s_managerFireType = 0x02;
			}
			break;
		case 0x06:
			if ((temp=random(0,9)) < 4) {
				s_managerFireType = 0x02;
			}
			break;
		case 0x07:
			if ((temp=random(0,9)) < 8) {
				s_managerFireType = 0x02;
			}
			break;
		case 0x08:
			if ((temp=random(0,9)) < 8) {
				s_managerFireType = 0x02;
			}
			break;
		case 0x09:
			if ((temp=random(0,9)) < 8) {
				s_managerFireType = 0x02;
			}
			break;
		case 0x0A:
			if ((temp=random(0,9)) < 8) {
				s_managerFireType = 0x02;
			}
			break;
		case 0x0B:
			s_managerFireType = 0x02;
			break;
			
		}

		// s_managerOffereTeam holds one max/min ability pair for each of codes 3 to 0x0B.
		if (s_managerFireMessage >= 0x03) {
			s_managerOfferTeamMax = s_managerOffereTeam[((s_managerFireMessage-0x03)<<1)+0];
			s_managerOfferTeammin = s_managerOffereTeam[((s_managerFireMessage-0x03)<<1)+1];
		}

		if (s_managerFireType == 0x01) {
			pushEvent(9, -1, -1, -1, -1);
		} else if (s_managerFireType == 0x02) {
			getOfferTeams();
			for (int i = 0; i < s_managerOfferTeamCount; i ++) {
				pushEvent(10, s_managerOfferTeams[i], -1, -1, -1);
			}
		} else if (s_managerFireType ==0x03) {
			pushEvent(9, -1, -1, -1, -1);
			getOfferTeams();
			for (int i = 0; i < s_managerOfferTeamCount; i ++) {
				pushEvent(10, s_managerOfferTeams[i], -1, -1, -1);
			}
		}
	}

	/**
	 * Draws between one and three distinct random teams whose ability falls within the offer
	 * range.
	 */
	private final static void getOfferTeams() {
		if (s_allLeagueTeamBackUp == null) {
			s_allLeagueTeamBackUp = new byte[204];
		}
		// The team table is backed up before the resort and restored at the end, so the rest of
		// the game sees its original order.
		System.arraycopy(s_allLeagueTeam, 0, s_allLeagueTeamBackUp, 0, s_allLeagueTeamBackUp.length);
		resortAllLeagueTeams(false);

		clearShortArray(s_managerOfferTeams, (short)-1);
		s_managerOfferTeamCount = 0;
		final int offerMaxCount = random(1, 3);
		int offerCount = 0;
		for (int i = 0; i < offerMaxCount; ) {
			final short teamIndex = (short)random(0, 203);
			if (teamIndex == s_humanTeamBackUp) {
				continue;
			}
			if (getTeamLevel(teamIndex) == 1) {
				continue;
			}
			byte ability = countTAblityByPlayer(teamIndex, false);
			// Only draws that pass the filters above count toward the cap, so the cap of 1500 does
			// not cover rejected draws of the human team or level-1 teams.
			offerCount ++;
			if (offerCount > 1500) {
				break;
			}
			if (ability <= s_managerOfferTeamMax && ability >= s_managerOfferTeammin) {
				boolean exist = false;
				// A team already chosen is skipped so that no offer appears twice.
				for (int k = 0; k < 3; k ++) {
					if (s_managerOfferTeams[k] == teamIndex) {
						exist = true;
						break;
					}
				}
				if (exist == false) {
					
					s_managerOfferTeams[i] = teamIndex;
					s_managerOfferTeamCount ++;
					i ++;
				}
			}
		}
		System.arraycopy(s_allLeagueTeamBackUp, 0, s_allLeagueTeam, 0, s_allLeagueTeamBackUp.length);
		s_allLeagueTeamBackUp = null;
	}
    
    // Game state drawing.
    private static void drawLevel9State() {
        // Draw the background for the current state.
        if (s_curState != 8196) {
            drawBackGround(4, false);
        }
        
        // The 8196 trophy screen is left out of the shared background because it draws its own
        // full background further down.
        switch (s_curState) {
            case 8192: {
                // Setup for the main game menu.
                CountForParentStates = 5;
                drawSelectMenu(113, 5, s_haveNewCup ? 8 : 0);
                checkMenuItemClicked();
                drawGirlHelp(getString(449 + s_menuIndex));
                // The selection moves over five entries (0..4), matching the five entries drawn by
                // drawSelectMenu above, and the final true argument is passed for wrapping.
                s_menuIndex = changeSelect(0x0001, 0x0010, s_menuIndex, 5, true);
                
                // Handle menu item selection.
                if (haveKeyPressed(0x2100)) {
					// Reset some parameters before going to the next menu.
					ReadyForNextRegistration();
					// Switch to the appropriate submenu or perform an action based on the selected menu item.
                    switch (s_menuIndex) {
                        // The rank arrays are created here and set back to null when state 8193 is
                        // left, so each visit starts fresh. Each of them must hold at least as
                        // many entries as the used-rank arrays, because unitaryRanks writes one
                        // byte per source entry.
                        case 0:
                            changeMenuState(8193);
                            if (s_unitarySalaryRanks == null) {
                                s_unitarySalaryRanks = new byte[96];
                                s_unitaryMoneyRanks = new byte[96];
                            }
                            unitaryRanks(s_unitarySalaryRanks, s_salaryUsedRanks, false);
                            unitaryRanks(s_unitaryMoneyRanks, s_transFeeUsedRanks, true);
                            break;
                        case 1:
                            setLeagueCountxy(s_myLeageRank, 1, 0);
                            changeMenuState(8194);
                            break;
                        case 2:
                            changeMenuState(8195);
                            setLeagueCountxy(s_myHistoryLeageRank, s_myHistoryIndex + 2007, s_myHistoryIndex + 7);
                            break;
                        // Cup slots are 0 nation cup, 1 champion, 2 league and 3 supper. A cup
                        // history rank of 0 counts as a win, but the league counts only when the
                        // rank is 1.
                        case 3:
                            // Find the first cup that the team has won.
                            changeMenuState(8196);
                            clearIntArray(s_shineFlag, 0);
                            s_hasNoCup = true;
                            s_hasWinCup[0] = false;
                            s_cupIndex = -1;
                            for (int i = 0; i < s_myHistoryNationCupRank.length; i++) {
                                if (s_myHistoryNationCupRank[i] == 0) {
                                    s_hasWinCup[0] = true;
                                    break;
                                }
                            }
                            s_hasWinCup[1] = false;
                            for (int i = 0; i < s_myHistoryChampionRank.length; i++) {
                                if (s_myHistoryChampionRank[i] == 0) {
                                    s_hasWinCup[1] = true;
                                    break;
                                }
                            }
                            s_hasWinCup[3] = false;
                            for (int i = 0; i < s_myHistorySupperRank.length; i++) {
                                if (s_myHistorySupperRank[i] == 0) {
                                    s_hasWinCup[3] = true;
                                    break;
                                }
                            }
                            s_hasWinCup[2] = false;
                            for (int i = 0; i < s_myHistoryLeageRank.length; i++) {
                                if (s_myHistoryLeageRank[i] == 1) {
                                    s_hasWinCup[2] = true;
                                    break;
                                }
                            }
                            // An odd league index never shows the league trophy, even if rank 1
                            // was reached.
                            if ((s_myLeagueIndex & 1) == 1) {
                                s_hasWinCup[2] = false;
                            }
                            
                            // The lowest won slot becomes both the first cup shown and the wrap
                            // target for left/right browsing in 8196. Returning here skips the
                            // break. When nothing was won, s_hasNoCup stays true and s_cupIndex
                            // stays -1.
                            for (int i = 0; i < 4; i++) {
                                if (s_hasWinCup[i]) {
                                    s_hasNoCup = false;
                                    s_cupIndex = s_menuIndex = i;
                                    return;
                                }
                            }
                            break;
                        case 4:
                            changeMenuState(8197);
                            break;
                    }
                    return;
                }
                // Going back rebuilds the league and day state, then loads the president portrait
                // used by the trophy screen. A failed load is only printed, and the previous image
                // is kept.
                if (haveKeyPressed(0x1000)) {
					ReadyForNextRegistration();
                    revertclIndex();
					// Load the president image.
					try {
						s_president = Image.createImage(new DataInputStream(getResourceAsStreamLzma(getString(1149))));
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
                break;
            }
            // Season summary menu.
            case 8193: {
                s_shouldUpdate = true;
                if (s_updateMenu) {
                    // The finance rectangle is registered only once per visit, on pages other than
                    // page 0. The flag is cleared again when this state is left.
                    if(!registerClubFinance && s_menuIndex!=0)
						{
						RegisterRectangle(125, 232, 112, 10, 12000);
						registerClubFinance = true;
					}
                    if (s_menuIndex == 0) {
                        drawSeasonSum(1, 1);
                    } else if (s_menuIndex == 1) {
                        drawImageString(g, getString(531), 130, 60, 0, 18, 1);
                        setLeagueCountxy(s_unitaryMoneyRanks, 1, 0);
                        setLeagueRecappos(45, 40);
                        drawLeagueRecaps(s_unitaryMoneyRanks, 20, false, s_unitaryMoney);
                        drawGirlHelp(getString(532));
                        drawImageString(g, getString(310), 205, 202, 1, 1, 2);
                    } else {
                        drawImageString(g, getString(533), 125, 60, 0, 18, 1);
                        setLeagueCountxy(s_unitarySalaryRanks, 1, 0);
                        setLeagueRecappos(45, 40);
                        drawLeagueRecaps(s_unitarySalaryRanks, 20, false, s_unitarySalary);
                        drawStringLines(getString(534), 90, 247, 9, 1, 1, 0, -1);
                        drawScrollText(getString(534), 90, 235, 247, 9, 3, 0);
                        drawImageString(g, getString(310), 205, 202, 1, 1, 2);
                    }
                }

                // The page counter is 1-based, so s_menuIndex 0..2 shows as "1/3".."3/3".
                drawImageString(g, ((s_menuIndex + 1)) + "/3", 200, 45, 1, 1, 2);
                drawMenuArrow(120, 139, 108, 1);
				
                s_menuIndex = changeSelect(0x0040, 4, s_menuIndex, 3, true);
                int selectedId = GetSelectedWithoutClear();
				// A tap on the finance rectangle is consumed and turned into key 2048, so it goes
				// down the same path as that key below.
				if(selectedId==12000)
				{
					GetSelectedRectangleID();
					keyPressed=2048;
				}
                if (haveKeyPressed(0x1000)) {
                    registerClubFinance = false;
                    changeMenuState(8192);
                    // The rank arrays are dropped on exit so that the next entry through menu case
                    // 0 rebuilds them.
                    s_unitarySalaryRanks = null;
                    s_unitaryMoneyRanks = null;
                }
                // Cheat mode
                if (haveKeyPressed(2048) && s_cheatModeEnabled) {
                    s_moneyBudget = 320000;
                }
                break;
            }
            case 8194: {
                s_shouldUpdate = true;
                // Page mapping: flag 0 draws (1, 3), flag 1 draws (0, 0) and flag 2 draws (0, 2).
                drawSeasonSum(s_updateDateFlag == 0 ? 1 : 0, s_updateDateFlag == 1 ? 0 : (s_updateDateFlag == 0 ? 3 : 2));
                drawMenuArrow(120, 139, 108, 1);
                drawImageString(g, ((s_updateDateFlag + 1)) + "/" + 3, 200, 45, 1, 1, 2);
                s_updateDateFlag = changeSelect(0x0040, 4, s_updateDateFlag, 3, true);
                if (haveKeyPressed(0x1000)) {
                    changeMenuState(8192);
                }
                break;
            }
            case 8195: {
                if (s_updateMenu) {
                    drawHistory();
                }
                if (haveKeyPressed(0x1000)) {
                    changeMenuState(8192);
                }
                break;
            }
            case 8196: {
                drawBackGround(-1, true, 0, true, true, true);
                drawBlackRect(244, 53, 1, 1);
                g.drawImage(s_president, 4, 238, 20);
                String message;
                if (s_hasNoCup) {
                    message = getString(1185);
                    drawGirlHelp(getString(1185));
                } else {
                    switch (s_menuIndex) {
                        case 0:
                            message = getString(1030);
                            break;
                        case 1:
                            message = getString(270);
                            break;
                        case 2:
                            message = getString(1029);
                            break;
                        case 3:
                            message = getString(1032);
                            break;
                        default:
                            message = getString(1029);
                            break;
                    }
                    // Slot 1 always uses cup image 3, while the other slots look theirs up in
                    // CUP_INDEX_TABLE.
                    drawCup(s_menuIndex, s_menuIndex == 1 ? 3 : CUP_INDEX_TABLE[s_menuIndex]);
                    int count = 0;
                    for (int i = 0; i < 4; i++) {
                        if (s_hasWinCup[i]) {
                            count++;
                        }
                    }

                    // The browse arrow is only shown when there is more than one cup to step
                    // through.
                    if (count > 1) {
                        drawSmallYellowArrow(117, 150, 100);
                    }
                }
                drawImageString(g, message, 120, 70, 0, 2, 1);
                for (int i = 0; i < s_shouldShine.length; i++) {
                    if (!s_shouldShine[i] && random(0, 15) == 0) {
                        s_shouldShine[i] = true;
                        s_shineStartTime[i] = ctrGame;
                        s_shineFlag[i] = 0;
                    }
                }

                if (haveKeyPressed(0x1000)) {
                    s_haveNewCup = false;
                    changeMenuState(8192);
                }

                // Browsing skips slots with no win. Going past either end jumps to s_cupIndex, the
                // lowest won slot, rather than to the far end. Because that slot is known to be
                // won, the loop always ends.
                if (!s_hasNoCup) {
                    if (haveKeyPressed(64)) {
                        do {
                            s_menuIndex--;
                            if (s_menuIndex < 0) {
                                s_menuIndex = s_cupIndex;
                            }
                        } while (!s_hasWinCup[s_menuIndex]);
                    } else if (haveKeyPressed(4)) {
                        do {
                            s_menuIndex++;
                            if (s_menuIndex > 3) {
                                s_menuIndex = s_cupIndex;
                            }
                        } while (!s_hasWinCup[s_menuIndex]);
                    }
                }
                if (s_hasWinCup[s_menuIndex]) {
                    byte[] sHistoryRank;
                    switch (s_menuIndex) {
                        case 0:
                            sHistoryRank = s_myHistoryNationCupRank;
                            break;
                        case 1:
                            sHistoryRank = s_myHistoryChampionRank;
                            break;
                        case 2:
                            sHistoryRank = s_myHistoryLeageRank;
                            break;
                        case 3:
                            sHistoryRank = s_myHistorySupperRank;
                            break;
                        default:
                            sHistoryRank = s_myHistoryLeageRank;
                            break;
                    }
                    // The scroll text is reset every frame before the history of the shown cup is
                    // drawn.
                    s_scrollHistoryUpString="";
                    drawScrollHistory(sHistoryRank, s_menuIndex);
                }
                break;
            }
            case 8197: {
                drawTransferStatus();
                if (haveKeyPressed(0x1000)) {
                    changeMenuState(8192);
                }
                break;
            }
            default:
                break;
        }
    }
    
    // Utility for unitary ranks: scales each value to a bar level of 0..19, -1 stays -1.
    private static void unitaryRanks(byte[] unitaryRanks, short[] rankValues, boolean isMoney) {
        int count;
        int high = rankValues[0];
        int i;
        for (i = 0; i < rankValues.length; i++) {
            if (high < rankValues[i]) {
                high = rankValues[i];
            }
        }

        // The bar unit is the maximum divided by 20. For money, a maximum of 400 gives 20. For
        // salary, the unit is raised by one and then by 20 percent, so a maximum of 400 gives (20
        // + 1) * 12 / 10 = 25.
        if (isMoney) {
            s_unitaryMoney = high / 0x14;
        } else {
            s_unitarySalary = ((high / 20 + 1) * 12) / 10;
        }
        // Values are shifted left by 8 so that the integer division keeps its precision. With a
        // maximum of 190, count = 190 * 256 / 19 = 2560. The maximum itself then maps to 19 - 19 =
        // 0 and a value of 0 maps to 19, so larger values get lower bar levels.
        count = (high << 8) / (20 - 1);
        for (i = 0; i < rankValues.length; i++) {
            if (rankValues[i] == -1) {
                unitaryRanks[i] = -1;
            } else {
                unitaryRanks[i] = (byte) (19 - (rankValues[i] << 8) / count);
            }
        }
    }
 
    private static void revertclIndex() {
		changeMenuState(134);
		initLeagueCycle(s_myLeagueIndex, true, false);
		decodeMonthWork(s_curMonthIndex, s_myLeagueIndex, false, false);
		// Only the day within an 8-slot cycle is passed on: a s_dayWorkIndex of 13 decodes day 5.
		deCodeCurWork(s_dayWorkIndex % 8, false, s_curMonthIndex, 0, -1);
		getCurHumId(31 + 1, s_clIndex);
    }
    // Game state drawing for level 10.
    private static void drawLevel10State() {
        drawBackGround(9, false);
        switch (s_curState) {
            case 16384: {
                CountForParentStates = 2;
                // Help text 421 is shown for Save and Load (indices 0..1), and 422 for the three
                // settings.
                drawGirlHelp(getString(421 + (s_menuIndex < 2 ? 0 : 1)));
                drawMenuItem(getString(539), 32, 70, s_menuIndex == 0);
                drawMenuItem(getString(540), 32, 90, s_menuIndex == 1);
                drawSelectList(getString(541), s_soundOn ? getString(36) : getString(37), 32, 110, 180, s_menuIndex == 2, false, s_menuIndex == 2);
                drawSelectList(getString(542), getString(SAVEING_TYPE[s_saveLoadType]), 32, 150, 180, s_menuIndex == 4, false, s_menuIndex == 4);
                drawSelectList(getString(543) + " ", getString(STR_EXCHANGE_RATE[s_exchangeRateType]) + " $", 32, 130, 180, s_menuIndex == 3, false, s_menuIndex == 3);
                // The label rectangles are registered once and stay registered until a confirm or
                // back action clears the flag.
                if(!b_IngameOptionRegister){
					RegisterRectangle(32, 110, getImageStringLen(getString(541),1) , 9, 9002);
					RegisterRectangle(32, 150, getImageStringLen(getString(542),1) , 9, 9004);
					RegisterRectangle(32, 130, getImageStringLen(getString(543) + " ",1) , 9, 9003);
					
					
					RegisterRectangle(180-(getImageStringLen(s_soundOn ? getString(36) : getString(37),1))/2, 110, getImageStringLen(s_soundOn ? getString(36) : getString(37),1), 9, 3002);
					RegisterRectangle(180-(getImageStringLen(getString(STR_EXCHANGE_RATE[s_exchangeRateType]) + " $",1) )/2, 130, getImageStringLen(getString(STR_EXCHANGE_RATE[s_exchangeRateType]) + " $",1), 9, 3003);
					RegisterRectangle(180-(getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1))/2, 150, getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1), 9, 3004);
					b_IngameOptionRegister = true;
				}
				// The arrow rectangles sit on either side of the current value text, and their
				// position depends on that text's width. They are registered again after each
				// arrow tap because the value, and so its width, may change.
				if(!b_IngameOptionRegisterArrow){
					RegisterRectangle(180-(getImageStringLen(s_soundOn ? getString(36) : getString(37),1))/2 -6, 110, 6, 9, 3007);
					RegisterRectangle(180+(getImageStringLen(s_soundOn ? getString(36) : getString(37),1))/2 , 110, 6, 9, 3012);
					RegisterRectangle(180-(getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1))/2 -6, 150, 6, 9, 3009);
					RegisterRectangle(180+(getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1))/2, 150, 6, 9, 3014);
					RegisterRectangle(180-(getImageStringLen(getString(STR_EXCHANGE_RATE[s_exchangeRateType]) + " $",1) )/2 - 6, 130, 6, 9, 3008);
					RegisterRectangle(180+(getImageStringLen(getString(STR_EXCHANGE_RATE[s_exchangeRateType]) + " $",1) )/2 , 130, 6, 9, 3013);
					b_IngameOptionRegisterArrow = true;
				}
				System.out.println("Tester %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%% b_IngameOptionRegister : " + b_IngameOptionRegister + " %%%%%%% s_needDrawConfirm" + s_needDrawConfirm + " %%%%%%%%%%% s_updateMenu" + s_updateMenu);
                if(b_IngameOptionRegister && !s_needDrawConfirm && b_IngameOptionRegisterArrow){
					sid=GetSelectedRectangleID();
					System.out.println("Tester %%%%%%%%%%%%%%%%%%%%%% sid : " + sid);
					// Touch on an option value or its left/right arrows
					if( sid > 3001 && sid < 3020 ){
						s_menuIndex = (sid-3000) % 5;
						if(sid == 3007||sid == 3008||sid == 3009){
							keyPressed = 64;
						}
						if(sid == 3012||sid == 3013||sid == 3014){
							keyPressed = 4;
						}
						b_IngameOptionRegisterArrow = false;
					}
					
					// Label IDs 9002..9004 stand for rows 2..4. A tap on the row that is already
					// selected acts as the select key 0x2100 and clears every touch rectangle. A
					// tap on any other row only moves the selection there.
					if(sid >= 9000){
						if(s_menuIndex == sid-9000){
							keyPressed = 0x2100;
							menuSID = 9000;
							ClearRegisteredTouchScreenRectangles();
							b_MenuItemRegistrationOver = false;
							b_IngameOptionRegister = false;
						}
						else{
							s_updateMenu = true;
							s_menuIndex = sid -9000;
							System.currentTimeMillis();
						}
					}
				}
                if (s_menuIndex == 3 && haveKeyPressed(68)) {
                    drawImageString(g, getString(547), 120, 200, 1, 2, 0);
                }
                // While the confirm box is up, the list does not react to navigation.
                if (s_needDrawConfirm) {
                    drawConfirmRect(getString(548), 3, 2, true);
                    if (haveKeyPressed(0x0100)) {
						ReadyForNextRegistration();
							
                        b_IngameOptionRegister = false;
						b_IngameOptionRegisterArrow = false;
                        // Confirming a save writes every record and returns to state 134.
                        // Confirming a load reads every record and enters state 136 with
                        // s_isUpdataFromLoad set.
                        if (s_confirmIndex == 0) {
                            if (s_menuIndex == 0) {
                                saveLoadAllGameRecord(true);
                                changeMenuState(134);
                            } else if (s_menuIndex == 1) {
                                saveLoadAllGameRecord(false);
                                s_isUpdataFromLoad = true;
                                changeMenuState(136);
                            }
                        } else {
                            s_needDrawConfirm = false;
                        }
                        return;
                    }
                } else {
                    s_menuIndex = changeSelect(0x0001, 0x0010, s_menuIndex, 5, true);

                    if (s_menuIndex == 4) {
                        // The save type steps through four values, and each is shown through
                        // SAVEING_TYPE.
                        s_saveLoadType = (byte) changeSelect(64, 4, s_saveLoadType, 4, true);
                    } else if (s_menuIndex == 3) {
                        computeExchangeRate(changeSelect(0x0040, 4, s_exchangeRateType, 3, true));
                    } else if (s_menuIndex == 2 && haveKeyPressedNoSound(68)) {
                        s_soundOn = !s_soundOn;
                        try {
                            if (s_soundOn) {
                                playSound(2);
                            } else {
                                stopSound();
                            }
                        } catch (Exception e) {
                        }
                    }
					
                    // Only Save and Load (rows 0 and 1) ask for confirmation. Return is called for
                    // any row so that the key is not handled again this frame.
                    if (haveKeyPressed(0x0100)) {
                        switch (s_menuIndex) {
                            case 0:
                                s_confirmIndex = 0;
                                s_needDrawConfirm = true;
                                break;
                            case 1:
                                s_confirmIndex = 1;
                                s_needDrawConfirm = true;
                                break;
                            default:
                                break;
                        }
                        return;
                    }
                    if (haveKeyPressed(0x1000)) {
						ReadyForNextRegistration();
                        b_IngameOptionRegister = false;
						b_IngameOptionRegisterArrow = false;
                        changeMenuState(134);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    // Save and load functionality.
    private static void saveLoadAllGameRecord(boolean isSave) {
        // A load first clears s_shouldContinue before records are read in.
        if (!isSave) {
            s_shouldContinue = false;
        }
        
        saveLoadCupAndLeagueTeam(isSave);
        saveLoadRsCupAndLeagueResult(isSave);
        saveLoadRsCupLeague(isSave);
        saveLoadRsOtherLeagueRecord(isSave);
        saveMangerInfor(false, isSave);
        saveLoadRSTeamInfo(isSave);
        saveloadMyTeamInfo(isSave);
        saveLoadRSPlayerInfo(isSave);
        saveLoadEventsInfo(isSave);
        saveLoadRSTransferInfo(isSave);

        // The tactic and formation are reapplied only after a load, once the team data they depend
        // on has been read.
        if (!isSave) {
            loadMyTeamTactic();
            CTeam.s_team0.loadFormation(Team0selForm);
        }
    }

	/**
	 * Draws the player list screen and handles its input; returns true when the screen is left.
	 */
	private static boolean drawPlayerList( int arg )
	{
		approach:
		{
			b_ForSubstituteScreen = true;
	
			boolean restart_teammatch_flag = false;
			if ( arg == -1 || s_curState == 1048580 || s_curState == 1048586 )
				restart_teammatch_flag = true;
	        
			// stays true unless a bottom touch rectangle is registered this frame; then the old rectangles are kept
			boolean reregister = true;

			drawTeamBg( false, false, arg );
			
			// An empty search list draws only the background and stays on this screen.
			if ( arg == -1 && s_playerListCount == 0 )
				return false;
			if ( arg == 0 && s_curState != 65536 && s_curState != 1025 )
				BackUpTeamDataForUse();
			int touchId;
			if ( ( touchId = GetSelectedWithoutClear( ) ) == 12000 )
			{
				touchId = GetSelectedRectangleID( );
				keyPressed = 2048;
				registerFreeSearch = false;
			}
	        
			if ( touchId == 12001 )
			{
				GetSelectedRectangleID( );
				keyPressed = 512;
				s_DrawPlayerListRegistered = false;
			}
			if ( haveKeyPressed( 2048 ) && arg == 0 )
			{
				if ( s_curState == 8388615 || s_curState == 257 || s_curState == 513 )
				{
					s_DrawPlayerListRegistered = false;
					s_isChangetoPlayerTactic = !s_isChangetoPlayerTactic;
					// Switching to the tactic view is only allowed for the first eleven entries
					// (index 0 to 10). The selected index is saved so it can be restored when the
					// view is switched back.
					if ( s_isChangetoPlayerTactic )
					{
						if ( s_selectedIndex > 10 )
							s_isChangetoPlayerTactic = false;
						else
						{
							s_basicSettingPlayerID = s_selectedIndex;
							s_selectedIndex = 0;
						}
					}
					else
						s_selectedIndex = s_basicSettingPlayerID;
				}
			}
	        
			// While the tactic view is active it replaces the whole list drawing. When
			// drawPlayerTactic returns true the list view comes back and its touch rectangles are
			// registered again.
			if ( s_isChangetoPlayerTactic && s_curState != 1025 )   
			{
				if ( drawPlayerTactic( arg ) )
				{
					s_isChangetoPlayerTactic = false;
					s_DrawPlayerListRegistered = false;
				}
		        
				break approach;
			}
			// Team views show at most 18 players in that state and exactly 11 in the 8388618
			// state; the list view uses the whole search result.
			int maxIndexCount = arg == -1 ? s_playerListCount : s_teamPlayerNum[ arg ];
			if ( arg != -1 && s_curState == 8388615 && maxIndexCount > 18 )
				maxIndexCount = 18;
			if ( s_curState == 8388618 )
				maxIndexCount = 11;
			if ( maxIndexCount > 11 )
				Device.drawMenuArrow( 55, 132, 72, 0 );
			// No more than 11 rows are ever drawn, which matches the 11 touch rectangles
			// registered below.
			int drawCount = maxIndexCount < 11 ? maxIndexCount : 11;
			// On the last page of a long list only the remainder is drawn; for example 25 players
			// gives a last page starting at 22 with 25 % 11 = 3 rows.
			if ( arg == -1 && s_playerListCount > 11 && s_beginIndex == s_playerListCount / 11 * 11 )
				drawCount = s_playerListCount % 11;
			drawPLayerNameInPlayerList( arg, drawCount, true );
			if ( s_curState != 8388618 )
				drawSmallYellowArrow( 162, 129, 125 );
			if ( s_curState == 1048594 || s_curState == 1048587 )
			{
				drawImageString( g,getString( 605 ), 230, 220, 1, 4, 1 );
				if ( !s_DrawPlayerListRegistered )
				{
					Device.RegisterRectangle( 35, 219, 196, 10, 12001 );
					reregister = false;
				}
			}
			else if ( s_curState == 1025 || s_curState == 524298 || s_curState == 524292 || s_curState == 8388618 || s_curState == 1048596 || s_curState == 1048597 )   
		    {
		        if ( s_curState == 1025 )
		            drawImageString( g,getString( 608 ), 120, 220, 1, 2, 1 );
		    }
	        else
	        {
		        if ( s_curState == 1048596 )
		        	drawImageString( g, getString( 609 ), 230, 220, 1, 4, 1 );
		        else if ( restart_teammatch_flag == false )
		        {
			        drawImageString( g, getString( STR_TEAM_EXPLAIN[ 0 ] ), 230, 220, 1, 4, 1 );
		        }
			    else
			    {
				        if ( ( s_curState == 1048580 || ( s_ctrMenu % 20 > 10 && s_curState == 1048586 ) ) )
				            drawImageString( g,getString( 607 ), 230, 220, 1, 4, 1 );
		        		  else
		        		    drawImageString( g,getString( 607 ), 230, 220, 1, 4, 1 );
				          if ( !s_DrawPlayerListRegistered )
				           {
					          Device.RegisterRectangle( 45, 219, 186, 10, 12000 );
					          reregister = false;
				           }
			    }
	        }
	        boolean reverse = false;
			if ( s_selectedIndex == -1 )
	            s_selectedIndex = 0;
	        if ( s_isPause || gameStatus == 4 )
		        reverse = true;
			
	        
	        int aimIndex = arg == -1 ? s_selectedIndex : s_preSubs[ arg ][ s_selectedIndex ];
			int aimID = arg == -1 ? s_playerListIndex[ aimIndex ] : Device.getPlayerID( arg == 0 ? s_humanTeamBackUp
					: s_tempTeamId, reverse ? s_firstSubs[ arg ][ aimIndex ] : aimIndex );
	        // Team data is laid out in 540-byte blocks per team and 18 bytes per player, so a
	        // block holds 30 players; for example arg 1 and index 2 give 540 + 36 = 576.
	        int aimOffset = arg * 540 + aimIndex * 18;
	        // Records in s_rsPlayerInfo are 31 bytes per player ID, and records in s_dbPlayerBuf
	        // are 24 bytes per player ID.
	        int playerRSBase = aimID * 31;
	        int playerOffset = aimID * 24;
	        // Only the low three bits hold position flags. When all three are clear the player has
	        // no position, and the attribute labels and derived values change to match.
	        byte positions = (byte)( ( arg == -1 ? s_dbPlayerBuf[ playerOffset + 10 ] : s_playerData[ aimOffset + 7 ] ) & 0x07 );
	        boolean noPosition = ( positions & 0x07 ) == 0;
	        // Touch rectangles are rebuilt only once until something clears
	        // s_DrawPlayerListRegistered. Rectangle IDs 1 to 11 are list rows, and 52 and 53 act
	        // as left and right keys.
	        if ( !s_DrawPlayerListRegistered )
	        {
		        if ( reregister )
			        Device.ClearRegisteredTouchScreenRectangles( );
		        for ( int i = 1; i < 12; i++ )
		        {
			        Device.RegisterRectangle( 10, 63 + 13 * ( i - 1 ), 80, 10, i );
		        }
		        Device.RegisterRectangle( 100, 110, 10, 46, 52 );
		        Device.RegisterRectangle( 220, 110, 10, 46, 53 );
		        s_old_sid = 1;
		        pressed_sid = 1;
		        s_DrawPlayerListRegistered = true;
	        }
	        
	        // While any confirmation box is open, list touches are not read, so a tap cannot move
	        // the selection behind the box.
	        if ( s_needDrawConfirm || s_needDrawConfirm1 || s_needDrawConfirm2 || s_needDrawConfirm3 )
	        {
	        }
	        else
	        {
	        	sid = GetSelectedWithoutClear( );
		        if ( sid != 100 && sid != 101 )
			        sid = GetSelectedRectangleID( );
		        if ( sid > 40 )
		        {
			        if ( sid == 52 )
			        	keyPressed = 64;
			        if ( sid == 53 )
			        	keyPressed = 4;
		        }
		        else if ( sid > -1 )
		        {
			        pressed_sid = sid;
			        // Tapping the row that is already highlighted becomes a confirm press (256)
			        // and clears the arrow state.
			        if ( s_old_sid == sid )
			        {
				        keyPressed = 256;
				        registerArrow = false;
				        drawArrow = false;
				        drawArrowV = false;
				        drawArrowH = false;
				        menuSID = 9000;
				        s_DrawPlayerListRegistered = true;
			        }
			        System.out.println( "pressed_sid" + pressed_sid );
			        System.out.println( "s_old_sid" + s_old_sid );
		        }
		        // The key-press edits below only run when the highlight already sits on the tapped
		        // row. They keep s_old_sid and pressed_sid in step within rows 1 to 11 and wrap
		        // them at the first and last index.
		        if ( s_old_sid == pressed_sid )
		        {
			        if ( keyPressed == 16 && s_old_sid != 11 )
			        {
			        	s_old_sid = s_old_sid + 1;
				        pressed_sid = pressed_sid + 1;
				        System.out.println( "Khufiyapanti s_old_sid++" + s_old_sid );
			        }
			        if ( keyPressed == 1 && s_old_sid != 1 )
				    {
				        s_old_sid = s_old_sid - 1;
				        pressed_sid = pressed_sid - 1;
				        System.out.println( "Khufiyapanti s_old_sid++" + s_old_sid );
				    }
			        
			        if ( keyPressed == 16 && s_selectedIndex == ( 21 - 1 ) )
			        {
				        s_old_sid = 1;
				        pressed_sid = 1;
				        System.out.println( "Khufiyapanti s_old_sid++" + s_old_sid );
			        }
			        if ( keyPressed == 1 && s_selectedIndex == ( 1 - 1 ) )
				    {
					        s_old_sid= 11;
					        pressed_sid = 11;
					        System.out.println( "Khufiyapanti s_old_sid++" + s_old_sid );
				    }
		        }
		        // Moves the highlight one row per frame toward the tapped row by injecting a down
		        // (16) or up (1) key press, so the selection logic below treats a tap like
		        // repeated key presses.
		        if ( s_old_sid < pressed_sid )
		        {
			        keyPressed = 16;
		        	s_old_sid++;
			        
		        }
		        else if ( s_old_sid > pressed_sid )
		        {
			        keyPressed = 1;
			        s_old_sid--;
		        }
	      }
	        int potential = ( arg == -1 ? s_dbPlayerBuf[ playerOffset + 21 ] : s_playerData[ aimOffset + 17 ] ) & 0xFF;
			int physique = ( arg == -1 ? s_dbPlayerBuf[ playerOffset + 20 ] : s_playerData[ aimOffset + 16 ] ) & 0xFF;
	        
			int menuAimIndex = 0, menuAimOffset = 0;
	        if ( s_menuSelectPlayerID != -1 )
	        {
		        menuAimIndex = arg == -1 ? s_menuSelectPlayerID : s_preSubs[ arg ][ s_menuSelectPlayerID ];
		        menuAimOffset = arg * 540 + menuAimIndex * 18;
	        }
	        // In the search list the status is the high nibble of byte 13. A value outside 0 to 4
	        // draws the icon frame at y 173, which is five 12-pixel rows above the base frame.
	        int status = arg == -1 ? ( s_rsPlayerInfo[ playerRSBase + 13 ] & 0xF0 ) >> 4 : s_playerData[ aimOffset + 4 ];
	        int statusX = getImageStringLen( getString( 610 ) + "      ", 1 );
	        {
		        g.setClip( statusX, 233, 12, 12 );
		        g.setColor( 0 );
		        g.fillRect( statusX, 233, 12, 12 );
		        if ( status > 4 || status < 0 )
			        g.drawImage( img_menuStatus, statusX, 173, 20 );
		        else
			        g.drawImage( img_menuStatus, statusX, 233 - 12 * status, 20 );
	        }
	        b_ForSubstituteScreen = true;
	        drawImageString( g,getString( 610 ) + " ", 15, 235, 1, 1, 0 );
	        String temp = "";
	        for ( int i = 0; i < 4; i++ )
	        {
		        if ( positions == 0 && i == 0 )
		        {
			        temp = temp + getString( 15 );
		        }
		        else
		        {
			        if ( ( positions & ( 0x01 << ( i - 1 ) ) ) != 0 )
			        {
				        if ( temp != getString( 1175 ) && temp != "" )
				        {
					        temp += " ";
				        }
				        temp += getString( 15 + i );
			        }
		        }
	        }
	        drawImageString( g,getString( 611 ) + " " + temp, 15, 247, 1, 1, 0 );
	        byte outShiftFreq = Device.getPlayerStats( aimID, 23 );
	        String outShift;
	        if ( aimID == -1 )
		        outShift = "";
	        else if ( outShiftFreq == 0 )
		        outShift = "-.-";
	        else
		        outShift = "" + ( outShiftFreq / 10 ) + ". " + outShiftFreq % 10 + "";
	        drawImageString( g,getString( 612 ) + " " + outShift, 15, 259, 1, 1, 0 );
			// The result is clamped to 0 to 99 and shown as a percentage with a leading zero below
			// 10; for example 7 becomes "07%". Any status outside 0 to 4 forces it to 0.
			int femali = 99 - limit( arg == -1 ? 99 - s_rsPlayerInfo[ playerRSBase + 14 ]
					: ( ( s_curState != 8388615 && s_curState != 8388618 ) ? s_playerData[ arg * 540 + aimIndex
					* 18 + 15 ] : CTeam.s_teams[ arg ].m_players[ aimIndex == s_subs[ arg ][ s_selectedIndex ] ? s_selectedIndex
							: findCurSubPos( s_subs[ arg ][ s_selectedIndex ] ) ].m_fatigue ), 0, 99 );
	        if ( status > 4 || status < 0 )
		        femali = 0;
	        String fatigue = ( femali < 10 ? "0" : "" ) + femali + "%";
	        drawImageString( g,getString( 613 ) + " " + fatigue, 15, 271, 1, 1, 0 );
			drawAttributeBg( true, s_attribTxtColor, 185, 256, 22, noPosition );
	        spr_MenuView.PaintFrame( g, 15, 166, 237, 0, 0, 0 );
	        if ( s_menuSelectPlayerID != -1 )
	        {
		        // The mask keeps the stored index within 0 to 31 before the 18-byte stride is
		        // applied.
		        int menuAimOffset1 = arg * 540 + ( 0x1f & s_preSubs[ arg ][ s_menuSelectPlayerID ] ) * 18;
		        drawAttribute( 185, 256, 5, s_playerData, menuAimOffset1, 2, 0xFD1111 );
	        }
		    if ( maxIndexCount > 0 )
					drawAttribute( 185, 256, 5, arg == -1 ? s_rsPlayerInfo : s_playerData, arg == -1 ? aimID : aimOffset, 1, s_menuSelectPlayerID != -1 ? 0xff : 0xFD1111 );
	        switch ( s_mySelectPlayerList )
	        {
		        case 0:
			        drawPlayerGround( arg, true, false, false );
			        break;
		        case 1:
			        drawImageString( g,getString( 613 ), 110, 51, 1, 1, 2 );
			        for ( int i = 0; i < drawCount; i++ )
			        {
				        aimIndex = arg == -1 ? i + s_beginIndex : s_preSubs[ arg ][ i + s_beginIndex ];
						aimID = arg == -1 ? s_playerListIndex[ aimIndex ] : Device.getPlayerID( arg == 0 ? s_humanTeamBackUp
								: s_tempTeamId, aimIndex );
				        aimOffset = arg * 540 + aimIndex * 18;
				        playerRSBase = aimID * 31;
				        int temp1 = 99 - limit( arg == -1 ? 99 - s_rsPlayerInfo[ playerRSBase + 14 ]
								: ( ( s_curState != 8388615 ) ? s_playerData[ arg * 540 + aimIndex * 18 + 15 ] : CTeam.s_teams[ arg ].m_players[ aimIndex == s_subs[ arg ][ i + s_beginIndex ] ? i + s_beginIndex
										: findCurSubPos( s_subs[ arg ][ i + s_beginIndex ] ) ].m_fatigue ), 0, 99 );
				        
				        status = arg == -1 ? ( s_rsPlayerInfo[ playerRSBase + 13 ] & 0xF0 ) >> 4 : s_playerData[ aimOffset + 4 ];
				        if ( status > 4 || status < 0 )
					        temp1 = 0;
				        String temp2 = ( temp1 < 10 ? "0" : "" ) + temp1 + "%";
				        drawImageString( g," " + temp2, 110, 64 + 13 * i, 1, 1, 2 );
			        }
			        break;
		        case 2:
		            byte[][] agility = new byte[ 2 ][];
		            agility[ 0 ] = new byte[ 14 ];
			        for ( int i = 0; i <= 7; i++ )
			        {
						// Search-list attributes drop bit 7, which elsewhere holds a flag (see
						// havePersonalityTraits); team data is read through PLAYER_ABILITY_INDEX.
						agility[ 0 ][ i ] = (byte)( arg == -1 ? getPlayerAtt( aimID, i ) & 0x7F
								: s_playerData[ aimOffset + PLAYER_ABILITY_INDEX[ i ] ] );
			        }
					// Entries 8 to 13 are derived from the raw attributes. A player without a
					// position passes 0 in place of attribute 0.
					agility[ 0 ][ 8 ] = (byte)CPlayer.CalPlayerHead( null, agility[ 0 ][ 4 ], physique, noPosition ? 0
							: agility[ 0 ][ 0 ], agility[ 0 ][ 1 ] );
					agility[ 0 ][ 9 ] = (byte)CPlayer.CalPlayerPass( null, agility[ 0 ][ 5 ], noPosition ? 0 : agility[ 0 ][ 0 ],
							agility[ 0 ][ 1 ] );
					agility[ 0 ][ 10 ] = (byte)CPlayer.CalPlayerAcc( agility[ 0 ][ 2 ], agility[ 0 ][ 6 ], potential );
					agility[ 0 ][ 11 ] = (byte)CPlayer.CalPlayerBody( agility[ 0 ][ 4 ], potential, physique );
					agility[ 0 ][ 12 ] = (byte)CPlayer.CalPlayerDribble( agility[ 0 ][ 5 ], noPosition ? 0
							: agility[ 0 ][ 0 ], agility[ 0 ][ 6 ] );
					agility[ 0 ][ 13 ] = (byte)CPlayer.CalPlayerFinish( noPosition ? 0 : agility[ 0 ][ 0 ],
							agility[ 0 ][ 5 ], agility[ 0 ][ 4 ] );
		            if ( s_menuSelectPlayerID != -1 )
			        {
						agility[ 1 ] = new byte[ 14 ];
						int menuAimID = arg == -1 ? s_playerListIndex[ menuAimIndex ] : Device.getPlayerID( arg == 0 ? s_humanTeamBackUp
								: s_tempTeamId, menuAimIndex );
						// The offset is taken from aimID, not menuAimID, so in the search list the
						// compared player's potential, physique and positions come from the
						// current row.
						int menuPlayerOffset = aimID * 24;
				        int menuPotential = ( arg == -1 ? s_dbPlayerBuf[ menuPlayerOffset + 21 ] : s_playerData[ menuAimOffset + 17 ] ) & 0xFF;
						int menuPhysique = ( arg == -1 ? s_dbPlayerBuf[ menuPlayerOffset + 20 ] : s_playerData[ menuAimOffset + 16 ] ) & 0xFF;
						byte menuPositions = (byte)( ( arg == -1 ? s_dbPlayerBuf[ menuPlayerOffset + 10 ] : s_playerData[ menuAimOffset + 7 ] ) & 0x07 );
						boolean menuNoPosition = ( menuPositions & 0x07 ) == 0;
						for ( int i = 0; i <= 7; i++ )
						{
							agility[ 1 ][ i ] = (byte)( arg == -1 ? getPlayerAtt( menuAimID, i ) & 0x7F
									: s_playerData[ menuAimOffset + PLAYER_ABILITY_INDEX[ i ] ] );
						}
						agility[ 1 ][ 8 ] = (byte)CPlayer.CalPlayerHead( null, agility[ 1 ][ 4 ], menuPhysique,
								menuNoPosition ? 0 : agility[ 1 ][ 0 ], agility[ 1 ][ 1 ] );
						agility[ 1 ][ 9 ] = (byte)CPlayer.CalPlayerPass( null, agility[ 1 ][ 5 ],
								menuNoPosition ? 0 : agility[ 1 ][ 0 ], agility[ 1 ][ 1 ] );
						agility[ 1 ][ 10 ] = (byte)CPlayer.CalPlayerAcc( agility[ 1 ][ 2 ], agility[ 1 ][ 6 ], menuPotential );
						agility[ 1 ][ 11 ] = (byte)CPlayer.CalPlayerBody( agility[ 1 ][ 4 ], menuPotential, menuPhysique );
						agility[ 1 ][ 12 ] = (byte)CPlayer.CalPlayerDribble( agility[ 1 ][ 5 ],
								menuNoPosition ? 0 : agility[ 1 ][ 0 ], agility[ 1 ][ 6 ] );
						agility[ 1 ][ 13 ] = (byte)CPlayer.CalPlayerFinish( menuNoPosition ? 0
								: agility[ 1 ][ 0 ], agility[ 1 ][ 5 ], agility[ 1 ][ 4 ] );
			        }
			        for ( int i = 0; i < 14; i++ )
			        {
				          drawImageString( g,i == 0 & noPosition ? getString( 615 )
					                :getString( STR_ATTRIBUTE[ i ] ), 107, 64 + 11 * i, 1,
						            1, 2 );
				          
				          // Values are capped at 99 for display, and the colour is picked by band:
				          // above 89, above 79, above 69, or otherwise.
				          drawImageString( g,"" + ( agility[ 0 ][ REORDER_ATTRIBUTE[ i ] ] > 99 ? 99
					                    : agility[ 0 ][ REORDER_ATTRIBUTE[ i ] ] ), s_menuSelectPlayerID != -1 ? 180 : 200, 64 + 11 * i, 1,
						            1, agility[ 0 ][ REORDER_ATTRIBUTE[ i ] ] > 89 ? 3 : ( agility[ 0 ][REORDER_ATTRIBUTE[ i ] ] > 79 ? 4
						                      : agility[ 0 ][ REORDER_ATTRIBUTE[ i ] ] > 69 ? 1 : 0 ) );
				         if ( s_menuSelectPlayerID != -1 )
				            drawImageString( g,"" + ( agility[ 1 ][ REORDER_ATTRIBUTE[ i ] ] > 99 ? 99
				                   : agility[ 1 ][ REORDER_ATTRIBUTE[ i ] ] ), 200, 64 + 11 * i, 1,
				            1, agility[ 1 ][ REORDER_ATTRIBUTE[ i ] ] > 89 ? 3 : ( agility[ 1 ][ REORDER_ATTRIBUTE[ i ] ] > 79 ? 4
				                    : agility[ 1 ][ REORDER_ATTRIBUTE[ i ] ] > 69 ? 1 : 0 ) );
			        }
			        break;
		        case 3: // 选手特殊能力
			        g.setColor( 0x00FFFF00 );
			        int realIndex = 0;
			        for ( int i = 0; i < 8; i++ )
			        {
				        int showSpecialPlayer = arg == -1 ? s_rsPlayerInfo[ playerRSBase + 12 ] : s_playerData[ aimOffset + 6 ];
				        if ( ( ( 0x01 << i ) & showSpecialPlayer ) != 0 )
				        {
					        drawImageString( g,getString( i + 20 ) + "", 107, 64 + 14 * realIndex, 1, 1, 2 );
					        realIndex++;
				        }
			        }
			        break;
		        case 4:
			        for ( int i = 0; i < 4; i++ )
			        {
						drawImageString( g,getString( STR_PERFORMANCE[ i ] ), 107, 64 + 15 * i, 1, 1,
								2 );
				        // (i + 3) % 4 moves the last stat to the front: i = 0 reads index 26, then
				        // 17, 20 and 23. Row 3 holds tenths; for example 65 is shown as "6.5".
				        byte value = getPlayerStats( aimID, 17 + 3 * ( ( i + 3 ) % 4 ) );
				        String result = value + "";
				        if ( i == 3 )
				        {
					        if ( value == 0 )
						        result = "-.-";
					        else
						        result = ( value / 10 ) + "." + value % 10 + "";
				        }
				        drawImageString( g,result, 220, 64 + 15 * i, 1, 4, 2 );
			        }
			        if ( status > 4 )
			        {
				        drawImageString( g,getString( 616 ) + " ", 107, 124, 1, 1, 2 );
				        
				        // An injury status of 5 maps to INJURE_WEEKS[0]. Above 8 the value is
				        // shown in units of 8 with a two-digit fraction, for example 12 becomes
				        // "1.50"; otherwise it is shown in halves, for example 3 becomes "1.5".
				        int temp1 = INJURE_WEEKS[ status - 4 - 1 ];
				        String temp2;
				        if ( temp1 > 8 )
					        temp2 = ( temp1 / 8 ) + "." + ( temp1 % 8 * 100 / 8 ) + " " + getString( 617 );
				        else
				          temp2 = ( temp1 / 2 ) + "." + ( temp1 % 2 * 10 / 2 ) + " "
					                      + getString( 618 );
				         drawImageString( g,temp2, 220, 139, 1, 4, 1 );
			        }
			      
			      int rs = 0, index = 0;
			        // Scans 30 records of 16 bytes starting at offset 114 and matches a big-endian
			        // 16-bit player ID. The loop exits with rs pointing at the matching record.
			        for ( int i = 0; i < 30; i++ )
			        {
				        rs = 114 + 16 * i;
				        if ( ( ( ( s_myTeamData[ rs ] & 0xFF ) << 8 ) + ( s_myTeamData[ rs + 1 ] & 0xFF ) ) == aimID )
					        break;
			        }
			        if ( arg == 0 )
			        {
				        index = 0;
				        for ( int i = 0; i < 3; i++ )
				        {
					        // Bit 7 of each of the three bytes after offset 12 marks one match
					        // type, and each marked type adds a labelled line.
					        if ( ( s_myTeamData[ rs + 12 + i ] & 0x80 ) != 0 )
					        {
						        index++;
						        drawImageString( g,getString( 619 ), 107, 124 + 15 * ( index * 2 ), 1, 1, 2 );
						        drawImageString( g,getString( STR_MATCHTYP[ i ] ), 225, 124 + 15 * ( index * 2 + 1 ), 1,
								    4, 2 );
					        }
				        }
			        }
			     
			        break;
		        case 5:
			        byte contractYear = getPlayerStats( aimID, 15 );
				  
			          int contractMonth = 0, contractDay = 0;
			          // The date is packed as year in bits 9 and up, month in bits 5 to 8, and day
			          // in bits 0 to 4.
			          int birthday = readShort_big( s_dbPlayerBuf, aimID * 24 + 5 ) & 0xFFFF;
			          int birthYear;
			          // The last 40 IDs take a different year rule from the other players.
			          if ( aimID > s_totalPlayerCount - 40 )// 青年选手,合同转起始时间
				        birthYear = 2007 + ( 2007 + contractYear - s_currentYear - ( birthday >> 9 ) );
			          else
				          if ( contractYear == -1 )
				        	 birthYear = 1960 + ( birthday >> 9 );
			              else
				       	     birthYear = ( contractYear + 1991 );
			          int birthmonth = ( birthday >> 5 ) & 0xF;
				      int birthday1 = ( birthday ) & 0x1F;
			          drawImageString( g,getString( 799 ), 107, 64, 1, 1, 2 );
			          drawImageString( g,Device.getDataString( birthmonth + "", birthday1 + "", birthYear + "" ), 223, 78,
					          1,
					          4, 2 );
			          drawImageString( g,getString( 620 ) + " " + Device.getPlayerAge( aimID ), 107, 92, 1,
					          1, 2 );

			          drawImageString( g,getString( 637 ) + ": " + potential + " " + getString( 621 ), 107,
					          120, 1, 1, 2 );
			          drawImageString( g,getString( 638 ) + ": " + ( physique & 0xFF ) + " " + getString( 622 ),
					          107, 106, 1, 1, 2 );
				      int characterType = ( s_dbPlayerBuf[ playerOffset + 10 ] & 0xF0 ) >> 4;
				      boolean havePersonalityTraits = ( ( getPlayerAtt( aimID, 1 ) & 0x80 ) >> 7 == 1 );
				      drawImageString( g,getString( 623 ), 107, 134, 1, 1, 2 );
			          String charactorString = "";
				      if ( arg == 0 || havePersonalityTraits )
				           charactorString += getString( STR_CHARACTOR[ characterType ] );
				      else
				           charactorString += getString( 624 );
			                               
			          drawImageString( g," " + charactorString, 223, 148, 1,
					          4, 2 );
			          drawImageString( g,getString( 626 ) + " "+ Device.getPlayerNation( aimID ), 107, 162, 1,
					          1, 2 );
			          if ( s_cheatModeEnabled )
			          {
				        int virtualDribble = ( getPlayerStats( aimID, 13 ) & 0xF ) - 5;
				        drawImageString( g,getString( 625 ) + virtualDribble , 107, 176,
						        1, 1, 2 );
			          }
			          break;
		        case 6:
		        	int transferType = getTransferType( aimID );
				String tempStr1 = "";
			          if ( ( transferType & ( 0x01 << 0 ) ) != 0 )
			          {
				        tempStr1 += getString( 627 );
			           }
			           if ( ( transferType & ( 0x01 << 1 ) ) != 0 )
			           {
					  if ( tempStr1.endsWith( getString( 627 ) ) )
					   {
					      tempStr1 += ",";
					   }
					   tempStr1 += getString( 628 );
				   }
					if ( transferType == 0 )
			          {
						tempStr1 = getString( 576 );
					  }
			          else if ( ( transferType & ( 0x01 << 2 ) ) != 0)// user buy
					  {
						  tempStr1 = getString( 630 );
					  }
			          else  if ( ( transferType & ( 0x01 << 3 ) ) != 0)// loan buy
					  {
						  tempStr1 = getString( 631 );
							int	iLoanPlty = getLoanedPlayerFormerTeam( aimID);
							
							if ( iLoanPlty != -1 )
							{
								drawImageString( g,getString( 1191 ), 107, 190, 1, 1, 2 );
						          drawImageString( g,getTeamName( iLoanPlty ), 223, 204, 1,
								          4, 2 );
							}
					  }
					  
			          drawImageString( g,getString( 135 )+ ":" , 107, 64, 1, 1, 2 );
			          	
				        drawImageString( g,tempStr1, 223, 78, 1, 4, 2 );

			          drawImageString( g,getString( 632 ) + " " + kMoney( getPlayerValue( aimID ) ), 107,
					          92, 1, 1, 2 );
				       // Team IDs of 254 and above show a salary of 0; otherwise the monthly
				       // salary is multiplied by 12 for a yearly figure.
				       int playerSalary = ( getPlayerTeamID( aimID ) >= 254 ) ? 0 : getPlayerSalary( aimID ) * 12;
			          drawImageString( g,getString( 633 ) + " " + kMoney( playerSalary ), 107, 106, 1,
					          1, 2 );
			           drawImageString( g,getString( 634 )+ " " , 107, 120, 1, 1, 2 );
			          // Same packing as the birthday field, with the year counted from 2000.
			          int validity = readShort_big( s_rsPlayerInfo, aimID * 31 + 0 );
			          int validity_big = 0;
			          if ( validity != 0xFFFFFFFF )
			          {
				            int validityYear = 2000 + ( validity >> 9 );
				            int validityMonth = ( validity >> 5 ) & 0xF;
				            int validityDay = ( validity ) & 0x1F;
				            drawImageString( g,Device.getDataString( validityMonth + "", validityDay + "", validityYear + "" ),
						            223, 134, 1, 4, 2 );
			          }
			          else
			               drawImageString( g,"----.--.--", 223, 134, 1, 4, 2 );
			         
			          if ( getPlayerTeamID( aimID ) < 254 )
			          {
				        drawImageString( g,getString( 798 ), 107, 162, 1, 1, 2 );
				        drawImageString( g,getTeamName( getPlayerTeamID( aimID ) ), 223, 176, 1, 4,
						        2 );
			          }
			          break;
		        default:
			        break;
	        }
	        if ( s_curState == 1025 || s_curState == 1048586 || s_curState == 1048580 || s_curState == 8388618 || s_curState == 1048594 || s_curState == 1048587 )   
	        {
		        
	        }
	        else
	        {
		        if ( s_curState == 1048596 )
			        s_leftBottomStr = getString( 211 );
		        else
			        s_leftBottomStr = getString( 539 );
			      
		        if ( s_curState != 72 && s_curState != 68 )
		        {
			        s_rightBottomStr = getString( 213 );
		        }
	        }
	        
	        if ( s_curState == 68 && youthPlayerSearchConfirm() )
	        {
		        return true;
	        }
			if ( ( ( s_curState == 1048597 || s_curState == 1048596 ) && s_needDrawConfirm1 ) )
			{
				return true;
			}
			if ( s_needDrawConfirm && s_curState != 1025 && s_curState != 1048586 && s_curState != 68
					&& s_curState != 1048580 /* 练习赛 */)
			{
				// Confirm index 0 discards the edits through resetTeamData and leaves the screen;
				// any other choice only closes the box.
				drawConfirmRect( getString( 635 ), -1, 2, true );
				if ( haveKeyPressed( 8448 ) )
				{
					s_DrawPlayerListRegistered = false;
					if ( s_confirmIndex == 0 )
					{
						s_confirmIndex = 0;
						s_menuSelectPlayerID =-1;
						s_mySelectPlayerList = 0;
						s_selectedIndex = 0;
						s_beginIndex = 0;
						resetTeamData( 0 );
						s_needDrawConfirm = false;
						return true;
					}
					else
					{
						s_needDrawConfirm = false;
						s_confirmIndex = 0;
					}
				}
				break approach;
			}
			if ( s_needDrawConfirm3 )
			{
				drawConfirmRect( getString( 1222 ), -1, 1, true );
				if ( haveKeyPressed( 8448 ) )
					{
						s_DrawPlayerListRegistered = false;
						s_needDrawConfirm3 = false;
						s_confirmIndex = 0;
					}
				break approach;
			}
			if ( restart_teammatch_flag && dealWithConfirm() )
				return true;
			if ( s_cheatModeEnabled && haveKeyPressed( 2 ) )
			{
				playerRSBase = aimID * 31;
				s_rsPlayerInfo[ playerRSBase + 13 ] &= 0x0F;
				status = randomInjureHWeeks();
				// Keeps the low nibble and stores the random injury value plus 5 in the high
				// nibble, so it always reads back as an injury status above 4.
				s_rsPlayerInfo[ playerRSBase + 13 ] += (byte)( ( ( status + 4 + 1 ) << 4 ) );
			}
			if ( s_cheatModeEnabled && s_isPause && haveKeyPressed( 160 ) )
			{
				bDbgCardTeam = arg;
				bDbgCardPlayerID = s_selectedIndex;
				bDbgCradType = haveKeyPressed( 128 ) ? 1 : 2;
			}
			if ( haveKeyPressed( 16 ) || haveKeyHold( 16 ) )
			        {
				        if ( arg == -1 )
				        {
					        // Down from the last entry wraps to the first page; leaving the 11th
					        // row of a page advances a full page.
					        if ( s_selectedIndex == s_playerListCount - 1 )
						        s_beginIndex = 0;
					        else if ( ( s_selectedIndex + 1 ) % 11 == 0 )
					            s_beginIndex += 11;
				        }
				        else
				        {
				        	 // Team views scroll one row at a time and wrap back to the top after
				        	 // the last window of 11.
				        	 if ( s_selectedIndex == s_beginIndex+ 11-1)
						        if ( s_beginIndex == maxIndexCount - 11 )
							        s_beginIndex = 0;
						        else
							        s_beginIndex++;
				        }

				        if ( maxIndexCount != 0 )
					        s_selectedIndex = changeValueLoop( ++s_selectedIndex, maxIndexCount );
					        s_updateMenu = true;
			        }
					else if ( haveKeyPressed( 1 ) || haveKeyHold( 1 ) )
			        {
				        if ( arg == -1 )
				        {
					        if ( s_selectedIndex == 0 )
					        {
						        // Up from the first entry jumps to the last page; for example 25
						        // players start at 22, and 22 players start at 11.
						        if ( s_playerListCount > 11 )
							        s_beginIndex = s_playerListCount % 11 == 0 ? s_playerListCount - 11 :
								        (s_playerListCount - s_playerListCount % 11);
					        }
					        else if ( ( s_selectedIndex + 1 ) % 11 == 1 )
						    s_beginIndex -= 11;
				        }
				        else
				        {
					        if ( s_selectedIndex == s_beginIndex)
					        {
						        if ( s_beginIndex == 0 )
							        s_beginIndex = maxIndexCount - 11;
						        else
							        s_beginIndex--;
						        
						        // Keeps the window start non-negative when a team has fewer than
						        // 11 players.
						        if (s_beginIndex <0)
						        {
						        	s_beginIndex =0;
						        }
					        }
				        }
				        if ( maxIndexCount != 0 )
					        s_selectedIndex = changeValueLoop( --s_selectedIndex, maxIndexCount );
					        s_updateMenu = true;
			        }
			        else if ( haveKeyPressed( 256 ) && arg == 0 && s_curState != 65536 && s_curState != 1025
			        		&& s_curState != 1048597 && s_curState != 1048596 )
			        {
				        // When s_whichHalf is 5 or more during a pause, a notice box opens instead
				        // of the swap.
				        if ( s_whichHalf >= 5 && s_isPause )
				        {
					        s_needDrawConfirm3 = true;
					        break approach;
				        }
				        // A swap takes two confirms: the first marks a player and the second swaps
				        // with the current row, or unmarks it if it is the same row.
				        if ( s_menuSelectPlayerID == -1 )
					        s_menuSelectPlayerID = s_selectedIndex;
				        else if ( s_menuSelectPlayerID != s_selectedIndex )
				        {
					        Device.changePlayerInMenu( 0, s_menuSelectPlayerID, s_selectedIndex, maxIndexCount );
					        s_menuSelectPlayerID = -1;
				        }
				        else if ( s_menuSelectPlayerID == s_selectedIndex )
				        {
					        s_menuSelectPlayerID = -1;
					        s_updateMenu = true;
				        }
				        s_updateMenu = true;
			        }
			        else if ( haveKeyPressed( 4096 ) )
			        {
				        registerArrow = false;
				        s_DrawPlayerListRegistered = false;
				        if ( s_curState != 72 && s_curState != 68 )
				        {
					        // Leaving is immediate unless it is the edit view of team 0 in one of
					        // these states and compareTeamDataChange returns false; in that case
					        // the discard-changes confirmation is shown instead.
					        if ( arg != 0 || ( s_curState != 8388615 && s_curState != 257 && s_curState != 513 )
					        		|| compareTeamDataChange() )
					        {
						        s_menuSelectPlayerID = -1;
						        s_mySelectPlayerList = 0;
						        s_selectedIndex = 0;
						        s_beginIndex = 0;
						        return true;
					        }
					        s_needDrawConfirm = true;
				        }
			        }
			        else   
			        {
				        if ( haveKeyPressed( 8192 ) && s_curState != 8388618 && s_curState != 1048580
				        		&& s_curState != 1048594 )
				        {
					        s_beginIndex = 0;
					        return true;
				        }
				        if ( maxIndexCount > 0 )
				        {
					        if ( arg == -1 )
					        {
						        // The search list cycles its pages through 2 to 6 and skips pages
						        // 0 and 1.
						        if ( haveKeyPressed( 64 ) )
						        {
							        s_mySelectPlayerList--;
							        if ( s_mySelectPlayerList == 1 )
								        s_mySelectPlayerList = 6;
						        }
						        else if ( haveKeyPressed( 4 ) )
						        {
							        s_mySelectPlayerList++;
							        if ( s_mySelectPlayerList == 7 )
								        s_mySelectPlayerList = 2;
						        }
					        }
					        else
						        s_mySelectPlayerList = changeSelect( 64, 4, s_mySelectPlayerList,
								        s_isPause ? ( arg == 0 ? 4 : 1 ) : 7, true );
				        }
			        }
	        break approach;
			
	        }
	        
		return false;
	
}

	private static int getLoanedPlayerFormerTeam(int playerId) {
	   // Returns the team a player is on loan from, or -1 when the transfer type lacks bit 8 or no
	   // team lists the player with the loan bit set.
	   if((Device.getTransferType(playerId) & 8) == 0) {
	      return -1;
	   } else {
	      for(int team = 0; team < Device.s_totalTeamCount; ++team) {
	         for(int slot = 0; slot < 30; ++slot) {
	            short entry;
	            // Team records are 64 bytes with 30 two-byte slots; the low 15 bits hold the
	            // player id and the top bit marks a loaned-out player, so -1 (all bits set) counts
	            // as an empty slot, not id 0x7fff.
	            if(((entry = Device.readShort_big(Device.s_rsTeamInfo, team * 64 + slot * 2)) & 0x7fff) == playerId && entry != -1 && (entry & 0x8000) != 0) {
	               return team;
	            }
	         }
	      }

	      return -1;
	   }
	}

	/**
	 * Draws the free player list, handles touch and key input, and returns true once the screen
	 * has been left or a confirm dialog has taken the input.
	 */
	private static boolean drawFreePlayerList() {
	   // Touch areas are registered only once, and the flag is cleared whenever the screen is
	   // left, so they are registered again on the next visit.
	   if(!registerFreeSearch) {
	      Device.ClearRegisteredTouchScreenRectangles();
	      Device.RegisterRectangle(10, 220, 226, 9, 12001);
	      Device.RegisterRectangle(115, 231, 121, 10, 12000);
	      Device.RegisterRectangle(160, 35, 7, 10, 12002);
	      Device.RegisterRectangle(224, 35, 7, 10, 12003);
	      registerFreeSearch = true;
	   }

	   drawBackGround(0, true, 1, false, true, true);
	   Device.spr_menuBlank.SetCurrentPalette(0);
	   Device.spr_menuBlank.PaintFrame(Device.g, 5 + s_menuButtonIndex, 0, 0, 0, 0, 0);
	   Device.g.setColor(15778236);
	   Device.g.fillRoundRect(FREE_LIST_RECT_X[s_menuButtonIndex], 50, FREE_LIST_RECT_W[s_menuButtonIndex], 164, 15, 15);
	   // column headers; the one of the current sort column is highlighted while the header row is selected
	   Device.drawImageString(Device.g, Device.getString(476), 35, 49, 1, 1, s_menuIndex == -1 && s_menuButtonIndex == 0?1:2);
	   Device.drawImageString(Device.g, Device.getString(636), 91, 49, 1, 1, s_menuIndex == -1 && s_menuButtonIndex == 1?1:2);
	   Device.drawImageString(Device.g, Device.getString(639), 115, 49, 1, 1, s_menuIndex == -1 && s_menuButtonIndex == 2?1:2);
	   Device.drawImageString(Device.g, Device.getString(640), 142, 49, 1, 1, s_menuIndex == -1 && s_menuButtonIndex == 3?1:2);
	   Device.drawImageString(Device.g, Device.getString(947), 188, 49, 1, 1, s_menuIndex == -1 && s_menuButtonIndex == 4?1:2);
	   Device.drawImageString(Device.g, Device.getString(950), 213, 49, 1, 1, s_menuIndex == -1 && s_menuButtonIndex == 5?1:2);
	   int listCount = s_playerListCount;
	   // Pages round up: 25 players make 3 pages, 22 make 2.
	   int pageCount = listCount % 11 == 0?listCount / 11:listCount / 11 + 1;
	   int rowsOnPage;
	   if(s_curPage == listCount / 11) {
	      // On the last page only the remainder is shown, e.g. 25 players starting at 22 give (25
	      // - 22) % 11 = 3 rows; an exact multiple of 11 gives 0 rows here.
	      rowsOnPage = (s_playerListCount - s_playerListBeginIndex) % 11;
	   } else {
	      rowsOnPage = 11;
	   }

	   if(listCount > 11) {
	      Device.drawImageString(Device.g, (s_curPage + 1) + "/" + pageCount, 195, 35, 1, 2, 2);
	      drawSmallYellowArrow(193, 35, 65);
	   }

	   int playerId;
	   // Stops at the page size, at the end of the list, or at the first -1 entry, whichever comes
	   // first.
	   for(int row = 0; row < (listCount > 11?11:listCount) && s_playerListBeginIndex + row < s_playerListCount && (playerId = s_playerListIndex[s_playerListBeginIndex + row]) != -1; ++row) {
	      String playerName;
	      if((playerName = Device.getPlayerName(playerId)).length() >= 11 && s_menuIndex != row) {
	         playerName = playerName.substring(0, 11);
	      }

	      // a long name on the selected row scrolls instead of being cut
	      if(playerName.length() >= 11 && s_menuIndex == row) {
	         Device.drawScrollBar(playerName, 11, 65 + 13 * row, 70, 8, 1, false, 2);
	      } else {
	         Device.drawImageString(Device.g, playerName, 11, 65 + 13 * row, 1, 1, s_menuIndex == row?1:2);
	      }

	      int playerAge = Device.getPlayerAge(playerId);
	      Device.drawImageString(Device.g, "" + playerAge, 112, 65 + 13 * row, 1, 4, s_menuIndex == row?1:2);
	      String posString = Device.getPlayerPosString(playerId);
	      // Only the last two characters of the position string are shown, so the string must be
	      // at least two characters long.
	      Device.drawImageString(Device.g, posString.substring(posString.length() - 2), 137, 65 + 13 * row, 1, 4, s_menuIndex == row?1:2);
	      Device.drawImageString(Device.g, "" + Device.getMountString(Device.getPlayerValue(playerId)), 177, 65 + 13 * row, 1, 4, s_menuIndex == row?1:2);
	      String status;
	      if(Device.getPlayerTeamID(playerId) == 255) {
	         status = Device.getString(949);
	      } else {
	         int transferType;
	         if((transferType = Device.getTransferType(playerId) & 0xf) == 0) {
	            status = Device.getString(946);
	         } else if(transferType == 1) {
	            status = Device.getString(947);
	         } else {
	            status = Device.getString(948);
	         }
	      }

	      Device.drawImageString(Device.g, status, 202, 65 + 13 * row, 1, 4, s_menuIndex == row?1:2);
	      // remaining contract years
	      int contractEnd;
	      int yearsLeft;
	      if((contractEnd = Device.getPlayerContractEnd(playerId)) == -1) {
	         yearsLeft = 0;
	      } else {
	         // The contract end keeps the year offset from 2000 above bit 9, e.g. 0x1A00 >> 9 =
	         // 13, which gives 2013; a player without a contract shows 0 years.
	         yearsLeft = (contractEnd >> 9) + 2000 - Device.s_currentYear;
	      }

	      Device.drawImageString(Device.g, "" + yearsLeft, 226, 65 + 13 * row, 1, 4, s_menuIndex == row?1:2);
	   }

	   Device.drawScrollText(Device.getString(641) + " " + Device.getString(642) + " " + Device.getString(643) + " " + Device.getString(644), 85, 240, 247, 9, 3, 0);
	   Device.drawImageString(Device.g, Device.getString(Device.s_ctrMenu % 30 > 15 && s_curState != 72 && s_curState != 68?606:606), 236, 220, 1, 4, 1);
	   Device.drawImageString(Device.g, Device.getString(Device.s_ctrMenu % 30 > 15 && s_curState != 72 && s_curState != 68?607:607), 236, 231, 1, 4, 1);
	   Device.drawMenuArrow(50, 127, 80, 0);
	   // touch areas are turned into key presses
	   int touched;
	   // Each touch is read without clearing first and cleared only when it matches, so one touch
	   // turns into at most one key press per frame.
	   if((touched = Device.GetSelectedWithoutClear()) == 12000) {
	      touched = Device.GetSelectedRectangleID();
	      Device.keyPressed = 2048;
	      s_DrawPlayerListRegistered = false;
	   }

	   if(touched == 12001) {
	      touched = Device.GetSelectedRectangleID();
	      Device.keyPressed = 512;
	      registerFreeSearch = false;
	   }

	   if(touched == 12002) {
	      touched = Device.GetSelectedRectangleID();
	      Device.keyPressed = 64;
	   }

	   if(touched == 12003) {
	      Device.GetSelectedRectangleID();
	      Device.keyPressed = 4;
	   }

	   if(dealWithConfirm()) {
	      return true;
	   }

	   if(s_curState == 68 && youthPlayerSearchConfirm()) {
	      return true;
	   }

	   if(Device.haveKeyPressed(85)) {
	      Device.s_menuSclBarLeft1 = 11;
	      s_playerScrollTick = Device.s_tickSysCounter;
	   }

	   // row -1 is the header row
	   if(Device.haveKeyPressed(1)) {
	      if(s_menuIndex == 0) {
	         s_menuIndex = -1;
	      } else if(s_menuIndex == -1) {
	         // Moving up from the header wraps to the last row of the current page, and moving
	         // down from the last row wraps back to the header.
	         s_menuIndex = rowsOnPage - 1;
	      } else {
	         --s_menuIndex;
	      }
	   } else if(Device.haveKeyPressed(16)) {
	      if(s_menuIndex == rowsOnPage - 1) {
	         s_menuIndex = -1;
	      } else {
	         ++s_menuIndex;
	      }
	   }

	   if(s_menuIndex != -1) {
	      if(s_playerListCount > 11) {
	         if(Device.haveKeyPressed(4)) {
	            // Moving forward from the last page wraps to the first page.
	            if(s_playerListBeginIndex > s_playerListCount - 11) {
	               s_playerListBeginIndex = 0;
	            } else if(s_playerListBeginIndex + 11 >= s_playerListCount) {
	               s_playerListBeginIndex = 0;
	            } else {
	               s_playerListBeginIndex += 11;
	            }

	            s_menuIndex = 0;
	         } else if(Device.haveKeyPressed(64)) {
	            // Moving back from the first page jumps to the start of the last page, e.g. 25
	            // players give 25 - 3 = 22.
	            if(s_playerListBeginIndex < 11 && s_playerListBeginIndex > 0) {
	               s_playerListBeginIndex = 0;
	            } else if(s_playerListBeginIndex == 0) {
	               if(listCount <= 11) {
	                  s_playerListBeginIndex = 0;
	               } else if(s_playerListCount % 11 == 0) {
	                  s_playerListBeginIndex = s_playerListCount - 11;
	               } else {
	                  s_playerListBeginIndex = s_playerListCount - s_playerListCount % 11;
	               }
	            } else {
	               s_playerListBeginIndex -= 11;
	            }

	            s_menuIndex = 0;
	         }

	         s_curPage = s_playerListBeginIndex / 11;
	      }

	      // The selected list index is kept in both fields so other screens can read either one.
	      s_selectFreeSearchPlayerIndex = Device.s_selectedIndex = s_playerListBeginIndex + s_menuIndex;
	   }

	   if(s_menuIndex == -1) {
	      // With the header selected, left and right step through the six sort columns.
	      s_menuButtonIndex = Device.changeSelect(64, 4, s_menuButtonIndex, 6, true);
	   }

	   if(Device.haveKeyPressed(8448)) {
	      registerFreeSearch = false;
	      if(s_menuIndex == -1) {
	         // Confirming on the header leaves this screen; the youth search screen (state 68)
	         // returns to its own menu.
	         changeMenuState(s_curState != 68?1048593:75);
	         return true;
	      }

	      if(s_curState != 68 && s_curState != 72) {
	         // Opening player details works only in the normal free search; states 68 and 72
	         // return false here.
	         s_selectPlayerIndex = s_playerListIndex[s_playerListBeginIndex + s_menuIndex];
	         changeMenuState(1048582);
	         return true;
	      }

	      return false;
	   }

	   if(Device.haveKeyPressed(4096) && s_curState != 68 && s_curState != 72) {
	      registerFreeSearch = false;
	      changeMenuState(1048577);
	   }

	   return false;
	}

	private static void drawPlayerStatus() {
	   for(int column = 0; column < 2; ++column) {
	      int side = column;
	      // When the human side plays away, the columns are swapped so the human team is always
	      // drawn in the same column.
	      if(!Device.s_isHumanInHome) {
	         side = 1 - column;
	      }

	      int rowCount = 11;

	      // The last entry of the substitute list is not counted; each used slot adds a row below
	      // the starting eleven.
	      for(int k = 0; k < Device.s_upSubs[side].length - 1; ++k) {
	         if(Device.s_upSubs[side][k] != -1) {
	            ++rowCount;
	         }
	      }

	      for(int row = 0; row < rowCount; ++row) {
	         int isSub = row < 11?0:1;
	         CPlayer player;
	         byte playerIdx;
	         if(row < 11) {
	            playerIdx = 0;
	            // Falls back to the first starter if no squad slot matches, so a name is always
	            // drawn.
	            player = CTeam.s_teams[side].m_players[Device.s_firstSubs[side][0]];

	            for(int k = 0; k < 18; ++k) {
	               if(Device.s_subs[side][k] == Device.s_firstSubs[side][row]) {
	                  playerIdx = Device.s_subs[side][k];
	                  player = CTeam.s_teams[side].m_players[k];
	                  break;
	               }
	            }
	         } else {
	            playerIdx = 0;
	            player = CTeam.s_teams[side].m_players[Device.s_firstSubs[side][0]];

	            for(int k = 0; k < 18; ++k) {
	               if(Device.s_subs[side][k] == Device.s_upSubs[side][row - 11]) {
	                  playerIdx = Device.s_subs[side][k];
	                  player = CTeam.s_teams[side].m_players[k];
	                  break;
	               }
	            }
	         }

	         Device.drawImageString(Device.g, isSub == 0?Device.getString(15 + CTeam.s_teams[side].m_players[playerIdx].m_role):Device.getString(645), 12 + 110 * column, row * 12 + 95, 1, 1, 2);
	         String name;
	         if((name = Device.playerName[side][playerIdx]).length() > 9) {
	            // Names longer than nine characters are cut to nine and get a trailing dot.
	            name = name.substring(0, 9) + ".";
	         }

	         int card = player.m_card;
	         Device.drawImageString(Device.g, name, 30 + 110 * column, row * 12 + 95, 1, 1, 2);
	         Device.drawImageString(Device.g, "" + player.m_evaluation, 112 + 110 * column, row * 12 + 95, 1, 4, 2);
	         if(card != 0) {
	            // Card 2 and other non-zero cards use different icons.
	            Device.spr_MenuView.PaintModule(Device.g, card == 2?10:11, 112 + 110 * column, row * 12 + 95, 0);
	         }
	      }
	   }

	}

   public static void loadMyTeamTactic() {
      // The tactic block starts at offset 610: formation at 610, 11 × 3 grid bytes from 611, 10
      // team bytes from 644, and 11 × 6 player bytes from 654. This layout must match
      // saveMyTeamTactic.
      Device.resetBufferIndex(Device.s_myTeamData, 610);
      byte[] data = Device.s_myTeamData;
      int offset = 610;
      ++offset;
      Device.Team0selForm = data[610];

      int k;
      for(k = 0; k < 11; ++k) {
         CTeam.s_team0.m_players[k].m_formationGridX = Device.s_myTeamData[offset++];
         CTeam.s_team0.m_players[k].m_formationGridY = Device.s_myTeamData[offset++];
         CTeam.s_team0.m_players[k].m_towardsGrid = Device.s_myTeamData[offset++];
         CTeam.s_team0.m_players[k].followFormationColumn();
      }

      CTeam.s_team0.m_tacticSelTypeForView = Device.s_myTeamData[offset++];
      CTeam.s_team0.m_pressType = Device.s_myTeamData[offset++];
      CTeam.s_team0.m_passType = Device.s_myTeamData[offset++];
      CTeam.s_team0.m_offenceType = Device.s_myTeamData[offset++];
      CTeam.s_team0.m_isConterAttack = Device.s_myTeamData[offset++] == 1;
      CTeam.s_team0.m_isTotalFootBall = Device.s_myTeamData[offset++] == 1;
      CTeam.s_team0.m_freeKickPlayerID = Device.s_myTeamData[offset++];
      CTeam.s_team0.m_cornerKickPlayerID = Device.s_myTeamData[offset++];
      CTeam.s_team0.m_penaltyPlayerID = Device.s_myTeamData[offset++];
      CTeam.s_team0.m_captainPlayerID = Device.s_myTeamData[offset++];

      for(k = 0; k < 11; ++k) {
         CTeam.s_team0.m_players[k].m_pressType = Device.s_myTeamData[offset++];
         CTeam.s_team0.m_players[k].m_passType = Device.s_myTeamData[offset++];
         CTeam.s_team0.m_players[k].m_forwardType = Device.s_myTeamData[offset++];
         CTeam.s_team0.m_players[k].m_longShotType = Device.s_myTeamData[offset++] == 1;
         CTeam.s_team0.m_players[k].m_throughBallType = Device.s_myTeamData[offset++] == 1;
         CTeam.s_team0.m_players[k].m_controlBallType = Device.s_myTeamData[offset++] == 1;
      }

   }

   /**
    * Each section writes its own fixed offset in the tactic block, so sections can be saved on
    * their own and in any order.
    */
   private static void saveMyTeamTactic(int section) {
      switch(section) {
         case 514:
            // selected formation
            Device.resetBufferIndex(Device.s_myTeamData, 610);
            Device.writeByte((byte)Device.Team0selForm);
            return;
         case 515:
            // team tactics
            Device.resetBufferIndex(Device.s_myTeamData, 644);
            Device.writeByte((byte)CTeam.s_team0.m_tacticSelTypeForView);
            Device.writeByte((byte)CTeam.s_team0.m_pressType);
            Device.writeByte((byte)CTeam.s_team0.m_passType);
            Device.writeByte((byte)CTeam.s_team0.m_offenceType);
            Device.writeByte((byte)(CTeam.s_team0.m_isConterAttack?1:0));
            Device.writeByte((byte)(CTeam.s_team0.m_isTotalFootBall?1:0));
            Device.writeByte((byte)CTeam.s_team0.m_freeKickPlayerID);
            Device.writeByte((byte)CTeam.s_team0.m_cornerKickPlayerID);
            Device.writeByte((byte)CTeam.s_team0.m_penaltyPlayerID);
            Device.writeByte((byte)CTeam.s_team0.m_captainPlayerID);
            return;
         case 516:
            // individual player tactics
            Device.resetBufferIndex(Device.s_myTeamData, 654);

            for(int k = 0; k < 11; ++k) {
               Device.writeByte((byte)CTeam.s_team0.m_players[k].m_pressType);
               Device.writeByte((byte)CTeam.s_team0.m_players[k].m_passType);
               Device.writeByte((byte)CTeam.s_team0.m_players[k].m_forwardType);
               Device.writeByte((byte)(CTeam.s_team0.m_players[k].m_longShotType?1:0));
               Device.writeByte((byte)(CTeam.s_team0.m_players[k].m_throughBallType?1:0));
               Device.writeByte((byte)(CTeam.s_team0.m_players[k].m_controlBallType?1:0));
            }
            break;
         case 518:
            // player positions in the formation
            Device.resetBufferIndex(Device.s_myTeamData, 611);

            for(int k = 0; k < 11; ++k) {
               Device.writeByte((byte)CTeam.s_team0.m_players[k].m_formationGridX);
               Device.writeByte((byte)CTeam.s_team0.m_players[k].m_formationGridY);
               Device.writeByte((byte)CTeam.s_team0.m_players[k].m_towardsGrid);
            }
            break;
         default:
            break;
      }

   }

   /**
    * Saves all four sections. The offsets don't overlap, so the order of the calls doesn't affect
    * the result.
    */
   private static void saveMyTeamTactic() {
      saveMyTeamTactic(514);
      saveMyTeamTactic(518);
      saveMyTeamTactic(515);
      saveMyTeamTactic(516);
   }

	public static void drawTeamBg(boolean drawFlag, boolean shiftLeft, int teamIndex) {
	   drawBackGround(-1, true, 0, true, true, drawFlag);
	   // The colour table holds two colours for each palette; this picks the second colour of the
	   // current background palette.
	   Device.g.setColor(BACKGROUND_COLORS[(Device.spr_backGround._crt_pal << 1) + 1]);
	   Device.g.fillRect(98 - (shiftLeft?13:0), 38, 2, 180);
	   Device.g.setColor(1728053247);
	   if(teamIndex != -1) {
	      // This is only reached when teamIndex is not -1, so the list count branch never runs
	      // here. The squad screen (state 8388615) shows at most 18 players.
	      int count = teamIndex == -1?s_playerListCount:(s_curState == 8388615 && 18 < Device.s_teamPlayerNum[teamIndex]?18:Device.s_teamPlayerNum[teamIndex]);

	      int lastSubRow = 0;
	      if(count >= 18) {
	         lastSubRow = 17;
	      } else if(count < 18 && count >= 11) {
	         lastSubRow = count - 1;
	      }

	      // tint the visible substitute rows
	      if(count > 11 && lastSubRow >= Device.s_beginIndex && 11 <= Device.s_beginIndex + 11) {
	         Device.g.setColor(1723579323);
	         int first = Math.max(Device.s_beginIndex, 11);
	         int last = Math.min(Device.s_beginIndex + 11 - 1, lastSubRow);
	         int height = 13 * (last - first + 1);
	         Device.g.fillRect(11 - (shiftLeft?13:0), 62 + 13 * (first - Device.s_beginIndex), 87, height);
	      }

	      // tint the visible rows beyond the squad of 18
	      if(count > 18 && count - 1 >= Device.s_beginIndex && 18 <= Device.s_beginIndex + 11) {
	         Device.g.setColor(1719105399);
	         int first = Math.max(Device.s_beginIndex, 18);
	         int last = Math.min(Device.s_beginIndex + 11 - 1, count - 1);
	         int height = 13 * (last - first + 1);
	         Device.g.fillRect(11 - (shiftLeft?13:0), 62 + 13 * (first - Device.s_beginIndex), 87, height);
	      }

	   }
	}

	private static void drawPlayerGround(int team, boolean blinkSelected, boolean drawCursor, boolean drawArrows) {
	   Device.spr_MenuView.PaintFrame(Device.g, 0, 110, 53, 0, 0, 0);
	   int selectedX = 0;
	   int selectedY = 0;
	   CPlayer selected = null;
	   if(team == -1) {
	      return;
	   } else {
	      for(int k = 0; k < 11; ++k) {
	         int y;
	         int x;
	         // the goalkeeper has a fixed spot, the others are placed from their formation grid
	         if(k == 0) {
	            y = 67;
	            x = 0;
	         } else {
	            int grid = CTeam.s_teams[team].m_players[k].m_formationGridX;
	            // The grid is scaled to the pitch sprite: x maps up the screen over 140 pixels and
	            // y across over 100 pixels, e.g. grid x 33 gives -(1056 × 140 / 1056) + 6 = -134.
	            y = -(grid << 5) * 140 / 1056 + 6;
	            grid = CTeam.s_teams[team].m_players[k].m_formationGridY;
	            x = (grid << 5) * 100 / 672;
	         }

	         if(CTeam.s_teams[team].m_players[k].m_court == 0) {
	            // The selected player blinks: it is hidden for three of every seven frames while
	            // blinking is on.
	            if(Device.s_selectedIndex != k || Device.s_ctrMenu % 7 > 3 || !blinkSelected) {
	               Device.spr_MenuView.PaintModule(Device.g, 6 + CTeam.s_teams[team].m_players[k].m_role, x + 160, y + 116, 0);
	            }

	            if(Device.s_selectedIndex == k && (blinkSelected || drawArrows || drawCursor)) {
	               selectedX = x;
	               selectedY = y;
	               selected = CTeam.s_teams[team].m_players[k];
	            }

	            if(drawArrows && Device.s_selectedIndex != k) {
	               int towards;
	               if((towards = CTeam.s_teams[team].m_players[k].m_towardsGrid) != -1) {
	                  // Directions 3 to 5 are to the right, 2 and 6 are centred, and the rest are
	                  // to the left; directions above 4 are a row lower, and 0 and 4 stay on the
	                  // same row.
	                  int arrowX = x + 160 + (towards > 2 && towards < 6?1:(towards == 2 || towards == 6?0:-1)) * 10;
	                  byte rowOffset;
	                  if(towards > 4) {
	                     rowOffset = 1;
	                  } else if(towards != 0 && towards != 4) {
	                     rowOffset = -1;
	                  } else {
	                     rowOffset = 0;
	                  }

	                  drawTowardsArrow(towards, arrowX, y + 118 + 13 * rowOffset, towards);
	               }
	            }
	         }
	      }

	      // all eight directions around the selected player
	      if(drawArrows) {
	         for(int dir = 0; dir < 8; ++dir) {
	            int arrowX = selectedX + 160 + (dir > 2 && dir < 6?1:(dir == 2 || dir == 6?0:-1)) * 10;
	            // The arrows are drawn around the remembered selected player, so drawArrows
	            // expects a selected outfield player with m_court 0 to exist on this team.
	            drawTowardsArrow(dir, arrowX, selectedY + 118 + 13 * (dir > 4?1:(dir != 0 && dir != 4?-1:0)), selected.m_towardsGrid);
	         }
	      }

	      if(drawCursor) {
	         Device.spr_MenuView.PaintModule(Device.g, 33 + (Device.s_tickSysCounter % 4L > 2L?0:1), selectedX + 159, selectedY + 114, 0);
	      }

	   }
	}

    /**
     * Draws up to count rows of the player list, 13 px apart from y 62. team -1 lists
     * s_playerListIndex entries; 0 or 1 lists a squad through s_preSubs. For example, row i = 2 is
     * drawn at y 62 + 26 = 88.
     */
    private static void drawPLayerNameInPlayerList(int team, int count, boolean drawStatus) {
        for (int i = 0; i < count; i++) {
            int index = 0;
            index = (team == -1) ? i + s_beginIndex : s_preSubs[team][i + s_beginIndex];
            String name = (team == -1) ? getPlayerName(s_playerListIndex[index]) : playerName[team][index];
            // Greys out starters (slots below 11) that are on court, and bench slots 11..17 that
            // have already played.
            if (team > -1 && (((i + s_beginIndex) < 11 && CTeam.s_teams[team].m_players[i + s_beginIndex].m_court == 1) || ((i + s_beginIndex) < 18 && (i + s_beginIndex) > 10 && CTeam.s_teams[team].m_players[i + s_beginIndex].m_haveEverOnCourt))) {
                g.setColor(0x66777777);
                g.fillRect(11, 62 + i * 13, 87, 13);
            }

            if (s_menuSelectPlayerID == s_beginIndex + i) {
                g.setColor(0x515151);
                g.fillRect(11, 62 + i * 13, 87, 13);
            }

            if (team == -1) {
                int tempIndex = i + s_beginIndex;
                // Shows slot numbers cycling 1..11. tempIndex 10 gives 11, and tempIndex 11 gives
                // 1 again.
                drawImageString(g, ((tempIndex + 1) % 11 == 0 ? 11 : (tempIndex + 1) % 11) + "", 11, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
            } else {
                boolean isFirst = false;
                // While paused or when gameStatus is 4, the row maps through s_firstSubs to the
                // first-choice lineup.
                if (!s_isPause && gameStatus != 4) {
                    isFirst = false;
                } else {
                    isFirst = true;
                }
                int firstSub = isFirst ? s_firstSubs[team][s_preSubs[team][i + s_beginIndex]] : s_preSubs[team][i + s_beginIndex];
                int tempFirstSub = (team == -1 ? (i + s_beginIndex) : firstSub);
                int playerId = (team == -1 ? s_playerListIndex[tempFirstSub] : getPlayerID(team == 0 ? (int) s_humanTeamBackUp : s_tempTeamId, tempFirstSub));//当前是队员索引
                // Each team takes 540 bytes and each player 18. For team 1, slot 2, that gives 540
                // + 36 = 576.
                int playerStatusIndex = (team * 540) + (s_preSubs[team][i + s_beginIndex]) * 9 * 2;
                int playerInfoIndex = playerId * 31;
                int playerIndex = playerId * 24;

                int n;
                boolean isInRest = false;
                if (drawStatus) {
                    if (team == 0) {
                        // find the player's slot in the team data, then read its rest flag for the current work type
                        int temp = 0;
                        for (n = 0; n < 30; n++) {
                            temp = 114 + 16 * n;
                            int tempPlayerId = (s_myTeamData[temp] & 0xff) << 8;
                            tempPlayerId += (s_myTeamData[temp + 1] & 0xff);
                            if (tempPlayerId == playerId) {
                                break;
                            }
                        }
                        // Bit 0x80 of byte 12 + dayWorkType - 1 marks rest, and it is only
                        // honoured for work types 1..3.
                        if (((s_myTeamData[temp + 12 + s_dayWorkType - 1]) & 0x80) != 0 && s_dayWorkType < 4 && s_dayWorkType > 0) {
                            isInRest = true;
                        }
                    }
                }
                int P_sealedStatus = -1;
                if (drawStatus) {
                    P_sealedStatus = (team == -1) ? ((s_rsPlayerInfo[playerInfoIndex + 13] & 0xf0) >> 4) : (s_playerData[playerStatusIndex + 4]);
                }
                // A sealed status above 4 replaces the role label with a 12x12 icon cut from
                // img_menuStatus.
                if (drawStatus && P_sealedStatus > 4) {
                    g.setClip(11, 64 + i * 13 - 2, 12, 12);
                    g.setColor(0);
                    g.fillRect(11, 64 + i * 13 - 2, 12, 12);
                    g.drawImage(img_menuStatus, 11, 64 + i * 13 - 2 - 60, 20);
                } else if (isInRest) {
                    spr_MenuView.PaintModule(g, 10, 13, 64 + i * 13, 0);
                } else if (i + s_beginIndex == 0) {
                    drawImageString(g, getString(646), 11, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
                } else if (i + s_beginIndex < CTeam.s_teams[team].m_defencerNum + 1) {
                    drawImageString(g, getString(647), 11, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
                } else if (i + s_beginIndex < CTeam.s_teams[team].m_defencerNum + CTeam.s_teams[team].m_MidfielderNum + 1) {
                    drawImageString(g, getString(648), 11, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
                } else if (i + s_beginIndex < CTeam.s_teams[team].m_defencerNum + CTeam.s_teams[team].m_MidfielderNum + CTeam.s_teams[team].m_AttackerNum + 1) {
                    drawImageString(g, getString(649), 11, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
                } else if (i + s_beginIndex >= 18) {
                    // Slots from 18 on show a position from the low 3 bits. A value of 0 gives
                    // string 15; otherwise the lowest set bit gives 16, 17 or 18. The loop stops
                    // once a label is found.
                    int position = (team == -1 ? (s_dbPlayerBuf[playerIndex + 10]) : (s_playerData[playerStatusIndex + 7])) & 0x07;
                    String positionStr = "";
                    for (int temp = 0; temp < 4; temp++) {
                        if ((position == 0 && temp == 0)) {
                            positionStr += getString(15);
                        } else if ((position & (1 << (temp - 1))) != 0) {
                            positionStr += getString(15 + temp);
                        }
                        if (positionStr != "") {
                            break;
                        }
                    }
                    drawImageString(g, positionStr, 11, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
                } else {
                    drawImageString(g, getString(645), 11, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
                }
            }

            // Names longer than 9 characters are cut on rows that are not selected. The selected
            // row scrolls its full name once more than 5 ticks have passed since the last key 17.
            if (name != null && name.length() > 9 && s_selectedIndex != s_beginIndex + i) {
                name = name.substring(0, 9);
            }
            if (name.length() > 9 && s_tickSysCounter - s_playerScrollTick > 5) {
                Device.drawScrollBar(name, 32, 64 + i * 13, 65, 8, 1, false, 2);
            } else {
                if (name.length() > 9) {
                    name = name.substring(0, 9);
                }
                drawImageString(g, name, 32, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
            }
        }

        // Key 17 restarts the name scroll at x 32 and resets the delay before scrolling begins.
        if (haveKeyPressed(17)) {
            s_menuSclBarLeft1 = 32;
            s_playerScrollTick = s_tickSysCounter;
        }
    }

    /**
     * Selected buttons use module offset + 28 and others + 22. Buttons 3..5 are drawn flipped.
     */
    private static void drawTowardsArrow(int CURR_BTN_ID, int sy, int sx, int STYLE_TYPE) {
        spr_MenuView.PaintModule(g, TOWARDS_ARROW_OFFSET[CURR_BTN_ID] + (STYLE_TYPE == CURR_BTN_ID ? 28 : 22), sy, sx, (CURR_BTN_ID > 2 && (CURR_BTN_ID < 6)) ? 1 : 0);
    }

    public static void drawSmallYellowArrow(int centerX, int sy, int width) {
        // The two arrows move 1 px inward when ctrGame % 5 is 3 or 4, which makes them pulse.
        spr_MenuView.PaintModule(g, 5, centerX - width / 2 + ((ctrGame % 5 > 2) ? 1 : 0), sy, 0);

        spr_MenuView.PaintModule(g, 4, centerX + width / 2 - ((ctrGame % 5 > 2) ? 1 : 0), sy, 0);
    }

    /**
     * Draws the modal confirm box and feeds touch input into the key state. With menustyle 2 it
     * offers two buttons whose choice is kept in s_confirmIndex; any other style offers a single
     * button. The once flag makes touch registration happen only on the first frame the box is
     * shown.
     */
    public static void drawConfirmRect(String message, int palette, int scrollY, int color, int menustyle, boolean overRect) {
        s_leftBottomStr = "";
        s_rightBottomStr = "";
        if (menustyle == 2) {
            if (once) {
                // Keeps the caller's touch rectangles so they can be put back into rectVector when
                // the box closes on key 256.
                temprectVector = rectVector;
                ClearRegisteredTouchScreenRectangles();
                RegisterRectangle(49, 174 + scrollY - 10, 50, 40, 6000);
                RegisterRectangle(141, 174 + scrollY - 10, 50, 40, 6001);
                once = false;
                oldSid = -1;
            }
            // Reads the hit rectangle without consuming it, so the ID is only cleared below when
            // it belongs to this box.
            sid = GetSelectedWithoutClear();
            if (haveKeyPressed(256)) {
                once = true;
                rectVector = temprectVector;

            }
            // The first tap on a button acts like key 64 or key 4 and moves the selection to it. A
            // second tap on the same button turns into key 256, which confirms the choice and
            // re-arms once.
            if (sid == 6000 || sid == 6001) {
                sid = GetSelectedRectangleID();
                if (sid == 6000) {
                    keyPressed = 64;
                }
                if (sid == 6001) {
                    keyPressed = 4;
                }
                System.out.println("sid ==>" + sid);
                System.out.println("oldSid ==>" + oldSid);
                if (oldSid == sid) {
                    keyPressed = 256;
                    registerArrow = false;
                    drawArrow = false;
                    drawArrowV = false;
                    drawArrowH = false;
                    once = true;
                } else {
                    // Remembers the tapped button so the next tap can be checked against it.
                    // oldSid is reset to -1 on each fresh open, so the first tap never confirms on
                    // its own.
                    oldSid = sid;
                }
            }
            System.out.println("CONFIRM_RECT_BOTTOM_STRING1_X  ==>74");
            System.out.println("CONFIRM_RECT_BOTTOM_STRING1_Y+yOffset ==>174" + scrollY);

        }
        if (menustyle == 1) {
            if (once) {

                temprectVector = rectVector;
                // Rectangles registered while b_drawSelectCardRegistered is set stay active
                // alongside the OK button.
                if (!b_drawSelectCardRegistered) {
                    ClearRegisteredTouchScreenRectangles();
                }
                RegisterRectangle(95, 174 + scrollY - 10, 50, 40, 7000);
                once = false;
            }
            sid = GetSelectedWithoutClear();
            System.out.println("sid==>" + sid);
            // With a single button there is nothing to select, so one tap confirms straight away
            // as key 256.
            if (sid == 7000) {
                GetSelectedRectangleID();
                keyPressed = 256;
                registerArrow = false;
                drawArrow = false;
                drawArrowV = false;
                drawArrowH = false;
            }

            if (haveKeyPressed(256)) {

                once = true;
                rectVector = temprectVector;
            }
            System.out.println("SCREEN_WIDTH_D2==>120");
            System.out.println("CONFIRM_RECT_BOTTOM_STRING1_Y+yOffset ==>174" + scrollY);
        }

        g.setClip(0, 0, 240, 298);
        spr_menuBlank.SetCurrentPalette(palette);
        spr_menuBlank.PaintFrame(g, 11, 24, 77 + scrollY + 6, 0, 0, 0);
        int tempColor = RECTS_COLORS[palette];
        g.setColor(tempColor);
        g.fillRect(26, 106 + scrollY, 187, 89);
        if (menustyle == 2) {
            spr_menuBlank.PaintModule(g, 10, 54, 169 + scrollY, 0);
            spr_menuBlank.PaintModule(g, 10, 145, 169 + scrollY, 0);
            int temp = 0;
            drawImageString(g, getString(546), 74, 174 + scrollY - temp, 1, 2, s_confirmIndex == 0 ? 1 : 2);
            drawImageString(g, getString(545), 72 + 94, 174 + scrollY - temp, 1, 2, s_confirmIndex == 1 ? 1 : 2);
        } else {
            spr_menuBlank.PaintModule(g, 10, 100, 169 + scrollY, 0);
            drawImageString(g, getString(300), 120, 174 + scrollY, 1, 2, s_ctrMenu % 9 >= 5 ? 1 : 3);
        }

        String rectW = checkStringDisplayRect(message, 40, 200, false);
        int lines = GetLines(rectW);
        if (lines == 1) {
            drawImageString(g, message, 120, 119 + scrollY, 1, 2, 2);
        } else {
            // swap in the confirm box's own scroll state while drawing its text
            boolean tempScrollBegin = s_isScorllBegin;
            int tempScrollY = s_scrollY;
            int tempScrollTickCount = s_scrollTickCount;
            // On the first frame the text scroll starts from the box's own offset instead of a
            // stale one.
            if (s_firstDrawConfirm) {
                s_confirmScorllY = scrollY;
                s_isConfirmScorllBegin = true;
            }
            s_isScorllBegin = s_isConfirmScorllBegin;
            s_scrollY = s_confirmScorllY;
            s_scrollTickCount = s_confirmScrollTickCount;
            drawScrollText(message, 40, 200, 114 + scrollY, 9, 4, 2);
            s_confirmScorllY = s_scrollY;
            s_scrollY = tempScrollY;
            s_isConfirmScorllBegin = s_isScorllBegin;
            s_isScorllBegin = tempScrollBegin;
            s_confirmScrollTickCount = s_scrollTickCount;
            s_scrollTickCount = tempScrollTickCount;
        }
        // The selection is updated after drawing, so the highlight follows the key one frame
        // later. With two options and no wrap-around, it stays within 0..1.
        if (menustyle == 2) {
            s_confirmIndex = changeSelectNoCircle(64, 4, s_confirmIndex, 2, false);
        }
        s_havaConfirm = true;
    }

    public static void drawConfirmRect(String message, int color, int menustyle, boolean overRect) {
        drawConfirmRect(message, spr_backGround._crt_pal, 0, color, menustyle, overRect);
    }


    /**
     * In states 72 and 68 no confirm box is shown. Key 512 opens the box, which then stays open
     * and blocks other handling until a confirm key arrives.
     */
    private static boolean dealWithConfirm() {
        if (s_curState == 72 || s_curState == 68)
            return false;
        if (haveKeyPressed(512)) {
            s_needDrawConfirm1 = true;
        }
        if (s_needDrawConfirm1) {

            String tempStr = getString(650) + " ";
            if (s_curState == 1048594 || s_curState == 1048587) {
                tempStr += getString(651);
            } else {
                tempStr += getString(652);
            }

            drawConfirmRect(tempStr, -1, 2, true);
            // Mask 8448 covers keys 256 and 8192. Any confirm closes the box, but only choice 0
            // changes data.
            if (haveKeyPressed(8448)) {
                switch (s_confirmIndex) {
                    case 0:
                        s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];

                        if (s_curState == 1048594) {
                            int update = getPlayerAtt(s_selectPlayerIndex, 0);
                            // Clears bit 0x80 of attribute 0 or 1, then reloads the same state so
                            // the list reflects the change. The other states set bit 0x80 of
                            // attribute 0 instead.
                            setPlayerAtt(s_selectPlayerIndex, 0, update & 0x7f);
                            changeMenuState(1048594);
                        } else if (s_curState == 1048587) {
                            int update = getPlayerAtt(s_selectPlayerIndex, 1);
                            setPlayerAtt(s_selectPlayerIndex, 1, update & 0x7f);
                            changeMenuState(1048587);
                        } else {
                            int update = getPlayerAtt(s_selectPlayerIndex, 0);
                            setPlayerAtt(s_selectPlayerIndex, 0, (update & 0x7f) | 0x80);
                        }
                        break;
                }
                s_needDrawConfirm1 = false;
            }
            return true;
        }
        return false;
    }

    /**
     * Choice 0 resets the list and menu positions, rebuilds the youth players for each team and
     * jumps to the first day.
     */
    private static boolean youthPlayerSearchConfirm() {
        if (s_needDrawConfirm) {

            String tempStr = getString(653);

            drawConfirmRect(tempStr, -1, 2, true);
            if (CState.haveKeyPressed(8448)) {
                switch (CState.s_confirmIndex) {
                    case 0:
                        s_selectedIndex = 0;
                        s_playerListBeginIndex = 0;
                        s_menuIndex = 0;
                        s_isSkipToMatch = false;
                        s_beginIndex = 0;

                        getYouthPlayerEachTeam();

                        goTheFirstday();
                        break;
                }
                s_confirmIndex = 0;
                s_needDrawConfirm = false;
                s_updateMenu = true;
            }
            return true;
        }
        return false;
    }

    private static boolean youthPlayerContractConfirm() {
        if (s_needDrawConfirm) {

            String tempStr = getString(654);

            drawConfirmRect(tempStr, -1, 2, true);
            if (CState.haveKeyPressed(8448)) {
                switch (CState.s_confirmIndex) {
                    case 0:
                        int index = 0;
                        int gProDetiveSalary = getPlayerSalary(s_selectPlayerIndex);
                        transferPlayer(s_selectPlayerIndex, 255, s_humanTeamBackUp, 1, 0, (gProDetiveSalary), 1);
                        // Removes the signed player by shifting the rest of the list left one
                        // place. For count 5 and index 1, it copies 3 entries from 2..4 down to
                        // 1..3.
                        System.arraycopy(s_playerListIndex, s_selectFreeSearchPlayerIndex + 1, s_playerListIndex, s_selectFreeSearchPlayerIndex,
                                s_playerListCount - s_selectFreeSearchPlayerIndex - 1);
                        --s_playerListCount;

                        s_selectedIndex = 0;
                        s_playerListBeginIndex = 0;
                        if (s_menuIndex > 0) {
                            s_menuIndex--;
                        }
                        s_beginIndex = 0;

                        s_menuViewMode = 0;

                        // Sets s_selectedIndex to -1 after the reset to 0 above. The yearly reborn
                        // and no-contract counters each drop by one for the signing.
                        s_selectedIndex--;
                        s_rebornPlayerNumThisYear--;
                        s_noContractPlayerNumThisYear--;

                        // If players remain, it returns to the previous state. Once the list is
                        // empty, it does the same first-day reset as the search confirm.
                        if (s_playerListCount > 0) {
                            changeMenuState(s_preState);
                        } else {
                            s_selectedIndex = 0;
                            s_playerListBeginIndex = 0;
                            s_isSkipToMatch = false;
                            s_menuIndex = 0;
                            s_beginIndex = 0;
                            getYouthPlayerEachTeam();
                            goTheFirstday();
                        }
                        break;
                }
                CState.s_confirmIndex = 0;
                s_needDrawConfirm = false;
                s_updateMenu = true;
            }
            return true;
        }
        return false;
    }


	/**
	 * Runs one frame of the formation editor and returns true once the screen should close. Mode
	 * lives in s_editFormationType: 0 selects a row, 1 moves the position, 2 sets the facing.
	 */
	private static boolean drawEditFormation()
	{

		BackUpTeamDataForUse();
		drawTeamBg(true, false, 0);

		if(s_editFormationType !=0)
			s_needNumKey = false;
		drawPlayerGround(0,s_editFormationType == 0,s_editFormationType == 1,s_editFormationType == 2);
		drawPLayerNameInPlayerList(0,11,false);
		s_leftBottomStr = getString(539);
		s_rightBottomStr = getString(213);
		// While the confirm box is up, only its keys are handled. Choosing index 0 resets team
		// data with resetTeamData(2) and exits, and any other choice returns to editing.
		if(s_needDrawConfirm)
		{
			String str = getString(635);
			drawConfirmRect(str,-1,2,true);
			if(haveKeyPressed(8448))
			{
				// Clearing this makes the touch rows register again on the next frame the list is
				// shown.
				b_drawEditFormation_Registered = false;
				s_needDrawConfirm = false;
				if(s_confirmIndex == 0)
				{
					s_confirmIndex = 0;
					s_selectedIndex = 0;
					s_needNumKey = false;
					s_editFormationType = 0;
					resetTeamData(2);
					return true;
				}
				s_confirmIndex = 0;
			}
			return false;
		}
		drawMenuArrow(160,127,50,1);
		drawMenuArrow(160,127,76,0);
		if(!b_drawEditFormation_Registered)
		{
			for(int i = 0;i<11;i++)
			{
				RegisterRectangle(10,65+13*i,86,10,i);
			}
			b_drawEditFormation_Registered = true;
		}
		int i;
		// Only IDs 0 to 10 count as a row. The i < 11 test alone already rules out 1001 to 1003.
		if((i=GetSelectedRectangleID())>-1 && (i<=1000 || i>=1004 )&& i < 11)
		{
			if(i != s_selectedIndex)
				s_selectedIndex = i;
			else
			{
				// touching the selected row again toggles position editing
				keyPressed = 4194304;
				s_editFormationType = (s_editFormationType == 1) ?0:1;
				drawArrow = false;
				drawArrowH = false;
				drawArrowV = false;
			}

		}
		System.out.println("s_selectedIndex==>"+s_selectedIndex);
		CPlayer player = null;
		// The row index is used without a bounds check, so s_selectedIndex must stay within 0 to
		// 10.
		player = CTeam.s_team0.m_players[s_selectedIndex];
		// Mode toggles are allowed only when player.m_court is 0. Pressing the same toggle again
		// goes back to mode 0.
		if(haveKeyPressed(2304) && player.m_court == 0)
		{
			s_editFormationType = (s_editFormationType == 1) ?0:1;
		}
		else if(haveKeyPressed(512) && player.m_court == 0)
		{
			s_editFormationType = (s_editFormationType == 2) ?0:2;
		}
		if(s_editFormationType == 2)
			s_needNumKey = true;

		drawMenuArrow(160,127,50,1);
		drawMenuArrow(160,127,76,0);


		switch(s_editFormationType)
		{
			case 0:
				s_selectedIndex = changeSelect(1,16,s_selectedIndex,11,true);
				break;
			case 1:
				// move the player's formation position within the grid bounds
				if((haveKeyPressed(64) || haveKeyHold(64)) && player.m_formationGridY > -10)
				{
					player.m_formationGridY--;

				}
				else if((haveKeyPressed(1) || haveKeyHold(1)) && player.m_formationGridX < 16)
				{
					player.m_formationGridX++;

				}
				else if((haveKeyPressed(4) || haveKeyHold(4)) && player.m_formationGridY <10)
				{
					player.m_formationGridY++;

				}
				else if((haveKeyPressed(16) || haveKeyHold(16)) && player.m_formationGridX > -16)
				{
					player.m_formationGridX--;
				}

				// The attack and defend columns are always derived from the formation column, so
				// any manual edit to them is overwritten here.
				player.m_attackGridX = player.m_formationGridX + 4;

				if(player.m_role == 1)
				{	
					
					// This shifts X into the 0 to 32 range, scales it, then shifts it back. With X
					// = 4 and role 1, (4 + 16) / 2 - 16 = -6. Integer division truncates toward
					// zero.
					player.m_defendGridX = (player.m_formationGridX + 16) / 2 - 16;
				}	
				else if(player.m_role == 2)
				{	
					
					player.m_defendGridX = (player.m_formationGridX + 16) * 2 / 3 - 16;
				}	
				else if(player.m_role == 3)
				{	
					
					player.m_defendGridX = (player.m_formationGridX + 16) * 3 / 4 - 16;
				}	
				break;
			case 2:
				// number keys pick a facing direction; pressing the opposite one clears it
				if(haveKeyPressed(262144))
				{
					// -1 means no facing is set. The number keys set values 0 to 7, and pressing a
					// key whose value is already stored clears it to -1.
					player.m_towardsGrid = (player.m_towardsGrid == 5)? -1:1;
				}	
				else if(haveKeyPressed(524288))
				{
					player.m_towardsGrid = (player.m_towardsGrid == 6)? -1:2;
				}
				else if(haveKeyPressed(1048576))
				{
					player.m_towardsGrid = (player.m_towardsGrid == 7)? -1:3;
				}
				else if(haveKeyPressed(2097152))
				{
					player.m_towardsGrid = (player.m_towardsGrid == 4)? -1:0;
				}
				else if(haveKeyPressed(8388608))
				{
					player.m_towardsGrid = (player.m_towardsGrid == 0)? -1:4;
				}
				else if(haveKeyPressed(16777216))
				{
					player.m_towardsGrid = (player.m_towardsGrid == 3)? -1:7;
				}
				else if(haveKeyPressed(33554432))
				{
					player.m_towardsGrid = (player.m_towardsGrid == 2)? -1:6;
				}
				else if(haveKeyPressed(67108864))
				{
					player.m_towardsGrid = (player.m_towardsGrid == 1)? -1:5;
				}

				else if(haveKeyPressed(64))
				{	
					// Arrow keys walk the facing value through a fixed ring that includes -1, so
					// -1 can be reached and left by stepping.
					if(player.m_towardsGrid <4 && player.m_towardsGrid > 1)
						player.m_towardsGrid--;
					else if(player.m_towardsGrid >4 && player.m_towardsGrid < 7)
					{
						player.m_towardsGrid++;
					}
					else if(player.m_towardsGrid == 4)
					{
						player.m_towardsGrid = -1;
					}
					else if(player.m_towardsGrid == -1)
					{
						player.m_towardsGrid = 0;
					}
				}
				else if(haveKeyPressed(4))
				{
					if(player.m_towardsGrid <3 && player.m_towardsGrid > 0)
					player.m_towardsGrid++;
					else if(player.m_towardsGrid > 5)
					{
						player.m_towardsGrid--;
					}
					else if(player.m_towardsGrid == 0)
					{	
						player.m_towardsGrid = -1;
					}
					else if(player.m_towardsGrid == -1)
					{
						player.m_towardsGrid = 4;
					}
				}
				else if(haveKeyPressed(1))
				{
					if(player.m_towardsGrid < 6 && player.m_towardsGrid > 3)
					player.m_towardsGrid--;
					else if(player.m_towardsGrid == 7)
					{
						player.m_towardsGrid = 0;
					}
					else if(player.m_towardsGrid == 0)
					player.m_towardsGrid = 1;
					else if(player.m_towardsGrid == 6)
					player.m_towardsGrid = -1;
					else if(player.m_towardsGrid == -1)
					player.m_towardsGrid = 2;
				}
				else if(haveKeyPressed(16))
				{
					if(player.m_towardsGrid < 5 && player.m_towardsGrid > 2)
					player.m_towardsGrid++;
					else if(player.m_towardsGrid == 1)
					{
						player.m_towardsGrid = 0;
					}
					else if(player.m_towardsGrid == 0)
					{
						player.m_towardsGrid = 7;
					}
					else if(player.m_towardsGrid == 2)
					{
						player.m_towardsGrid = -1;
					}
					else if(player.m_towardsGrid == -1)
					player.m_towardsGrid = 6;
				}
				break;
			default:
				break;
		}
		if(haveKeyPressed(4096))
		{	
			b_drawEditFormation_Registered = false;

			// Leaving without a confirm prompt happens only when compareTeamDataChange() is true.
			// Otherwise the confirm dialog is shown on the next frame.
			if(compareTeamDataChange())
			{
				
				s_selectedIndex = 0;
				s_editFormationType = 0;
				resetTeamData(2);
				return true;
			}
			else
			{
				s_needDrawConfirm = true;
				s_needNumKey = false;
				return false;
			}
		}
		else if(haveKeyPressed(8192))
		{

			b_drawEditFormation_Registered = false;
			s_selectedIndex = 0;
			s_needNumKey = false;

			return true;
		}
		return false;
	}

    /**
     * Rectangle ids follow one pattern: row i has label id 1+3i, left arrow 2+3i and right arrow
     * 3+3i. For example, row 6 (free kick) is 19, 20 and 21. The sidp checks further down depend
     * on this pattern.
     */
    private static boolean drawTeamTactic(int paraTeamID) {
        // Touch rectangles are registered only once, while the flag is false. Every exit or
        // confirm path clears both flags, so the next entry registers them again.
        if (!b_TeamTactic_registered) {
            Device.RegisterRectangle(100, 63, 6, 10, 2); //rect for verydefensive
            Device.RegisterRectangle(223, 63, 6, 10, 3); //rect for verySttacking

            Device.RegisterRectangle(100, 78, 6, 10, 5); //rect for pressingtype
            Device.RegisterRectangle(223, 78, 6, 10, 6); //rect for pressingtype

            Device.RegisterRectangle(100, 92, 6, 10, 8); //passing type
            Device.RegisterRectangle(223, 92, 6, 10, 9); //passing type

            Device.RegisterRectangle(100, 105, 6, 10, 11); //Attacking Area
            Device.RegisterRectangle(223, 105, 6, 10, 12); //Attacking Area

            Device.RegisterRectangle(100, 119, 6, 10, 14); //CounterAttack
            Device.RegisterRectangle(223, 119, 6, 10, 15);

            Device.RegisterRectangle(100, 133, 6, 10, 17); //TotalFootball
            Device.RegisterRectangle(223, 133, 6, 10, 18);

            Device.RegisterRectangle(100, 147, 6, 10, 20); //FreeKick
            Device.RegisterRectangle(223, 147, 6, 10, 21);

            Device.RegisterRectangle(100, 161, 6, 10, 23); //CornerKick
            Device.RegisterRectangle(223, 161, 6, 10, 24);

            Device.RegisterRectangle(100, 175, 6, 10, 26); //Penalty
            Device.RegisterRectangle(223, 175, 6, 10, 27);

            Device.RegisterRectangle(100, 190, 6, 10, 29); //Caption
            Device.RegisterRectangle(223, 190, 6, 10, 30);
            Device.RegisterRectangle(79, 269, 53, 10, 12001);
        }
        b_ForSubstituteScreen = true;
        BackUpTeamDataForUse();
        drawTeamBg(true, false, paraTeamID);
        // s_selectedIndex must stay within 0..9, or both lookups go out of range.
        Device.drawStringLines(getString(STR_TEAM_EXPLAIN[TEAM_TACTIC_EXPLAIN[s_selectedIndex]]),
                80, 233, 9, 1, 1, 0, -1);

        if (!Device.s_isPause) {
            Device.drawStringLines(getString(664),
                    80, 270, 9, 1, 1, 0, -1);
        }
        int tempPositionY = 0;
        int tempRectID = 1;
        for (int i = 0; i < 10; i++) {
            int tLen = getImageStringLen(getString(STR_TEAM_TACTIC[i]), 1);
            tempPositionY = 64 + 14 * i;
            drawImageString(g, getString(STR_TEAM_TACTIC[i]), 15, tempPositionY, 1, 1, s_selectedIndex == i ? 1 : 2);
            if (!b_TeamTactic_registered) {
                Device.RegisterRectangle(15, 64 + 14 * i, tLen, 9, tempRectID);
            }
            // Steps by 3 so that each label id sits just before its two arrow ids.
            tempRectID += 3;
        }
        b_PlayerTactic_registered = false;
        b_TeamTactic_registered = true;
        //选择箭头
        drawSmallYellowArrow(162, 64 + (14 * s_selectedIndex), 125);

        //teamMoral
        drawImageString(g, getString(1 + CTeam.s_teams[paraTeamID].m_tacticSelTypeForView),
                165, 64, 1, 2, s_selectedIndex == 0 ? 1 : 2);

        //PressType
        String[] tIndexPressTypeNames = {
            Device.getString(665),
            Device.getString(1207),
            Device.getString(666)
        };
        drawImageString(g, "" + tIndexPressTypeNames[CTeam.s_team0.m_pressType], 165, 78, 1, 2,
                s_selectedIndex == 1 ? 1 : 2);

        //Assist
        drawImageString(g, CTeam.s_teams[paraTeamID].m_passType < 5 ? Device.getString(667)
                : CTeam.s_teams[paraTeamID].m_passType > 9 ? Device.getString(668) : Device.getString(576),
                192, 92, 1, 2, s_selectedIndex == 2 ? 1 : 2);
        // Slider knob x is 118 + 3 * value. Values 0..13 give x from 118 to 157; for example, pass
        // type 7 gives 139.
        spr_MenuView.PaintModule(g, 16, 112, 93, 0);
        spr_MenuView.PaintModule(g, 17, 118 + CTeam.s_teams[paraTeamID].m_passType * 3, 92, 0);

        //AttackArea
        drawImageString(g, CTeam.s_teams[paraTeamID].m_offenceType < 5 ? Device.getString(669)
                : CTeam.s_teams[paraTeamID].m_offenceType > 9 ? Device.getString(670) : Device.getString(576),
                192, 106, 1, 2, s_selectedIndex == 3 ? 1 : 2);
        spr_MenuView.PaintModule(g, 16, 112, 107, 0);
        spr_MenuView.PaintModule(g, 17, 118 + CTeam.s_teams[paraTeamID].m_offenceType * 3, 106, 0);

        //conterAttack
        drawImageString(g, "" + (CTeam.s_teams[paraTeamID].m_isConterAttack ? Device.getString(546) : Device.getString(545)),
                165, 120, 1, 2, s_selectedIndex == 4 ? 1 : 2);

        //TotalFootball
        drawImageString(g, "" + (CTeam.s_teams[paraTeamID].m_isTotalFootBall ? Device.getString(546) : Device.getString(545)),
                165, 134, 1, 2, s_selectedIndex == 5 ? 1 : 2);

        //freeKick
        drawImageString(g, Device.playerName[paraTeamID][Device.s_preSubs[paraTeamID][CTeam.s_teams[paraTeamID].m_freeKickPlayerID]],
                165, 148, 1, 2, s_selectedIndex == 6 ? 1 : 2);

        //cornerKick
        drawImageString(g, Device.playerName[paraTeamID][Device.s_preSubs[paraTeamID][CTeam.s_teams[paraTeamID].m_cornerKickPlayerID]],
                165, 162, 1, 2, s_selectedIndex == 7 ? 1 : 2);

        //penalty
        drawImageString(g, Device.playerName[paraTeamID][Device.s_preSubs[paraTeamID][CTeam.s_teams[paraTeamID].m_penaltyPlayerID]],
                165, 176, 1, 2, s_selectedIndex == 8 ? 1 : 2);

        //captain
        drawImageString(g, Device.playerName[paraTeamID][Device.s_preSubs[paraTeamID][CTeam.s_teams[paraTeamID].m_captainPlayerID]],
                165, 190, 1, 2, s_selectedIndex == 9 ? 1 : 2);
        s_leftBottomStr = Device.getString(539);

        s_rightBottomStr = Device.getString(213);
        // While a confirm box is open, the frame ends here, so no tactic input or row change is
        // handled underneath it.
        if (s_needDrawConfirm) {
            drawConfirmRect(getString(671), -1, 2, true);
            if (Device.haveKeyPressed(8448)) {
                b_PlayerTactic_registered = false;
                b_TeamTactic_registered = false;
                // A confirm index of 0 restores the tactic from the human team backup. Any other
                // value only closes the box.
                if (s_confirmIndex == 0) {
                    Device.initialTeamTactic(paraTeamID, Device.s_humanTeamBackUp);
                }
                s_needDrawConfirm = false;
                s_confirmIndex = 0;
                return false;
            } else {
                return false;
            }
        }
        // Second confirm box, opened on leaving. A confirm index of 0 resets team data and closes
        // the screen. Any other value keeps the screen open.
        if (s_needDrawConfirm1) {
            drawConfirmRect(getString(635), -1, 2, true);
            if (Device.haveKeyPressed(8448)) {
                b_PlayerTactic_registered = false;
                b_TeamTactic_registered = false;
                s_needDrawConfirm1 = false;
                if (s_confirmIndex == 0) {
                    s_selectedIndex = 0;
                    s_confirmIndex = 0;

                    resetTeamData(3);
                    return true;
                } else {
                    s_confirmIndex = 0;
                    return false;
                }
            } else {
                return false;
            }
        }


        sidp = GetSelectedRectangleID();//当前鼠标所在区域

        if (s_selectedIndex == 0) {
            // The first row's value changes inside computeTacticChange, not here.
            CTeam.s_teams[paraTeamID].computeTacticChange();
        } else if (s_selectedIndex == 1) { //Press Type
            int SelectedBak = CTeam.s_teams[paraTeamID].m_pressType;
            int SelectedBak1 = CTeam.s_teams[paraTeamID].m_pressType;  //修改PressingType时将队员及自身的压迫模式进行更改
            // Id 5 steps down and id 6 steps up. The result wraps within 0..2.
            if (sidp == 5) {
                CTeam.s_teams[paraTeamID].m_pressType = Device.changeValueLoop(sidp == 5 ? SelectedBak1 - 1 : SelectedBak1 + 1, 3);
            } else if (sidp == 6) {
                CTeam.s_teams[paraTeamID].m_pressType = Device.changeValueLoop(sidp == 5 ? SelectedBak1 - 1 : SelectedBak1 + 1, 3);
            }
            CTeam.s_teams[paraTeamID].m_pressType = changeSelect(64, 4, CTeam.s_teams[paraTeamID].m_pressType, 3, true);
            // Only players whose press type still equals the old team value follow the new one.
            // Players with their own setting keep it. All 18 squad slots are checked.
            for (int i = 0; i < 18; i++) {
                if (CTeam.s_teams[paraTeamID].m_players[i].m_pressType == SelectedBak) {
                    CTeam.s_teams[paraTeamID].m_players[i].m_pressType = CTeam.s_teams[paraTeamID].m_pressType;
                }
            }
        } else if (s_selectedIndex == 2) { //Assisting Type
            int SelectedBak = CTeam.s_teams[paraTeamID].m_passType;
            int SelectedId = 0;
            // Ids 8 and 9 step the pass type down or up, wrapping within 0..13.
            // changeSelectNoCircle then handles key input without wrapping.
            if (sidp == 8) {
                CTeam.s_teams[paraTeamID].m_passType = Device.changeValueLoop(sidp == 8 ? CTeam.s_teams[paraTeamID].m_passType - 1 : CTeam.s_teams[paraTeamID].m_passType + 1, 14);
            } else if (sidp == 9) {
                CTeam.s_teams[paraTeamID].m_passType = Device.changeValueLoop(sidp == 8 ? CTeam.s_teams[paraTeamID].m_passType - 1 : CTeam.s_teams[paraTeamID].m_passType + 1, 14);
            }
            CTeam.s_teams[paraTeamID].m_passType = changeSelectNoCircle(64, 4, CTeam.s_teams[paraTeamID].m_passType, 14, true);
            for (int i = 0; i < 18; i++) {
                CPlayer player = CTeam.s_teams[paraTeamID].m_players[i];
                if (player.m_passType == SelectedBak) {
                    player.m_passType = CTeam.s_teams[paraTeamID].m_passType;
                    // The effective pass type is updated only for players who accept orders. The
                    // others keep their current real pass type.
                    if (player.m_canAcceptOrder) {
                        player.m_realPassType = player.m_passType;
                    }
                }
            }
        } else if (s_selectedIndex == 3) { //Attacking Type
            // Ids 11 and 12 step the offence type down or up, using the same 0..13 range as pass
            // type.
            if (sidp == 11) {
                CTeam.s_teams[paraTeamID].m_offenceType = Device.changeValueLoop(sidp == 11 ? CTeam.s_teams[paraTeamID].m_offenceType - 1 : CTeam.s_teams[paraTeamID].m_offenceType + 1, 14);
            } else if (sidp == 12) {
                CTeam.s_teams[paraTeamID].m_offenceType = Device.changeValueLoop(sidp == 11 ? CTeam.s_teams[paraTeamID].m_offenceType - 1 : CTeam.s_teams[paraTeamID].m_offenceType + 1, 14);
            }
            CTeam.s_teams[paraTeamID].m_offenceType = changeSelectNoCircle(64, 4, CTeam.s_teams[paraTeamID].m_offenceType, 14, true);
        } else if (s_selectedIndex == 4 && Device.haveKeyPressed(68)
                || (s_selectedIndex == 4 && sidp == 14) || (s_selectedIndex == 4 && sidp == 15)) {
            // Counter attack and total football are mutually exclusive. Switching one on clears
            // the other.
            CTeam.s_teams[paraTeamID].m_isConterAttack = !CTeam.s_teams[paraTeamID].m_isConterAttack;
            if (CTeam.s_teams[paraTeamID].m_isConterAttack) {
                CTeam.s_teams[paraTeamID].m_isTotalFootBall = false;
            }
        } else if (s_selectedIndex == 5 && Device.haveKeyPressed(68)
                || (s_selectedIndex == 5 && sidp == 17) || (s_selectedIndex == 5 && sidp == 18)) {
            CTeam.s_teams[paraTeamID].m_isTotalFootBall = !CTeam.s_teams[paraTeamID].m_isTotalFootBall;
            if (CTeam.s_teams[paraTeamID].m_isTotalFootBall) {
                CTeam.s_teams[paraTeamID].m_isConterAttack = false;
            }
        } else if (s_selectedIndex == 6) {  //freeKick //judge the free kicker whether have red card
            // Repeats until the chosen kicker among the 11 slots does not have a card value of 2,
            // which is the red card case. Skipping these players keeps a sent-off player from
            // being picked.
            do {
                if (sidp == 20) {
                    CTeam.s_teams[paraTeamID].m_freeKickPlayerID = Device.changeValueLoop(sidp == 20 ? CTeam.s_teams[paraTeamID].m_freeKickPlayerID - 1 : CTeam.s_teams[paraTeamID].m_freeKickPlayerID + 1, 11);
                } else if (sidp == 21) {
                    CTeam.s_teams[paraTeamID].m_freeKickPlayerID = Device.changeValueLoop(sidp == 20 ? CTeam.s_teams[paraTeamID].m_freeKickPlayerID - 1 : CTeam.s_teams[paraTeamID].m_freeKickPlayerID + 1, 11);
                }
                CTeam.s_teams[paraTeamID].m_freeKickPlayerID = changeSelect(64, 4, CTeam.s_teams[paraTeamID].m_freeKickPlayerID,
                        11, true);
            } while (CTeam.s_teams[paraTeamID].m_players[CTeam.s_teams[paraTeamID].m_freeKickPlayerID].m_card == 2); //判断是否有红牌
        } else if (s_selectedIndex == 7) { //cornerkick
            // Same rule as the free kick: a corner taker with a card value of 2 is skipped.
            do {
                if (sidp == 23) {
                    CTeam.s_teams[paraTeamID].m_cornerKickPlayerID = Device.changeValueLoop(sidp == 23 ? CTeam.s_teams[paraTeamID].m_cornerKickPlayerID - 1 : CTeam.s_teams[paraTeamID].m_cornerKickPlayerID + 1, 11);
                } else if (sidp == 24) {
                    CTeam.s_teams[paraTeamID].m_cornerKickPlayerID = Device.changeValueLoop(sidp == 23 ? CTeam.s_teams[paraTeamID].m_cornerKickPlayerID - 1 : CTeam.s_teams[paraTeamID].m_cornerKickPlayerID + 1, 11);
                }
                CTeam.s_teams[paraTeamID].m_cornerKickPlayerID = changeSelect(64, 4, CTeam.s_teams[paraTeamID].m_cornerKickPlayerID,
                        11, true);
            } while (CTeam.s_teams[paraTeamID].m_players[CTeam.s_teams[paraTeamID].m_cornerKickPlayerID].m_card == 2);
        } else if (s_selectedIndex == 8) {//penalty
            // Same rule as the free kick: a penalty taker with a card value of 2 is skipped.
            do {
                if (sidp == 26) {
                    CTeam.s_teams[paraTeamID].m_penaltyPlayerID = Device.changeValueLoop(sidp == 26 ? CTeam.s_teams[paraTeamID].m_penaltyPlayerID - 1 : CTeam.s_teams[paraTeamID].m_penaltyPlayerID + 1, 11);
                } else if (sidp == 27) {
                    CTeam.s_teams[paraTeamID].m_penaltyPlayerID = Device.changeValueLoop(sidp == 26 ? CTeam.s_teams[paraTeamID].m_penaltyPlayerID - 1 : CTeam.s_teams[paraTeamID].m_penaltyPlayerID + 1, 11);
                }
                CTeam.s_teams[paraTeamID].m_penaltyPlayerID = changeSelect(64, 4, CTeam.s_teams[paraTeamID].m_penaltyPlayerID,
                        11, true);
            } while (CTeam.s_teams[paraTeamID].m_players[CTeam.s_teams[paraTeamID].m_penaltyPlayerID].m_card == 2);
        } else if (s_selectedIndex == 9) {
            // The captain choice wraps over the 11 slots and has no card check.
            if (sidp == 29) {
                CTeam.s_teams[paraTeamID].m_captainPlayerID = Device.changeValueLoop(sidp == 29 ? CTeam.s_teams[paraTeamID].m_captainPlayerID - 1 : CTeam.s_teams[paraTeamID].m_captainPlayerID + 1, 11);
            } else if (sidp == 30) {
                CTeam.s_teams[paraTeamID].m_captainPlayerID = Device.changeValueLoop(sidp == 29 ? CTeam.s_teams[paraTeamID].m_captainPlayerID - 1 : CTeam.s_teams[paraTeamID].m_captainPlayerID + 1, 11);
            }
            CTeam.s_teams[paraTeamID].m_captainPlayerID = changeSelect(64, 4, CTeam.s_teams[paraTeamID].m_captainPlayerID,
                    11, true);
        }


        // A tap on the bottom hint area is turned into key 512, so touch and key open the same
        // confirm box.
        if (sidp == 12001) {//详细说明
            keyPressed = 512;
        }
        // The restore confirm box is offered only when the game is not paused. This matches the
        // hint text drawn above.
        if (Device.haveKeyPressed(512) && !Device.s_isPause) {

            s_needDrawConfirm = true;
        }
        // Leaving through key 4096 closes the screen at once when compareTeamDataChange returns
        // true. Otherwise it asks for confirmation first.
        if (Device.haveKeyPressed(4096)) {//判断球队战术是否发生改变
            b_PlayerTactic_registered = false;
            b_TeamTactic_registered = false;
            if (compareTeamDataChange()) {
                s_selectedIndex = 0;
                resetTeamData(3);
                return true;
            } else {
                s_needDrawConfirm1 = true;
            }
        } else if (Device.haveKeyPressed(8192)) {
            b_PlayerTactic_registered = false;
            b_TeamTactic_registered = false;
            s_selectedIndex = 0;
            return true;
        }
        // A tap on a row label (id 1+3i) selects row i.
        if (sidp == 1) {//一般性战术
            if (s_selectedIndex != 0) {
                s_selectedIndex = 0;
            }
        } else if (sidp == 4) {
            if (s_selectedIndex != 1) {
                s_selectedIndex = 1;
            }
        } else if (sidp == 7) {
            if (s_selectedIndex != 2) {
                s_selectedIndex = 2;
            }
        } else if (sidp == 10) {
            if (s_selectedIndex != 3) {
                s_selectedIndex = 3;
            }
        } else if (sidp == 13) {
            if (s_selectedIndex != 4) {
                s_selectedIndex = 4;
            }
        } else if (sidp == 16) {
            if (s_selectedIndex != 5) {
                s_selectedIndex = 5;
            }
        } else if (sidp == 19) {
            if (s_selectedIndex != 6) {
                s_selectedIndex = 6;
            }
        } else if (sidp == 22) {
            if (s_selectedIndex != 7) {
                s_selectedIndex = 7;
            }
        } else if (sidp == 25) {
            if (s_selectedIndex != 8) {
                s_selectedIndex = 8;
            }
        } else if (sidp == 28) {
            if (s_selectedIndex != 9) {
                s_selectedIndex = 9;
            }
        }
        // Key navigation over the 10 rows runs after any touch selection, so both can change the
        // row in the same frame.
        s_selectedIndex = changeSelect(1, 16, s_selectedIndex, 10, true);
        System.out.println("s_selectedIndex : "+s_selectedIndex);
        return false;
    }

    /**
     * Draws and runs one frame of the player tactic screen for the given team. Returns true when
     * the screen should close, false to stay.
     */
    private static boolean drawPlayerTactic(int team) {
        // Touch rectangles are registered only on the first frame after a reset of this flag; IDs
        // 2/3, 5/6 ... 20/21 are the left/right arrows for rows 0 to 6, and 12000/12001 are the
        // bottom explanation and button areas.
        if (!b_PlayerTactic_registered) {
            ClearRegisteredTouchScreenRectangles();
            RegisterRectangle(100, 79, 6, 9, 2); //left
            RegisterRectangle(223, 79, 6, 9, 3); //right
            RegisterRectangle(100, 96, 6, 9, 5); //left
            RegisterRectangle(223, 96, 6, 9, 6); //right
            RegisterRectangle(100, 112, 6, 9, 8); //left
            RegisterRectangle(223, 112, 6, 9, 9); //right
            RegisterRectangle(100, 128, 6, 9, 11); //left
            RegisterRectangle(223, 128, 6, 9, 12); //right
            RegisterRectangle(100, 144, 6, 9, 14); //left
            RegisterRectangle(223, 144, 6, 9, 15); //right
            RegisterRectangle(100, 161, 6, 9, 17); //left
            RegisterRectangle(223, 161, 6, 9, 18); //right
            RegisterRectangle(100, 176, 6, 9, 20); //left
            RegisterRectangle(223, 176, 6, 9, 21); //right
            RegisterRectangle(45, 219, 186, 10, 12000);
            RegisterRectangle(79, 269, 53, 10, 12001);
        }
        b_ForSubstituteScreen = true;
        // Snapshot is taken only once per edit session, so changes made on earlier frames are
        // compared against the entry state.
        BackUpTeamDataForUse();
        drawTeamBg(true, false, team);
        if (s_isChangetoPlayerTactic) {
            drawStringLines(getString(STR_TEAM_EXPLAIN[17]), 120, 220, 9, 1, 2, 1, -1);
        }
        drawStringLines(getString(STR_TEAM_EXPLAIN[PLAYER_TACTIC_EXPLAIN[s_selectedIndex]]), 80, 233, 9, 1, 1, 0, -1);
        //---bottom-----------------------------------------------
        if (!s_isPause) {
            drawStringLines(getString(664), 80, 270, 9, 1, 1, 0, -1);
        }
        for (int i = 0, j = 1; i < 7; i++, j += 3) {
            drawImageString(g, getString(STR_PLAYER_TACTIC[i]), 15, 80 + 16 * i, 1, 1, (s_selectedIndex == i) ? 1 : 2);
            if (!b_PlayerTactic_registered) {
                // Row label IDs are 1, 4, 7 ... 19, one below each row's left arrow ID.
                RegisterRectangle(15, 80 + 16 * i, getImageStringLen(getString(STR_PLAYER_TACTIC[i]), 1), 9, j);
            }
        }
        b_PlayerTactic_registered = true;
        // Clearing the other screen's flag makes the team tactic screen re-register its rectangles
        // when it is shown next.
        b_TeamTactic_registered = false;
        drawSmallYellowArrow(162, 80 + 16 * s_selectedIndex, 125);
        // in the match s_preSubs holds the slot of the player in each place; before it the place is his slot to be
        CPlayer player = CTeam.s_teams[team].m_players[s_isPause || gameStatus == 4 ? Device.s_preSubs[team][s_basicSettingPlayerID] : s_basicSettingPlayerID];
        String[] role = new String[]{
            (player.m_role == 0) ? getString(646) : (player.m_role == 1) ? getString(647) : (player.m_role == 2) ? getString(648) : getString(649)
        };
        drawImageString(g, role[0] + "  " + Device.playerName[team][Device.s_preSubs[team][s_basicSettingPlayerID]], 165, 80, 1, 2, (s_selectedIndex == 0) ? 1 : 2);
        String[] nameStr = new String[]{getString(665), getString(1207), getString(666)};
        drawImageString(g, "" + nameStr[player.m_pressType], 165, 80 + 16, 1, 2, (s_selectedIndex == 1) ? 1 : 2);
        // passType 0 to 4, 5 to 9 and 10 to 14 each pick one of three labels; the marker moves 3
        // pixels per step.
        drawImageString(g, (player.m_passType < 5) ? getString(667) : (player.m_passType > 9) ? getString(668) : getString(576), 192, 80 + 16 + 16, 1, 2, (s_selectedIndex == 2) ? 1 : 2);

        spr_MenuView.PaintModule(g, 16, 112, 80 + 16 + 16 + 1, 0);
        spr_MenuView.PaintModule(g, 17, 112 + 6 + player.m_passType * 3, 80 + 16 + 16, 0);

        nameStr = new String[]{getString(678), getString(576), getString(679)};
        drawImageString(g, "" + nameStr[player.m_forwardType], 165, 80 + 16 * 3, 1, 2, (s_selectedIndex == 3) ? 1 : 2);
        drawImageString(g, "" + ((player.m_longShotType) ? getString(679) : getString(576)), 165, 80 + 16 * 4, 1, 2, (s_selectedIndex == 4) ? 1 : 2);
        drawImageString(g, "" + ((player.m_throughBallType) ? getString(679) : getString(576)), 165, 80 + 16 * 5, 1, 2, (s_selectedIndex == 5) ? 1 : 2);
        drawImageString(g, "" + ((player.m_controlBallType) ? getString(679) : getString(576)), 165, 80 + 16 * 6, 1, 2, (s_selectedIndex == 6) ? 1 : 2);
        if (s_needDrawConfirm) {
            drawConfirmRect(getString(671), -1, 2, true);
            if (haveKeyPressed(8448)) {
                b_TeamTactic_registered = false;
                b_PlayerTactic_registered = false;
                // Confirm index 0 accepts; only then are this team's player tactics reset to
                // defaults.
                if (s_confirmIndex == 0) {
                    initialPlayerTactic(team);
                }
                s_needDrawConfirm = false;
                s_confirmIndex = 0;
                return false;
            }
            return false;
        }
        if (s_needDrawConfirm1) {
            drawConfirmRect(getString(635), -1, 2, true);
            if (haveKeyPressed(8448)) {
                b_TeamTactic_registered = false;
                b_PlayerTactic_registered = false;
                s_needDrawConfirm1 = false;
                // Accepting the discard restores only the player tactic block (focus 4) from the
                // backup before leaving.
                if (s_confirmIndex == 0) {
                    s_confirmIndex = 0;
                    s_selectedIndex = 0;
                    CState.resetTeamData(4);
                    return true;
                }
                s_confirmIndex = 0;
                return false;
            }
            return false;
        }
        //---bottom-----------------------------------------------
        s_leftBottomStr = getString(539);
        s_rightBottomStr = getString(213);
        sidp = GetSelectedRectangleID();
        if (s_selectedIndex == 0) {
            if (sidp == 2 || sidp == 3) {
                if (sidp == 2) {
                    s_basicSettingPlayerID--;
                } else {
                    s_basicSettingPlayerID++;
                }
                // Player selection wraps over the 11 starting players.
                s_basicSettingPlayerID = changeValueLoop(s_basicSettingPlayerID, 11);
            }
            s_basicSettingPlayerID = changeSelect(64, 4, s_basicSettingPlayerID, 11, true);
        } else if (s_selectedIndex == 1) {
            if (sidp == 5 || sidp == 6) {
                if (sidp == 5) {
                    player.m_pressType--;
                } else {
                    player.m_pressType++;
                }
                player.m_pressType = changeValueLoop(player.m_pressType, 3);
            }
            player.m_pressType = changeSelect(64, 4, player.m_pressType, 3, true);
        } else if (s_selectedIndex == 2) {
            // Pass type is clamped to 0 to 14 rather than wrapped: the arrows act only when a step
            // stays in range.
            if (sidp == 8 && player.m_passType > 0) {
                if (sidp == 8) {
                    player.m_passType--;
                } else {
                    player.m_passType++;
                }
                player.m_passType = changeValueLoop(player.m_passType, 14);
            } else if (sidp == 9 && player.m_passType < 14) {
                if (sidp == 8) {
                    player.m_passType--;
                } else {
                    player.m_passType++;
                }
                player.m_passType = changeValueLoop(player.m_passType, 14);
            }
            player.m_passType = changeSelectNoCircle(64, 4, player.m_passType, 14, true);
        } else if (s_selectedIndex == 3) {
            if (sidp == 11 || sidp == 12) {
                if (sidp == 11) {
                    player.m_forwardType--;
                } else {
                    player.m_forwardType++;
                }
                player.m_forwardType = changeValueLoop(player.m_forwardType, 3);
            }
            player.m_forwardType = changeSelect(64, 4, player.m_forwardType, 3, true);
        } else if (haveKeyPressed(68) || sidp == 14 || sidp == 15 || sidp == 17 || sidp == 18 || sidp == 20 || sidp == 21) {
            if (s_selectedIndex == 4) {
                player.m_longShotType = !player.m_longShotType;
            } else if (s_selectedIndex == 5) {
                player.m_throughBallType = !player.m_throughBallType;
            } else if (s_selectedIndex == 6) {
                player.m_controlBallType = !player.m_controlBallType;
            }
        }
        // Touch on the bottom areas is mapped onto key codes so the key handling below treats both
        // alike.
        if (sidp == 12001) {
            keyPressed = 512;
        }
        if (sidp == 12000) {
            keyPressed = 2048;
        }
        // The reset-to-default confirm cannot be opened while paused.
        if (haveKeyPressed(512) && !s_isPause) {
            s_needDrawConfirm = true;
        }
        if (haveKeyPressed(4096)) {
            // Unchanged data leaves directly; any edit instead raises the second confirm dialog
            // before discarding.
            if (compareTeamDataChange()) {
                b_PlayerTactic_registered = false;
                b_TeamTactic_registered = false;
                s_selectedIndex = 0;
                resetTeamData(4);
                return true;
            }
            s_needDrawConfirm1 = true;
        } else if (haveKeyPressed(8192)) {
            b_TeamTactic_registered = false;
            b_PlayerTactic_registered = false;
            s_selectedIndex = 0;
            return true;
        }
        // Touching a row label moves the selection to that row.
        if (sidp == 1) {
            if (s_selectedIndex != 0) {
                s_selectedIndex = 0;
            }
        } else if (sidp == 4) {
            if (s_selectedIndex != 1) {
                s_selectedIndex = 1;
            }
        } else if (sidp == 7) {
            if (s_selectedIndex != 2) {
                s_selectedIndex = 2;
            }
        } else if (sidp == 10) {
            if (s_selectedIndex != 3) {
                s_selectedIndex = 3;
            }
        } else if (sidp == 13) {
            if (s_selectedIndex != 4) {
                s_selectedIndex = 4;
            }
        } else if (sidp == 16) {
            if (s_selectedIndex != 5) {
                s_selectedIndex = 5;
            }
        } else if (sidp == 19) {
            if (s_selectedIndex != 6) {
                s_selectedIndex = 6;
            }
        }
        // Vertical navigation wraps over the 7 rows.
        s_selectedIndex = changeSelect(1, 16, s_selectedIndex, 7, true);
        return false;
    }

    private static void BackUpTeamDataForUse() {
        if (!s_hasBackUp) {
            BackUpTeamData(s_tmp_team_data);
        }
    }

    // Layout: 30 substitution slots, formation, 11 x (towards, gridX, gridY), 11 team tactic values, 11 x 6 player tactic values
    private static void BackUpTeamData(byte[] data) {
        // Setting this before any write means later BackUpTeamDataForUse calls skip the snapshot,
        // so s_tmp_team_data keeps the state from the first entry; the compare call also sets it.
        s_hasBackUp = true;
        int cur = 0;
        CTeam tt = CTeam.s_team0;
        for (int i = 0; i < 30; i++) {
            data[cur++] = Device.s_preSubs[0][i];
        }
        data[cur++] = (byte) Device.Team0selForm;
        for (int i = 0; i < 11; i++) {
            data[cur++] = (byte) tt.m_players[i].m_towardsGrid;
            data[cur++] = (byte) tt.m_players[i].m_formationGridX;
            data[cur++] = (byte) tt.m_players[i].m_formationGridY;
        }
        data[cur++] = (byte) tt.m_tacticSelType;
        data[cur++] = (byte) tt.m_tacticSelTypeForView;
        data[cur++] = (byte) tt.m_pressType;
        data[cur++] = (byte) tt.m_passType;
        data[cur++] = (byte) tt.m_offenceType;
        data[cur++] = (byte) (tt.m_isConterAttack?1:0);
        data[cur++] = (byte) (tt.m_isTotalFootBall?1:0);
        data[cur++] = (byte) tt.m_freeKickPlayerID;
        data[cur++] = (byte) tt.m_cornerKickPlayerID;
        data[cur++] = (byte) tt.m_penaltyPlayerID;
        data[cur++] = (byte) tt.m_captainPlayerID;

        for (int i = 0; i < 11; i++) {
            CPlayer player = tt.m_players[i];
            data[cur++] = (byte) player.m_pressType;
            data[cur++] = (byte) player.m_passType;
            data[cur++] = (byte) player.m_forwardType;
            data[cur++] = (byte) (player.m_longShotType ? 1 : 0);
            data[cur++] = (byte) (player.m_throughBallType ? 1 : 0);
            data[cur++] = (byte) (player.m_controlBallType ? 1 : 0);
        }
    }

    private static boolean compareTeamDataChange() {
        BackUpTeamData(s_tmp_team_data_compare);
        int i = 0;
        // Walks the fresh snapshot against the stored backup byte by byte; i stops at the first
        // mismatch or at the array length.
        while (i != s_tmp_team_data_compare.length && s_tmp_team_data_compare[i] == s_tmp_team_data[i]) {
            i++;
        }
        // Returns true when nothing changed, so callers read true as "no edits to confirm" and
        // leave at once.
        if (i == s_tmp_team_data_compare.length) {
            return true;
        }
        return false;
    }

    private static void resetTeamData(int focus) {
        int cur = 0;
        CTeam tt = CTeam.s_team0;
        switch (focus) {
            case 0:
                // swap players back until every slot matches the backup
                for (int i = 0; i != 30;) {
                    if (s_tmp_team_data[i] != Device.s_subs[0][i]) {
                        int nextIndex = 0;
                        // Looks up where the player now in slot i sits in the backup; if not
                        // found, nextIndex ends at 30 and is still passed on.
                        while (nextIndex < 30 && Device.s_subs[0][i] != s_tmp_team_data[nextIndex]) {
                            nextIndex++;
                        }
                        changePlayerInMenu(0, i, nextIndex, 10);
                    }
                    if (s_tmp_team_data[i] == Device.s_subs[0][i]) {
                        i++;
                    }
                }
                System.arraycopy(s_tmp_team_data, 0, Device.s_preSubs[0], 0, 30);
                System.arraycopy(s_tmp_team_data, 0, Device.s_subs[0], 0, 30);
                if (!s_isPause) {
                    // The first-substitution list is only restored outside a pause.
                    System.arraycopy(s_tmp_team_data, 0, Device.s_firstSubs[0], 0, 30);
                }

                checkPlayerChange();
                break;
            case 1:
                if (Device.Team0selForm != s_tmp_team_data[30]) {
                    Device.Team0selForm = s_tmp_team_data[30];
                    tt.loadFormation(Device.Team0selForm);
                }
                break;
            case 2:
                // Offset 31 follows the 30 substitution slots and the formation byte; each player
                // then takes 3 bytes, so this block spans 31 to 63.
                cur = 31;
                for (int i = 0; i < 11; i++) {
                    CPlayer player = tt.m_players[i];
                    player.m_towardsGrid = s_tmp_team_data[cur++];
                    player.m_formationGridX = s_tmp_team_data[cur++];
                    player.m_formationGridY = s_tmp_team_data[cur++];
                    player.m_attackGridX = player.m_formationGridX + 4;
                    if (player.m_role == 1) {
                        // Defend position is pulled toward a grid origin of -16 by role: role 1
                        // halves the distance, role 2 keeps two thirds, role 3 three quarters.
                        // With formationGridX 8: role 1 gives 24/2-16 = -4, role 2 gives 48/3-16 =
                        // 0, role 3 gives 72/4-16 = 2. Other roles keep their previous
                        // defendGridX.
                        player.m_defendGridX = (player.m_formationGridX + 16) / 2 - 16;
                    } else if (player.m_role == 2) {
                        player.m_defendGridX = (player.m_formationGridX + 16) * 2 / 3 - 16;
                    } else if (player.m_role == 3) {
                        player.m_defendGridX = (player.m_formationGridX + 16) * 3 / 4 - 16;
                    }
                }
                break;
            case 3:
                // Offsets 64 to 74 hold the 11 team tactic values written by BackUpTeamData after
                // the 33 position bytes (31 + 33 = 64).
                tt.m_tacticSelType = s_tmp_team_data[64];
                tt.m_tacticSelTypeForView = s_tmp_team_data[65];
                tt.m_pressType = s_tmp_team_data[66];
                tt.m_passType = s_tmp_team_data[67];
                tt.m_offenceType = s_tmp_team_data[68];
                tt.m_isConterAttack = s_tmp_team_data[69] == 1;
                tt.m_isTotalFootBall = s_tmp_team_data[70] == 1;
                tt.m_freeKickPlayerID = s_tmp_team_data[71];
                tt.m_cornerKickPlayerID = s_tmp_team_data[72];
                tt.m_penaltyPlayerID = s_tmp_team_data[73];
                tt.m_captainPlayerID = s_tmp_team_data[74];
                break;
            case 4:
                // Offset 75 starts the 11 x 6 player tactic bytes, so the full layout needs
                // s_tmp_team_data of at least 141 bytes.
                cur = 75;
                for (int i = 0; i < 11; i++) {
                    CPlayer player = tt.m_players[i];
                    player.m_pressType = s_tmp_team_data[cur++];
                    player.m_passType = s_tmp_team_data[cur++];
                    player.m_forwardType = s_tmp_team_data[cur++];
                    player.m_longShotType = s_tmp_team_data[cur++] == 1;
                    player.m_throughBallType = s_tmp_team_data[cur++] == 1;
                    player.m_controlBallType = s_tmp_team_data[cur++] == 1;
                }
                break;
            default:
                break;
        }
    }


	/**
	 * Returns true when the formation screen should close (saved, reset or left); false keeps it
	 * open for another frame.
	 */
	private static boolean drawFormation(int bTeamEdit){
		BackUpTeamDataForUse();
		drawTeamBg(true, false, -1);
		drawPlayerGround(bTeamEdit, false, false, false);

		Device.drawStringLines(Device.getString(STR_TEAM_EXPLAIN[1]), 80, 246, 9, 1, 1, 0, -1);
		
		// Touch selection is ignored while any confirm box is up. Tapping the row that is already
		// selected acts as the confirm key 0x100.
		if(s_needDrawConfirm == false && s_needDrawConfirm1 == false && s_needDrawConfirm2 == false && s_needDrawConfirm3 == false){
			System.out.println("s_selectedIndex: " + s_selectedIndex);
			int id = Device.GetSelectedRectangleID();
	        if(id > -1){

	        	if(s_selectedIndex == id-1){
	        		keyPressed = 0x100;
	        	}
	        	else{
			        s_selectedIndex = id-1;
			        // Each formation group holds three sub-formations, so group i starts at index
			        // i*3.
			        Team0selForm = s_selectedIndex * 3;
			        CTeam.s_team0.loadFormation(Team0selForm);
	        	}
	        }
		}
			if(s_isDisplaySubFormation == -1){
				
				byte[] temp = new byte[5];
				// Formation records are 67 bytes long. The label is made from bytes 1.. of the
				// record with '-' between them. Example: 5 slots give "a-b-c".
				int n = s_nFormations/3;
				int rectID = 1;
				for(int i = 0;i < n ;i++){

					for(int j = 0;j < temp.length ;j++){
						
						if((j&0x01) == 1 ){
							temp[j] = '-';
						}
						else{ temp[j] = s_formation[67*(i*3)+1+j/2]; }
						
					}
					
					drawImageString(g, new String(temp), 54, 64 + 17 * i, 1, 2, s_selectedIndex == i ? 1 : 2);
					// Touch rectangles are registered once, then the flag is cleared whenever the
					// list changes, so they get rebuilt for the new rows.
					if(registerTeamFormation == false){
						int sw = Device.getImageStringLen(new String(temp), 1);
						Device.RegisterRectangle(54-sw/2, 64 + 17 * i, sw, 9, rectID);
					}
					
					rectID++;
					
				}
				
				registerTeamFormation = true;
				if(s_needDrawConfirm == false){
				
					s_selectedIndex = changeSelect(1, 16, s_selectedIndex, n, true);
					if(Device.haveKeyPressed(256)){
						registerTeamFormation = false;
						s_isDisplaySubFormation = s_selectedIndex;
						// Entering a group moves the cursor to the sub-formation currently in use,
						// which is Team0selForm mod 3.
						s_selectedIndex = Team0selForm%3;
					}
					else if(Device.haveKeyPressed(17)){
						Team0selForm = s_selectedIndex * 3;
				        CTeam.s_team0.loadFormation(Team0selForm);
					}
				}
			}
			else{			// 选择子集阵型
				byte[] temp = new byte[7];
				int n = 3;
				int rectID = 1;
				for(int i = 0;i < n ;i++){

					for(int j = 0;j < temp.length ;j++){
						
						if((j&0x01) == 1 ){
							// In the 7-byte sub-formation label, slot 5 is a space rather than
							// '-'.
							if (j == 5) {
								temp[j] = ' ';
							}
							else
								temp[j] = '-';
						}
						else{ temp[j] = s_formation[67*(s_isDisplaySubFormation*3+i)+1+j/2]; }
						
					}
					
					drawImageString(g, new String(temp), 54, 90 + 30 * i, 1, 2, s_selectedIndex == i ? 1 : 2);
					if(registerTeamFormation == false){
						int sw = Device.getImageStringLen(new String(temp), 1);
						Device.RegisterRectangle(54-sw/2, 90 + 30 * i, sw, 9, rectID);
					}
					
					rectID++;
					
				}
				
				registerTeamFormation = true;
				if(s_needDrawConfirm == false){
				
					s_selectedIndex = changeSelect(1, 16, s_selectedIndex, n, true);
					if(Device.haveKeyPressed(256)){
						registerTeamFormation = false;
						s_selectedIndex = s_isDisplaySubFormation;
						s_isDisplaySubFormation = -1;
					}
					else if(Device.haveKeyPressed(17)){
						Team0selForm = s_isDisplaySubFormation * 3 + s_selectedIndex;
						CTeam.s_team0.loadFormation(Team0selForm);
					}
				}
			}
		s_leftBottomStr = Device.getString(539);
		s_rightBottomStr = Device.getString(213);
		if(s_needDrawConfirm){
			String msg;
			msg = Device.getString(635);
			drawConfirmRect(msg, -1, 2, true);
			if (Device.haveKeyPressed(8448))
			{
				registerTeamFormation = false;
				s_needDrawConfirm = false;
				// Confirm index 0 discards the changes: it restores the backed-up team data and
				// resets the cursor before closing.
				if (s_confirmIndex == 0){
					s_confirmIndex = 0;
					s_selectedIndex = 0;
					s_beginIndex = 0;
					s_isDisplaySubFormation = -1; // 阵型
					resetTeamData(1);
					return true;
				}
				else{
					s_confirmIndex = 0;
					return false;
				}
			} 
		}
		
		else if(Device.haveKeyPressed(4096)){
			registerTeamFormation = false;
			// The screen closes without asking only when editing or when compareTeamDataChange
			// reports true; otherwise a confirm box opens first.
			if(bTeamEdit != 0 || compareTeamDataChange() == true){
				s_selectedIndex = 0; s_beginIndex = 0; s_isDisplaySubFormation = -1; // 阵型
				return true;
			}
			else{ s_needDrawConfirm = true;}
		}
		else if(Device.haveKeyPressed(8192)){
			registerTeamFormation = false;
			s_selectedIndex = 0;
			return true;
		}			
		return false;
	}

	private static void drawLevel5State(){
		int k;
		switch (s_curState) {
		case 512:
			drawBackGround(3, false);
			CountForParentStates = 6;
			Device.s_updateMenu = true;
			drawBackGround(3, false);
	        drawSelectMenu(814, 6, 0);
	        drawGirlHelp(Device.getString(456 + s_menuIndex));
			
			checkMenuItemClicked();
			s_menuIndex = changeSelect(1, 16, s_menuIndex, 6, true);
			if (haveKeyPressed(8448)) {
				ReadyForNextRegistration();
				switch (s_menuIndex) {
				case 0:
					s_mySelectPlayerList = 0;
					changeMenuState(513);
					break;
				case 1:
					changeMenuState(514);
					if(s_isDisplaySubFormation == -1){
						s_selectedIndex = Team0selForm / 3;
					}
					else{
						s_selectedIndex = Team0selForm % 3;
					}
					// Keeps s_beginIndex within s_nFormations-11 so that the scrolled window does
					// not run past the last formation.
					if(Team0selForm > s_nFormations - 10 - 1) s_beginIndex = s_nFormations - 10 - 1;
					break;
				case 2:
					changeMenuState(518);
					break;
				case 3:
					changeMenuState(515);
					break;
				case 4:						
					changeMenuState(516);
					break;
				case 5:
					if(s_TrainingStep == 8){ s_TrainingStep = 9;}
					loadTrainingData();
					changeMenuState(65538);
					break;
				}
			}
			else if (haveKeyPressed(4096)) {
				ReadyForNextRegistration();
				changeMenuState(134);
			}
			break;
		case 513:
			if (drawPlayerList(0)) {
				// 按当前顺序暂存球员编号
				short[] selplayers = new short[30];
				for (k = 0; k < s_teamPlayerNum[0]; k++) {
		        	// Each team record is 64 bytes of big-endian player ids, 2 bytes per slot, so
		        	// the buffer of 30 assumes s_teamPlayerNum[0] stays at 30 or below.
		        	selplayers[k] = readShort_big(s_rsTeamInfo, s_humanTeamBackUp * 64 + (s_firstSubs[0][k] << 1));
				}
				for (k = 0; k < s_teamPlayerNum[0]; k++) {
					s_subs[0][k] = s_preSubs[0][k] = s_firstSubs[0][k] = (byte)k;
				}
				resetBufferIndex(s_rsTeamInfo);
				op_offset = s_humanTeamBackUp * 64;
				for (k = 0; k < s_teamPlayerNum[0]; k++) {
	        		writeShort(selplayers[k]);
				}
				loadTeam(0, s_humanTeamBackUp, 0);
				changeMenuState(512);
				clearBufferIndex();
			} 
			break;
		case 516:
			if(drawPlayerTactic(0)) {
				saveMyTeamTactic(s_curState);
				changeMenuState(512);
			}
			break;		
		case 514:
			if(drawFormation(0)) {
				saveMyTeamTactic(s_curState);
				// A formation change also saves the state used by the edit-formation screen (518).
				saveMyTeamTactic(518);
				changeMenuState(512);
			}
			break;	
		case 515:
			if(drawTeamTactic(0)) {
				saveMyTeamTactic(s_curState);
				changeMenuState(512);
			}
			break;	
		case 518:
			if(drawEditFormation()) {
				saveMyTeamTactic(s_curState);
				changeMenuState(512);
			}
			break;	

		}
	}

	private static void drawLevel12State(){
        switch (s_curState) {
		case 65538:
			s_leftBottomStr = Device.getString(539);
			s_rightBottomStr = Device.getString(213);

			if(Device.s_isDrawPlayerTrainingPlan){
				Device.drawPlayerTrainingPlan();
			}
			else{
				Device.drawTrainingPlan();
			}

			if (Device.haveKeyPressed(512)) {
				Device.s_isDrawPlayerTrainingPlan = !Device.s_isDrawPlayerTrainingPlan;
				if(Device.s_isDrawPlayerTrainingPlan){	
					s_selectedIndex = 0; s_beginIndex = 0;
				}
				else{
					// The card grid has 6 columns, so row r, column c maps to index r*6+c.
					s_selectedIndex = s_cardRowIndex * 6 + s_cardColumnIndex;
				}
			} 
			else if (haveKeyPressed(8192) && s_isDrawSelectCard) {
				
			}
			else if (haveKeyPressed(8192)) {
				s_cardColumnIndex = 0;
				s_cardRowIndex = 0;
				s_selectedIndex = 0; s_beginIndex = 0;
				s_isDrawPlayerTrainingPlan = false;
				s_isDrawSelectCard = false;
				s_isDrawHistogram = false;
				
				saveMyTeamInfo();
				changeMenuState(512);
                
                freeTrainingData();				
				
			} 
			if(haveKeyPressed(12288)){
				spr_MenuTrainingCards = null;
			}

			break;
		}
	}

private static void drawLevel13State() {
		
		if(s_curState == 131072 || s_curState == 131073) {
			Device.s_updateMenu = true;
		}
			
        drawBackGround(0, false);
		
        switch (s_curState) {
			
            case 131072:
            	CountForParentStates = 5;
				drawGirlHelp(Device.getString(440 + s_menuIndex));
				
	        	Device.drawImageString(g, "" + Device.getPlayerName(s_selectPlayerIndex), 120, 48, 0, 2, 1);
	     
	        	int contractFlag = Device.getTransferType(s_selectPlayerIndex);
		        // Transfer type bits: bit 0 allows transfer, bit 1 allows sale, bit 3 locks the
		        // menu to its first item.
		        boolean isTransferLicence = (contractFlag & 1) != 0;

		        drawMenuItem(Device.getString(169), 32, 80, s_menuIndex == 0);
				drawMenuItem(isTransferLicence ? Device.getString(680) : Device.getString(681), 32, 100, s_menuIndex == 1);
		
		        boolean isSaleLicence = (contractFlag & 2) != 0;
				drawMenuItem((isSaleLicence ? Device.getString(682) : Device.getString(683)), 32, 120, s_menuIndex == 2);
				drawMenuItem(Device.getString(684), 32, 140, s_menuIndex == 3);
				drawMenuItem(Device.getString(685), 32, 160, s_menuIndex == 4);
				
				checkMenuItemClicked();
				if(s_needDrawConfirm){
					String msg = null;
					if(s_menuIndex == 1) msg = Device.getString(686 + ((isTransferLicence == true) ? 0 : 1));
					else if(s_menuIndex == 2) msg = Device.getString(686 + ((isSaleLicence == true) ? 0 : 1));
					else if(s_menuIndex == 3){
						// With 16 players or fewer the release is refused, and a one-button
						// message is shown instead.
						msg = Device.getString(s_teamPlayerNum[0] <= 16 ? 1202 : 688);
					}								
					drawConfirmRect(msg, -1, (s_menuIndex == 3 && s_teamPlayerNum[0] <= 16)?1:2, true);
					if (Device.haveKeyPressed(8448)) {
						ReadyForNextRegistration();
						if (s_confirmIndex == 0) {
							if(s_menuIndex == 1){ 
								if(isTransferLicence) {
									Device.setTransferType(s_selectPlayerIndex, contractFlag & ~1);
					                // After a bit is toggled, the high nibble is cleared on
					                // disable or set to 0x9 on enable; the low nibble keeps the
					                // flags.
					                Device.setTransferType(s_selectPlayerIndex, Device.getTransferType(s_selectPlayerIndex) & 0xf);
								}
								else{
									Device.setTransferType(s_selectPlayerIndex, contractFlag | 1);
				                	Device.setTransferType(s_selectPlayerIndex, (Device.getTransferType(s_selectPlayerIndex)&0xf) | (0x90));
								}
							}
							else if(s_menuIndex == 2) {
								if(isSaleLicence) { 
									Device.setTransferType(s_selectPlayerIndex, contractFlag & ~2);
					                Device.setTransferType(s_selectPlayerIndex, Device.getTransferType(s_selectPlayerIndex) & 0xf);
								}
								else{ 
									Device.setTransferType(s_selectPlayerIndex, contractFlag | 2);
				                	Device.setTransferType(s_selectPlayerIndex, (Device.getTransferType(s_selectPlayerIndex)&0xf) | (0x90));
								}
							}
							else if(s_menuIndex == 3){
							    if(s_teamPlayerNum[0] > 16)
							    {
								    // Removes the player from every squad slot by writing -1, then
								    // clears the player's record.
								    for (int k = 0; k < 30; k++) {
								    	int off = s_humanTeamBackUp * 64 + (k<<1);
								    	short pid = readShort_big(s_rsTeamInfo, off);
								    	if(pid == s_selectPlayerIndex){
								    		writeShort(s_rsTeamInfo, off, (short)-1);
								    	} 
								    }
									
				                    s_rsPlayerInfo[s_selectPlayerIndex*31+16] = (byte)0xff;
						    		writeShort(s_rsPlayerInfo,s_selectPlayerIndex*31 + 2,(short)0);
						    		writeShort(s_rsPlayerInfo,s_selectPlayerIndex*31 + 0,(short)-1);
				                    s_reportType = 4;
				                    changeMenuState(131075);
							    }
							}
						
						}		
						s_needDrawConfirm = false;
						return;
					}
					break;
				}
				if(s_needDrawConfirm1){
					drawConfirmRect(Device.getString(689), -1, 1, true);
					if (Device.haveKeyPressed(8448)) {
						ReadyForNextRegistration();
						s_needDrawConfirm1 = false;
						return;
					}
					break;
				}
				if(s_needDrawConfirm2){
					drawConfirmRect(Device.getString(690), -1, 1, true);
					if (Device.haveKeyPressed(8448)) {
						ReadyForNextRegistration();
						s_needDrawConfirm2 = false;
						return;
					}
					break;
				}				

				// 第3位置位时只能选第一项
				boolean isMenuLocked = (contractFlag & 8) != 0;
				int s_menuNum = isMenuLocked?1:5;

				s_menuIndex = changeSelect(1, 16, s_menuIndex, s_menuNum, true);			
				if (haveKeyPressed(8448)) {
					ReadyForNextRegistration();			
					if(s_menuIndex == 0){
						changeMenuState(131073);
						break;
					}				
					else if (s_menuIndex == 4) {
						if (Device.getPlayerAge(s_selectPlayerIndex) >= 36) {
							s_needDrawConfirm2 = true;
							break;
						}
						
						if(checkPlayerAcceptOtherOffer(s_selectPlayerIndex, s_humanTeamBackUp, 7)){
							s_needDrawConfirm1 = true;
							break;
						}
						
						changeMenuState(131074);
						break;
					}
					s_needDrawConfirm = true;
					return;
				} 
			
				if (haveKeyPressed(4096)) {
					ReadyForNextRegistration();
					loadTeam(0, s_humanTeamBackUp, 0);
					changeMenuState(1025);	
				}
				
	        	break;

			case 131073: 
				drawMenuPlayerInteraction();
				
				break;
				
			case 131074: 
				drawMenuContract();
				break;
				
			case 131075:
				drawMenuPlayerResultReport();
			break;
	
		}
	}

	private static void drawMenuPlayerInteraction(){
		int j;
		int off = s_selectPlayerIndex * 31; 

		// 高4位为谈话级别
		int s_talkLevel = (Device.getPlayerStats(s_selectPlayerIndex, 13) & 0xf0) >> 4;
		
		boolean s_canSign = (Device.getPlayerStats(s_selectPlayerIndex, 7) & 0x80) != 0;
		drawImageString(g, Device.getPlayerName(s_selectPlayerIndex), 120, 47, 0, 2, 1);

		// Level 5 or more locks the menu onto option 4 alone, so the loop and help text below use
		// index 4 even though only one item is drawn.
		if(s_talkLevel >= 5){
			drawMenuItem(Device.getString(708), 40, 80, true);
			s_menuIndex = 4;
		}
		else{
			drawMenuItem(Device.getString(709), 40, 80, s_menuIndex == 0);
			drawMenuItem(Device.getString(710), 40, 100, s_menuIndex == 1);
			drawMenuItem(Device.getString(711), 40, 120, s_menuIndex == 2);
			if(s_canSign){
				drawMenuItem(Device.getString(712), 40, 140, s_menuIndex == 3);			
			}
			s_menuIndex = changeSelect(1, 16, s_menuIndex, s_canSign?4:3, true);
		}

		// PLAYER_INTER_STR is indexed by s_menuIndex, which here ranges 0..4, so the table needs
		// at least five entries.
		drawGirlHelp(new StringBuffer().append(Device.getString(PLAYER_INTER_STR[s_menuIndex])).append(" ").append(Device.getString(702)).append(" ").toString());

		if(s_needDrawConfirm){
				String msg = Device.getString(713) + " " + ((s_menuIndex == 1)? Device.getString(714) : Device.getString(715));
				drawConfirmRect(msg, -1, 1, true);
				if (Device.haveKeyPressed(8448)) {
					ReadyForNextRegistration();
					s_needDrawConfirm = false;
					return;
				}				
			return;	
		}

		checkMenuItemClicked();
		if(haveKeyPressed(8448)){
			ReadyForNextRegistration();
			if(s_menuIndex == 1){
								
				// Bytes 721..736 of s_myTeamData hold eight big-endian player ids; a player
				// already in that list cannot take option 1 again, and a confirm box is shown
				// instead.
				for(j = 0; j < 8; j++){						
			    	if(readShort_big(s_myTeamData, 721 + j*2) == s_selectPlayerIndex){
			    		s_needDrawConfirm = true;
			    		return;
			    	}
				}				
			}
			else if(s_menuIndex == 4){
				if((Device.getPlayerStats(s_selectPlayerIndex, 6) & 0x80) != 0){
					s_needDrawConfirm = true;
					return;
				}
			}
			
			s_reportType = s_menuIndex;
			// The counter at byte 720 goes up on every accepted talk; the effects below only apply
			// while it stays at 8 or less.
			s_myTeamData[720]++;
			s_bTalkSuccess = true;
			
			if(s_menuIndex == 3){ // 续约
				int num = Device.getPlayerStats(s_selectPlayerIndex, 13) & 0xf;
				Device.setPlayerStats(s_selectPlayerIndex, (2<<4) | num, 13, false);
		        int canSign = Device.getPlayerStats(s_selectPlayerIndex, 7);
		        Device.setPlayerStats(s_selectPlayerIndex, canSign & 0x7f, 7, false);				
				s_reportType = 6;
			}
			else if(s_menuIndex == 4){
				// Lowers the stored level by 2 when it is above 7, or by 1 when it is 7. Example:
				// 8 becomes 6, 7 becomes 6, and 5 or 6 stay as they are.
				if((s_talkLevel - 5) > 2)
					s_talkLevel -= 2;
				else if((s_talkLevel - 5) > 1)
					s_talkLevel -= 1;
				
				// Writes the new level back into the high nibble and keeps the low nibble,
				// matching the layout read above.
				s_rsPlayerInfo[off + 13] = (byte)((s_rsPlayerInfo[off + 13] & 0xf) | ((s_talkLevel & 0xf) << 4));								
				// Sets the flag that the check on option 4 reads, so this action is refused the
				// next time.
				s_rsPlayerInfo[off + 6] |= 0x80;
				s_reportType = 3;				
			}
			else if((s_myTeamData[720] <= 8) && s_bTalkSuccess){
				if(s_menuIndex == 0){
					// The level only drops while it is between 1 and 4, so it never goes below 0.
					if(s_talkLevel < 5 && s_talkLevel > 0){
						s_talkLevel--;// 下降一个级别
						s_rsPlayerInfo[off + 13] = (byte)((s_rsPlayerInfo[off + 13] & 0xf) | ((s_talkLevel & 0xf) << 4));	
					}
				}
				else if(s_menuIndex == 1){
					for(j = 0; j < 8; j++){						
				    	// The first slot holding -1 is free; when all eight are taken, nothing is
				    	// written.
				    	if(s_myTeamData[721 + j*2] == -1){
				    		writeShort(s_myTeamData, 721 + j*2, (short)(s_selectPlayerIndex&0xffff));
				    		break;
				    	}
					}
					
					countPlayerFlairWithMatch(s_selectPlayerIndex, -1);
				}
				else if(s_menuIndex == 2){
					s_rsPlayerInfo[off + 14] = (byte)99;
				}				        
			}
			changeMenuState(131075);
		}
			
		
		if(haveKeyPressed(4096)){
			ReadyForNextRegistration();
			changeMenuState(131072);
		}
		
	}

  /**
   * Draws the report after a talk or scouting action and handles leaving it. Report types 4, 5 and
   * 6 have fixed texts. Types 0 to 3 are used only while s_myTeamData[720] is at most 8; above
   * that a fixed pair of strings is shown instead.
   */
  private static void drawMenuPlayerResultReport() {
    String contentStr = "";
    String titleStr = "";
    String playerName = new StringBuffer().append(getPlayerName(s_selectPlayerIndex)).append(" ").toString();

    if (s_reportType == 4) {

      contentStr = new StringBuffer().append(contentStr).append(playerName).append(getString(717)).toString();
      // Reloads the human team into slot 0 for report type 4, before it goes back to menu state
      // 1024.
      loadTeam(0, s_humanTeamBackUp, 0);
    } else if (s_reportType == 5) {

      contentStr = new StringBuffer().append(contentStr).append(playerName).append(getString(718)).toString();
    } else if (s_reportType == 6) {

      titleStr = getString(719);
      contentStr = new StringBuffer().append(contentStr).append(playerName).append(getString(720)).toString();
    }
    else if (s_myTeamData[720] <= 8) {
      
      switch (s_reportType) {
        
        case 0:
          String optStr;
          
          titleStr = new StringBuffer().append(getString(721)).append(" ").append(s_bTalkSuccess ? getString(722)
            : getString(723)).toString();
          
          if (s_bTalkSuccess) {
            
            optStr = getString(724);
            contentStr = new StringBuffer().append(contentStr).append(optStr).toString();
          }
          break;
        
        case 1:
          titleStr = new StringBuffer().append(getString(725)).append(" ").append(s_bTalkSuccess ? getString(722)
            : getString(723)).toString();
          
          if (s_bTalkSuccess) {
            
            optStr = getString(726);
            contentStr = new StringBuffer().append(contentStr).append(optStr).toString();
          }
          break;
        
        case 2:
          titleStr = new StringBuffer().append(getString(727)).append(" ").append(s_bTalkSuccess ? getString(722)
            : getString(723)).toString();
          
          if (s_bTalkSuccess) {
            
            optStr = getString(728);
            contentStr = new StringBuffer().append(contentStr).append(optStr).toString();
          }
          break;
        
        
        case 3:
          optStr = getString(729);
          // The "REUSLT_TYPE" placeholder is matched exactly as written, so it must stay spelled
          // the same as in the stored text.
          titleStr = replaceString(optStr, "REUSLT_TYPE", s_bTalkSuccess ? getString(722) : getString(723));
          
          if (s_bTalkSuccess) {
            
            optStr = getString(730);
            contentStr = replaceString(optStr, "PLAYER_NAME", getPlayerName(s_selectPlayerIndex));
          } 
          break;
      } 
    } else {

      
      titleStr = getString(731);
      contentStr = getString(732);
    } 
    drawImageString(g, titleStr, 120, 60, 1, 2, 2);
    drawStringLines(contentStr, 120, 90, 9, 1, 2, 2, -1);
  
    if (haveKeyPressed(4096)) {

      if (s_reportType == 4) {
        
        changeMenuState(1024);
        s_menuIndex = 0;
      } else if (s_curState == 74) {

        if (s_playerListCount > 0)
        {
          
          // Closes the gap left by the chosen entry: shifts the entries after it one slot left, so
          // the count afterwards is one less. With a count of 5 and a chosen index of 1, entries
          // 2..4 move to 1..3.
          System.arraycopy(s_playerListIndex, s_selectFreeSearchPlayerIndex + 1, s_playerListIndex, s_selectFreeSearchPlayerIndex, s_playerListCount - s_selectFreeSearchPlayerIndex - 1);
        }

        
        // Drops the count after the shift, even when the list is empty; at zero the menu goes to
        // state 133 instead of back to list state 72.
        s_playerListCount--;
        changeMenuState((s_playerListCount > 0) ? 72 : 133);
        
        // Moves the cursor up one row so it stays within the shortened list, and never below zero.
        if (s_menuIndex > 0)
        {
          s_menuIndex--;
        }
        
        s_menuViewMode = 0;
      } else {

        changeMenuState(131072);
      } 
    } 
  }
  
  /**
   * Draws and runs the scout menu states, which are the 5242xx values. The team-list, player-list
   * and free-search states draw their own screens, so they skip the shared background.
   */
  private static void drawLevel15State() {
    if (524291 != s_curState && 524292 != s_curState && 524298 != s_curState) {

      if (s_curState == 524293 || s_curState == 524288 || s_curState == 524297)
      {

        // These states ask for a menu redraw on every frame.
        s_updateMenu = true;
      }
      
      drawBackGround(0, false);
    } 

    
    switch (s_curState) {
      
      case 524288:
        CountForParentStates = 3;
        drawImageString(g, getScoutName(s_selectScoutIndex), 120, 48, 0, 2, 1);
        drawMenuItem(getString(745), 40, 80, (s_menuIndex == 0));
        drawMenuItem(getString(746), 40, 110, (s_menuIndex == 1));
        drawMenuItem(getString(747), 40, 140, (s_menuIndex == 2));
        checkMenuItemClicked();
        drawScrollText(getString(STR_SCOUT[s_menuIndex]), 85, 240, 247, 9, 3, 0);

        
        if (s_needDrawConfirm) {
          
          String str = getString(748);
          drawConfirmRect(str, -1, 2, true);
          
          if (haveKeyPressed(8448)) {

            
            ReadyForNextRegistration();
            
            if (s_confirmIndex == 0) {
              
              // Each scout uses a 6-byte record at 598 + idx * 6, with two records in all; byte 0
              // holds the scout index. Firing frees the record by setting all six bytes to -1. The
              // scout then goes into the first of the three slots at 741 that holds -1; if none is
              // free, the scout is not stored.
              for (int idx = 0; idx < 2; idx++) {

                int off = 598 + idx * 6;

                
                if (s_myTeamData[off] == s_selectScoutIndex) {
                  
                  for (int i = 0; i < 6; i++)
                  {
                    s_myTeamData[off + i] = -1;
                  }
                  
                  for (int j = 0; j < 3; j++) {
                    
                    if (s_myTeamData[741 + j] == -1) {

                      
                      s_myTeamData[741 + j] = (byte)s_selectScoutIndex;
                      break;
                    } 
                  } 
                  
                  changeMenuState(524295);
                  
                  return;
                } 
              } 
              
              // Ends the frame without changes when the confirm was accepted but no record matches
              // the scout.
              break;
            } 
            // Any choice other than index 0 only closes the confirm box.
            s_needDrawConfirm = false;
            
            return;
          } 
          break;
        } 
        
        s_menuIndex = changeSelect(1, 16, s_menuIndex, 3, true);
        
        if (haveKeyPressed(8448)) {

          
          ReadyForNextRegistration();

          
          switch (s_menuIndex) {
            
            case 0:
              changeMenuState(524289);
              break;
            
            case 1:
              changeMenuState(524297);
              break;
            
            case 2:
              s_needDrawConfirm = true;
              break;
          } 
          
          return;
        } 
        
        if (haveKeyPressed(4096)) {

          
          ReadyForNextRegistration();

          
          changeMenuState(1027);
          
          return;
        } 
        break;
      
      case 524289:
        drawMenuItem(getString(138), 40, 100, (s_menuIndex == 0));
        drawMenuItem(getString(140), 40, 140, (s_menuIndex == 1));
        s_menuIndex = changeSelect(1, 16, s_menuIndex, 2, true);
        checkMenuItemClicked();
        
        if (haveKeyPressed(8448)) {

          
          ReadyForNextRegistration();

          
          if (s_menuIndex == 0) {
            
            changeMenuState(524296);
            
            return;
          } 
          changeMenuState(524293);
          
          return;
        } 
        
        if (haveKeyPressed(4096)) {

          
          ReadyForNextRegistration();

          
          changeMenuState(524288);
          
          return;
        } 
        break;
      
      case 524290:
        drawLeagueSelect(4);

        if (haveKeyPressed(8448)) {
          
          // Each country has two leagues, so the league index is menuIndex + country * 2. For
          // example, country 3 with menu row 1 gives 7.
          setGetLeagueTeam(s_clSearchIndex, s_menuIndex + (s_mySelectedCountry << 1), false);
          
          changeMenuState(524291);
          
          return;
        } 
        if (haveKeyPressed(4096))
        {
          changeMenuState(524296);
        }
        break;
      case 524291:
        drawMenuTeamList(s_clSearchIndex);
        
        drawGirlHelp(getString(835));
        
        // Picking the player's own team does nothing; only other teams load into slot 1 to be
        // searched.
        if (haveKeyPressed(8448) && s_humanTeamBackUp != s_clSearchIndex[s_TeamSelectedIndex]) {

          
          s_tempTeamId = s_clSearchIndex[s_TeamSelectedIndex];
          loadTeam(1, s_tempTeamId, 0);
          doTeamSearch(s_clSearchIndex[s_TeamSelectedIndex]);
          changeMenuState(524292);
          
          return;
        } 
        
        if (haveKeyPressed(4096)) {

          
          loadTeam(0, s_humanTeamBackUp, 0);
          
          changeMenuState(524290);
          
          return;
        } 
        break;
      
      case 524292:
        {
          int beginIndex = 0;
          
          drawPlayerList(1);
          
          if (haveKeyPressed(8448)) {

            
            // Maps the visible row to a player id. s_playerListIndex holds the ids in the order
            // they are drawn.
            s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];
            
            // Puts the human team back in slot 0 before the result screen, because the search
            // loaded a different team there.
            loadTeam(0, s_humanTeamBackUp, 0);
            changeMenuState(524295);
            
            return;
          } 
          
          if (haveKeyPressed(4096)) {

            
            loadTeam(0, s_humanTeamBackUp, 0);
            
            changeMenuState(524291);
            
            return;
          } 
          break;
        }
      
      case 524293:
        drawMenuFreeSearch();
        return;
      
      case 524295:
        {
          String contentStr = "";
          
          if (s_preState == 524288) {
            
            contentStr = getString(754);
          }
          else if (s_preState == 524292 || s_preState == 524298) {
            
            // On return from a player pick, marks the scout's record as busy (byte 1 = 1) and
            // stores the player id as a short at offsets 3 and 4. It also sets the top bit of
            // player stat 4 and keeps its low seven bits.
            for (int idx = 0; idx < 2; idx++) {

              int off = 598 + idx * 6;

              
              if (s_myTeamData[off] == s_selectScoutIndex)
              {
                s_myTeamData[off + 1] = 1;
                writeShort(s_myTeamData, off + 3, (short)(s_selectPlayerIndex & 0xFFFF));
                setPlayerStats(s_selectPlayerIndex, 0x80 | getPlayerStats(s_selectPlayerIndex, 4) & 0x7F, 4, false);
                
                break;
              }
            
            } 
            
            String temp = getString(756);
            contentStr = replaceString(temp, "SCOUT_NAME", getScoutName(s_selectScoutIndex));
          }
          else if (s_preState == 524297) {
            
            String temp = getString(757);
            contentStr = replaceString(temp, "SCOUT_NAME", getScoutName(s_selectScoutIndex));
          } 

          
          drawStringLines(contentStr, 30, 100, 9, 1, 1, 2, -1, false, false, 210, false);
          
          if (haveKeyPressed(4096))
          {
            changeMenuState(1027);
          }
          
          break;
        }
      case 524296:
        drawCountrySelect(4, false);

        
        if (haveKeyPressed(4096))
        {
          changeMenuState(524289);
        }
        break;
      
      case 524297:
        // The duration shown is one-based; value 0 uses the singular unit string.
        drawSelectList(getString(749), new StringBuffer().append(s_searchDuration + 1).append(" ").append((s_searchDuration == 0) ? getString(750) : getString(617)).toString(), 40, 80, 180, (s_menuIndex == 0), false, (s_menuIndex == 0));


        
        drawSelectList(getString(751), getString(s_searchNationValue[s_searchNation]), 40, 110, 180, (s_menuIndex == 1), false, (s_menuIndex == 1));



        
        drawSelectList(getString(752), getString(s_postionType[s_searchPosition]), 40, 140, 180, (s_menuIndex == 2), false, (s_menuIndex == 2));



        
        drawScrollText(getString(753), 80, 240, 247, 9, 3, 0);
        
        s_menuIndex = changeSelect(1, 16, s_menuIndex, 3, true);

        
        if (s_menuIndex == 0) {
          
          // Duration, nation and position each cycle through their own range: 6, 9 and 5 entries.
          s_searchDuration = changeSelect(64, 4, s_searchDuration, 6, true);

        
        }
        else if (s_menuIndex == 1) {
          
          s_searchNation = changeSelect(64, 4, s_searchNation, 9, true);

        
        }
        else {

          
          s_searchPosition = changeSelect(64, 4, s_searchPosition, 5, true);
        } 



          
        if (haveKeyPressed(8448)) {

            
          for (int idx = 0; idx < 2; idx++) {

            int off = 598 + idx * 6;

              
            if (s_myTeamData[off] == s_selectScoutIndex) {

                
              s_myTeamData[off + 1] = 0;
              // Duration is stored as (s_searchDuration + 1) << 3 in both byte 2 and byte 5; a
              // duration index of 2 stores 24. Bytes 3 and 4 then hold nation and position, which
              // overwrites the player id written by the pick path.
              s_myTeamData[off + 2] = s_myTeamData[off + 5] = (byte)(s_searchDuration + 1 << 3);
              s_myTeamData[off + 3] = (byte)s_searchNation;
              s_myTeamData[off + 4] = (byte)s_searchPosition;
                
              break;
            } 
          } 
            
          changeMenuState(524295);
            
          return;
        } 
          
        if (haveKeyPressed(4096)) {

            
          ReadyForNextRegistration();

            
          changeMenuState(524288);
            
          return;
        } 
        break;
      
      case 524298:
        if (s_menuViewMode == 0) {
          
          drawFreePlayerList();
        }
        else {

          
          drawPlayerList(-1);
        } 

        
        if (s_playerListCount == 0) {

          
          drawConfirmRect(getString(770), -1, 1, true);

          
          if (haveKeyPressed(8448))
          {
            changeMenuState(524289);
          }
          
          break;
        } 

        
        if (haveKeyPressed(2048)) {

          
          // Switches between the paged free-player view (0) and the full list view (1).
          s_menuViewMode = ++s_menuViewMode % 2;

          
          s_mySelectPlayerList = 2;


          
          if (s_menuViewMode == 1) {
            
            // Changes a page-relative cursor into an absolute index. A cursor of -1 counts as the
            // top row of the page.
            s_selectedIndex = s_playerListBeginIndex + ((s_menuIndex == -1) ? 0 : s_menuIndex);
            s_beginIndex = s_playerListBeginIndex;

          
          }
          else {

            
            // Pages hold 11 rows. Absolute index 25 gives page start 22 and row 3.
            s_playerListBeginIndex = s_selectedIndex / 11 * 11;
            s_menuIndex = s_selectedIndex % 11;
          } 



          
          return;
        } 

        
        if (haveKeyPressed(8448))
        {
          s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];
          changeMenuState(524295);
          
          return;
        } 
        
        if (haveKeyPressed(4096))
        {
          changeMenuState(524289);
          
          return;
        } 
        break;
    } 
  }

	/**
	 * Draws and handles input for the transfer-menu states (the 1048576 group); each frame it
	 * draws the current state, reads keys and may switch state through changeMenuState.
	 */
	private static void drawLevel16State() {
		// The team-list and free-player-list states skip the shared background redraw; every other
		// state draws it, and the listed ones also force a menu refresh first.
		if (s_curState != 1048579 && s_curState != 1048586) {
			if (s_curState == 1048577 || s_curState == 1048584
					|| s_curState == 1048589 || s_curState == 1048583
					|| s_curState == 1048588 || s_curState == 1048595
					|| s_curState == 1048581 || s_curState == 1048587
					|| s_curState == 1048590 || s_curState == 1048582)
				s_updateMenu = true;
			drawBackGround(0, false);
		}
		switch (s_curState) {
		case 1048576:
			drawSelectMenu(135, 8, s_bNewLegend ? 16 : 0);
			checkMenuItemClicked();
			drawGirlHelp(getString(TRANSFER_MENU_STR[s_menuIndex]));
			// The menu has 8 entries, so s_menuIndex stays in 0..7, which the switch below covers.
			s_menuIndex = changeSelect(1, 16, s_menuIndex, 8, true);
			if (haveKeyPressed(8448)) {
				ReadyForNextRegistration();
				switch (s_menuIndex) {
				case 0:
					changeMenuState(1048595);
					return;
				case 1:
					s_curPage = 0;
					changeMenuState(1048581);
					return;
				case 2:
					changeMenuState(1048594);
					return;
				case 3:
					changeMenuState(1048591);
					return;
				case 4:
					changeMenuState(1048587);
					return;
				case 5:
					changeMenuState(1048577);
					s_inputTextValue.setLength(0);
					return;
				case 6:
					loadTeam(0, s_humanTeamBackUp, 0);
					s_tempTeamId = s_humanTeamBackUp;
					changeMenuState(1048596);
					return;
				case 7:
					loadTeam(0, s_humanTeamBackUp, 0);
					s_tempTeamId = s_humanTeamBackUp;
					changeMenuState(1048597);
					return;
				}
				return;
			}
			if (haveKeyPressed(4096)) {
				ReadyForNextRegistration();
				changeMenuState(1024);
				return;
			}
			break;
		case 1048577:
			drawMenuFreeSearch();
			return;
		case 1048578:
			drawLeagueSelect(2);
			if (haveKeyPressed(8448)) {
				setGetLeagueTeam(s_clSearchIndex, s_searchLeagueIndex, false);
				changeMenuState(1048579);
			} else if (haveKeyPressed(4096)) {
				changeMenuState(1048591);
			}
			return;
		case 1048579:
			drawMenuTeamList(s_clSearchIndex);
			drawGirlHelp(getString(835));
			if (haveKeyPressed(8448)
					&& s_humanTeamBackUp != s_clSearchIndex[s_TeamSelectedIndex]) {
				b_teamFlag_registered = true;
				s_tempTeamId = s_clSearchIndex[s_TeamSelectedIndex];
				loadTeam(1, s_tempTeamId, 0);
				doTeamSearch(s_clSearchIndex[s_TeamSelectedIndex]);
				changeMenuState(1048580);
			} else if (haveKeyPressed(4096)) {
				b_teamFlag_registered = true;
				changeMenuState(1048578);
				s_TeamSelectedIndex = 0;
			}
			return;
		case 1048580:
			boolean bDrawCenter = drawPlayerList(1);
			if (haveKeyPressed(8448) && !bDrawCenter) {
				s_resultType = 1;
				s_selectPlayerIndex = getPlayerID(s_tempTeamId, s_preSubs[1]
						[s_selectedIndex]);
				changeMenuState(1048582);
			} else if (haveKeyPressed(4096)) {
				changeMenuState(1048579);
			}
			return;
		case 1048581:
			drawTransferList();
			return;
		case 1048582:
			drawMenuPlayerInfo();
			int val;
			if (s_cheatModeEnabled) {
				drawImageString(g, "press * # to set Transfer type", 0, 290, 1,
						1, 1);
				// A player whose transfer type has bit 0x4 set cannot be toggled; the two tests
				// check the same bit.
				if (((val = getTransferType(s_selectPlayerIndex)) & 0x4) != 0
						|| (val & 0x4) != 0) {
					return;
				}
				if (haveKeyPressed(2048)) {
					if ((val & 0x1) == 0) {
						setTransferType(s_selectPlayerIndex, val | 0x1);
						return;
					} else {
						// Clears bit 0x1 only; 0xFFFFFFFE keeps every other flag.
						setTransferType(s_selectPlayerIndex, val & 0xFFFFFFFE);
						return;
					}
				}
				if (haveKeyPressed(512)) {
					if ((val & 0x2) == 0) {
						setTransferType(s_selectPlayerIndex, val | 0x2);
						return;
					} else {
						// Clears bit 0x2 only, keeping the rest of the flags.
						setTransferType(s_selectPlayerIndex, val & 0xFFFFFFFD);
						return;
					}
				}
			}
			break;
		case 1048583:
		case 1048588:
			drawMenuMakeBid();
			return;
		case 1048584:
		case 1048589:
			drawMenuContract();
			return;
		case 1048585:
			drawImageString(g, getString(767), 120, 80, 1, 2, 2);
			String s;
			drawImageString(g, getPlayerName(s_selectPlayerIndex), 120, 100, 1,
					2, 1);
			// Both later branches pick string 769, so only a player-info origin or result type 5
			// shows 768.
			if (s_preState == 1048582 || s_resultType == 5)
				s = getString(768);
			else if (s_preState == 1048597 || s_preState == 1048596)
				s = getString(769);
			else
				s = getString(769);
			drawImageString(g, s, 120, 139, 1, 2, 2);
			// s_resultType records which flow led here and picks the state to return to; unknown
			// values go back to the main transfer menu.
			if (haveKeyPressed(8448)) {
				if (s_resultType == 1)
					changeMenuState(1048576);
				else if (s_resultType == 2)
					changeMenuState(1048577);
				else if (s_resultType == 3)
					changeMenuState(1030);
				else if (s_resultType == 4)
					changeMenuState(133);
				else
					changeMenuState(1048576);
			}
			return;
		case 1048586:
			boolean m_bDrawCenter;
			if (s_menuViewMode == 0)
				m_bDrawCenter = drawFreePlayerList();
			else
				m_bDrawCenter = drawPlayerList(-1);
			if (s_playerListCount == 0) {
				drawConfirmRect(getString(770), -1, 1, true);
				if (haveKeyPressed(8448))
					changeMenuState(1048576);
			} else if (haveKeyPressed(2048)) {
				// Toggles between the paged free list (mode 0) and the full player list (mode 1).
				s_menuViewMode = ++s_menuViewMode % 2;
				s_mySelectPlayerList = 2;
				if (s_menuViewMode == 1) {
					// Converts page plus row into an absolute index, e.g. begin 22 and row 3 give
					// index 25; a row of -1 counts as 0.
					s_selectedIndex = s_playerListBeginIndex
							+ (s_menuIndex == -1 ? 0 : s_menuIndex);
					s_beginIndex = s_playerListBeginIndex;
				} else {
					// Pages hold 11 rows: index 25 gives page start 22 and row 3.
					s_playerListBeginIndex = s_selectedIndex / 11 * 11;
					s_menuIndex = s_selectedIndex % 11;
				}
			} else if (haveKeyPressed(8448) && !m_bDrawCenter) {
				// Confirm is ignored while the list reports a centred draw, so a selection is
				// taken only from a normal list view.
				s_resultType = 2;
				s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];
				changeMenuState(1048582);
			} else if (haveKeyPressed(4096))
				changeMenuState(1048576);
			return;
		case 1048587:
			if (s_playerListCount == 0) {
				drawConfirmRect(s = getString(771), -1, 1, true);
				if (haveKeyPressed(8448))
					changeMenuState(1048576);
			} else {
				boolean m_bDrawCenter2 = drawPlayerList(-1);
				if (haveKeyPressed(8448) && !m_bDrawCenter2) {
					s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];
					changeMenuState(1048582);
				} else if (haveKeyPressed(4096)) {
					s_playerListBeginIndex = 0;
					changeMenuState(1048576);
				}
			}
			return;
		case 1048590:
			drawMenuAskForMore();
			return;
		case 1048591:
			drawCountrySelect(2, false);
			if (haveKeyPressed(4096))
				changeMenuState(1048576);
			return;
		case 1048592:
			drawImageString(g, getString(772), 120, 150, 1, 2, 2);
			// The waiting message stays up for more than 10 menu ticks before the search runs, so
			// it is drawn at least once.
			if (s_ctrMenu > 10) {
				doFreeSearch();
				// A new search resets all 6 sort flags so sorting starts from scratch.
				for (int i = 0; i < 6; i++)
					s_sortedType[i] = false;
				// Returns to the 524298 state when the search was started from 524293, otherwise
				// shows the result list.
				if (s_preState == 524293)
					changeMenuState(524298);
				else
					changeMenuState(1048586);
			}
			return;
		case 1048593:
			drawImageString(g, getString(773), 120, 150, 1, 2, 2);
			if (s_ctrMenu > 10) {
				doFreeSort(s_menuButtonIndex, false);
				changeMenuState(1048586);
			}
			return;
		case 1048594:
			if (s_playerListCount == 0) {
				// This state skips the shared background at the top only when the list has
				// entries, so the empty case draws it here.
				s_updateMenu = true;
				drawBackGround(0, false);
				drawConfirmRect(getString(770), -1, 1, true);
				if (haveKeyPressed(8448)) {
					s_hasPressedBack = true;
					changeMenuState(1048576);
				}
			} else {
				boolean m_bDrawCenter3 = drawPlayerList(-1);
				if (haveKeyPressed(8448) && !m_bDrawCenter3) {
					s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];
					changeMenuState(1048582);
				} else if (haveKeyPressed(4096)) {
					changeMenuState(1048576);
				}
			}
			return;
		case 1048595:
			drawTransferStatus();
			if (haveKeyPressed(4096))
				changeMenuState(1048576);
			return;
		case 1048596:
			drawBackGround(0, false);
			drawPlayerList(0);
			// Two-step flow: the first confirm picks the player, the second answers the yes/no
			// box; index 0 is yes.
			if (s_needDrawConfirm1) {
				int iStatus = getTransferType(s_selectPlayerIndex);
				drawConfirmRect(getString(774), -1, 2, true);
				if (haveKeyPressed(8448))
					if (s_confirmIndex == 0) {
						setTransferType(s_selectPlayerIndex, iStatus | 0x1);
						// Keeps the low four type bits and adds flags 0x10 and 0x80; e.g. type 0x1
						// becomes 0x91.
						setTransferType(s_selectPlayerIndex,
								getTransferType(s_selectPlayerIndex) & 0xF
										| 0x10 | 0x80);
						changeMenuState(1048585);
					} else {
						s_needDrawConfirm1 = false;
					}
			} else if (haveKeyPressed(8448)) {
				// Each player record is 18 bytes and byte 8 is used as the position passed to
				// getPlayerID.
				byte pos = s_playerData[s_selectedIndex * 18 + 8];
				s_selectPlayerIndex = getPlayerID(s_humanTeamBackUp, pos);
				s_needDrawConfirm1 = true;
			} else if (haveKeyPressed(4096)) {
				changeMenuState(1048576);
			}
			return;
		case 1048597:
			drawPlayerList(0);
			if (s_needDrawConfirm1) {
				int iStatus = getTransferType(s_selectPlayerIndex);
				drawConfirmRect(getString(775), -1, 2, true);
				if (haveKeyPressed(8448))
					if (s_confirmIndex == 0) {
						// Same as the previous state but sets bit 0x2 instead of 0x1; e.g. type
						// 0x2 becomes 0x92.
						setTransferType(s_selectPlayerIndex, iStatus | 0x2);
						setTransferType(s_selectPlayerIndex,
								getTransferType(s_selectPlayerIndex) & 0xF
										| 0x10 | 0x80);
						changeMenuState(1048585);
					} else {
						s_needDrawConfirm1 = false;
					}
			} else if (haveKeyPressed(8448)) {
				byte pos = s_playerData[s_selectedIndex * 18 + 8];
				s_selectPlayerIndex = getPlayerID(s_humanTeamBackUp, pos);
				s_needDrawConfirm1 = true;
			} else if (haveKeyPressed(4096)) {
				changeMenuState(1048576);
			}
			return;
		case 1048598:
			drawMoreTransferStatus(s_selectPlayerIndex);
			if (haveKeyPressed(4096))
				changeMenuState(1048595);
			return;
		}
	}

	/**
	 * Draws the scout and coach messages: the template from string 777 gets its PLAYER_TYPE and
	 * PLAYER_NAME placeholders filled in, and back leaves to the matching menu.
	 */
	private static void drawLevel17State() {
		drawBackGround(0, false);
		switch (s_curState) {
		case 2097154:
			String m_nameStr = replaceString(getString(777), "PLAYER_TYPE",
					getString(101));
			String m_nameStr2 = replaceString(m_nameStr, "PLAYER_NAME",
					getScoutName(s_selectScoutIndex));
			drawStringLines(m_nameStr2, 120, 120, 15, 1, 2, 2, -1, false, true);
			if (haveKeyPressed(4096))
				changeMenuState(1029);
			break;
		case 2097156:
			String m_nameStr3 = replaceString(getString(777), "PLAYER_TYPE",
					getString(776));
			String m_nameStr4 = replaceString(m_nameStr3, "PLAYER_NAME",
					getCoachName(s_selectScoutIndex));
			drawStringLines(m_nameStr4, 120, 120, 15, 1, 2, 2, -1, false, true);
			if (haveKeyPressed(4096))
				changeMenuState(1028);
			break;
		}
	}
   
    private static void drawMenuFreeSearch() 
    {
		drawInputBox(getString(s_freeSearchLabel[0]), s_searchValue[0], 15, 60, 115, 0 == s_menuIndex,false,false);
        drawSelectList(getString(s_freeSearchLabel[1]), s_searchValue[1], 15, 80, 189, 1 == s_menuIndex, false,1 == s_menuIndex);
        drawSelectList(getString(s_freeSearchLabel[2]), s_searchValue[2], 15, 100, 189, 2 == s_menuIndex, false,2 == s_menuIndex);
        drawImageString(g, new StringBuffer().append(getString(784)).append(" ").toString(), 15, 120, 1, 1, 2);
        // An empty amount field is shown as is; a non-empty one must parse as an int, or parseInt
        // throws.
        drawInputBox(getString(s_freeSearchLabel[3]), s_searchValue[3].equals("") ? s_searchValue[3] : getMountString(Integer.parseInt(s_searchValue[3])), 20, 140, 189, 3 == s_menuIndex, true,false);
        drawInputBox(getString(s_freeSearchLabel[4]), s_searchValue[4].equals("") ? s_searchValue[4] : getMountString(Integer.parseInt(s_searchValue[4])), 20, 160, 189, 4 == s_menuIndex, true,false);
        drawSelectList(getString(s_freeSearchLabel[5]), s_searchValue[5], 15, 180, 189, 5 == s_menuIndex, false,5 == s_menuIndex);
        drawSelectList(getString(s_freeSearchLabel[6]), s_searchValue[6], 15, 200, 189, 6 == s_menuIndex, false,6 == s_menuIndex);
		
        // touch areas: 8000-8006 labels, 8008-8013 left arrows, 8015-8020 values, 8022-8027 right arrows
        if(!b_freeSearchRegister)
        {   
            RegisterRectangle(15, 60, getImageStringLen(getString(s_freeSearchLabel[0]), 1), 9, 8000);
            RegisterRectangle(15, 80, getImageStringLen(getString(s_freeSearchLabel[1]), 1), 9, 8001);
            RegisterRectangle(15, 100, getImageStringLen(getString(s_freeSearchLabel[2]), 1), 9, 8002);
            RegisterRectangle(15, 140, getImageStringLen(getString(s_freeSearchLabel[3]), 1), 9, 8003);
            RegisterRectangle(15, 160, getImageStringLen(getString(s_freeSearchLabel[4]), 1), 9, 8004);
            RegisterRectangle(15, 180, getImageStringLen(getString(s_freeSearchLabel[5]), 1), 9, 8005);
            RegisterRectangle(15, 200, getImageStringLen(getString(s_freeSearchLabel[6]), 1), 9, 8006);
            b_freeSearchRegister = true;
        }
        if(!b_freeSearchRegisterArrow)
        {
			 // The value text changes width as the selection changes, so the old value and arrow
			 // rectangles are removed and registered again centred on x = 189. Each arrow is 6
			 // pixels wide, just outside the half-width of the text.
			 RemoveRectangle(189-(getImageStringLen(s_searchValue[1],1)>>1),80, getImageStringLen(s_searchValue[1],1), 9, 8015);
             RemoveRectangle(189-(getImageStringLen(s_searchValue[2],1)>>1),100, getImageStringLen(s_searchValue[2],1), 9, 8016);
			 RemoveRectangle(189-(getImageStringLen(s_searchValue[3],1)>>1),140, getImageStringLen(s_searchValue[3],1), 9, 8017);
			 RemoveRectangle(189-(getImageStringLen(s_searchValue[4],1)>>1),160, getImageStringLen(s_searchValue[4],1), 9, 8018);
            RemoveRectangle(189-(getImageStringLen(s_searchValue[5],1)>>1),180, getImageStringLen(s_searchValue[5],1), 9, 8019);
            RemoveRectangle(189-(getImageStringLen(s_searchValue[6],1)>>1),200, getImageStringLen(s_searchValue[6],1), 9, 8020);
			
	      
			RemoveRectangle(189-(getImageStringLen(s_searchValue[1],1)>>1)-6, 80,  6, 9, 8008);
			RemoveRectangle(189+(getImageStringLen(s_searchValue[1],1)>>1), 80,  6, 9, 8022);
			RemoveRectangle(189-(getImageStringLen(s_searchValue[2],1)>>1)-6, 100, 6, 9, 8009);
			RemoveRectangle(189+(getImageStringLen(s_searchValue[2],1)>>1), 100, 6, 9, 8023);
			RemoveRectangle(189-(getImageStringLen(s_searchValue[3],1)>>1)-6, 140, 6, 9, 8010);
			RemoveRectangle(189+(getImageStringLen(s_searchValue[3],1)>>1), 140, 6, 9, 8024);
			RemoveRectangle(189-(getImageStringLen(s_searchValue[4],1)>>1)-6, 160, 6, 9, 8011);
			RemoveRectangle(189+(getImageStringLen(s_searchValue[4],1)>>1), 160, 6, 9, 8025);
			RemoveRectangle(189-(getImageStringLen(s_searchValue[5],1)>>1)-6, 180, 6, 9, 8012);
			RemoveRectangle(189+(getImageStringLen(s_searchValue[5],1)>>1), 180, 6, 9, 8026);
			RemoveRectangle(189-(getImageStringLen(s_searchValue[6],1)>>1)-6, 200, 6, 9, 8013);
			RemoveRectangle(189+(getImageStringLen(s_searchValue[6],1)>>1), 200, 6, 9, 8027);
		
		
			RegisterRectangle(189-(getImageStringLen(s_searchValue[1],1)>>1),80, getImageStringLen(s_searchValue[1],1), 9, 8015);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[2],1)>>1),100, getImageStringLen(s_searchValue[2],1), 9, 8016);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[3],1)>>1),140, getImageStringLen(s_searchValue[3],1), 9, 8017);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[4],1)>>1),160, getImageStringLen(s_searchValue[4],1), 9, 8018);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[5],1)>>1),180, getImageStringLen(s_searchValue[5],1), 9, 8019);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[6],1)>>1),200, getImageStringLen(s_searchValue[6],1), 9, 8020);

			
			RegisterRectangle(189-(getImageStringLen(s_searchValue[1],1)>>1)-6, 80,  6, 9, 8008);
			RegisterRectangle(189+(getImageStringLen(s_searchValue[1],1)>>1), 80,  6, 9, 8022);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[2],1)>>1)-6, 100, 6, 9, 8009);
			RegisterRectangle(189+(getImageStringLen(s_searchValue[2],1)>>1), 100, 6, 9, 8023);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[3],1)>>1)-6, 140, 6, 9, 8010);
			RegisterRectangle(189+(getImageStringLen(s_searchValue[3],1)>>1), 140, 6, 9, 8024);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[4],1)>>1)-6, 160, 6, 9, 8011);
			RegisterRectangle(189+(getImageStringLen(s_searchValue[4],1)>>1), 160, 6, 9, 8025);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[5],1)>>1)-6, 180, 6, 9, 8012);
            RegisterRectangle(189+(getImageStringLen(s_searchValue[5],1)>>1), 180, 6, 9, 8026);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[6],1)>>1)-6, 200, 6, 9, 8013);
            RegisterRectangle(189+(getImageStringLen(s_searchValue[6],1)>>1), 200, 6, 9, 8027);	
	
            b_freeSearchRegisterArrow = true;
        }
        if(b_freeSearchRegister&&!s_needDrawConfirm){
            sid = GetSelectedWithoutClear();
            if(sid > 7999)
            {
                sid = GetSelectedRectangleID();
                // IDs 8000-8027 map onto the seven rows by taking the remainder mod 7. Example:
                // 8024 - 8000 = 24, 24 % 7 = 3, the fourth row. The gaps at 8007, 8014 and 8021
                // keep each group of seven aligned to rows 0-6.
                s_menuIndex = (sid-8000)%7;
                 
                // Rows 0, 3 and 4 are text inputs; the shared input buffer is reloaded from that
                // row's stored value so editing resumes from it.
                if(s_menuIndex == 0 || s_menuIndex == 3 || s_menuIndex == 4)
                {
                	
                	if(s_menuIndex == 0){
                		s_RegisteredInputBox = false;
                	}
                	s_inputTextValue.setLength(0);
                    s_inputTextValue.append(s_searchValue[s_menuIndex]);
                }
                // A left arrow becomes key 64 and a value or right arrow becomes key 4, so the
                // select lists below step as if a key had been pressed. The checks that follow
                // then set 8010/8011 (left) and 8017/8018/8024/8025 (value or right) again for
                // rows 3 and 4.
                if((sid>=8008)&&(sid<=8013)){
                	keyPressed = 64;
                }
                else{
                	if((sid>=8015)&&(sid<=8027)){
                		keyPressed = 4;
                	}
                }
                if(sid==8010||sid==8011){
                	keyPressed = 64;
                }
                else if(sid==8024||sid==8025||sid==8017||sid==8018){
                	keyPressed = 4;
                }
                // Clearing this flag makes the next frame re-place the arrow rectangles around the
                // newly chosen value.
                b_freeSearchRegisterArrow = false;
            }
            
			
            if(anyKeyPressed()){
            	s_RegisteredInputBox = false;
            }
        }
		
        String help = null;
        if(s_menuIndex == 0) 
            help = getString(785);
        else
            help = getString(786);
			
        if(s_menuIndex == 3 ||s_menuIndex == 4)
            help = new StringBuffer().append(help).append(" ").append(getString(787)).toString();
        
		drawGirlHelp(help);
		
        if(s_menuIndex == 0 || s_menuIndex == 3||s_menuIndex == 4)
        {
        	// Rows 3 and 4 hold amounts, and input is capped at 150000; row 0 is passed true to
        	// updateInputBox.
        	s_maxInputNum =150000;
            updateInputBox(s_menuIndex == 0 ? true : false, false);
            s_searchValue[s_menuIndex] = s_inputTextValue.toString();
        } else if(s_menuIndex == 1)
        {
        	section_alpha=0;
            s_searchBirth = changeSelect(64, 4, s_searchBirth, 26, true);
            // Index 0 means "any"; otherwise the age is index + 15. Example: index 1 means 16,
            // index 25 means 40.
            s_searchValue[1] = s_searchBirth == 0 ? getString(1184) : String.valueOf(s_searchBirth + 15);
        } else if(s_menuIndex == 2)
        {
        	section_alpha=0;
            s_searchPosition = changeSelect(64, 4, s_searchPosition, 5, true);
            s_searchValue[2] = getString(s_postionType[s_searchPosition]);
        } else if(s_menuIndex == 5)
        {
        	section_alpha=0;
            s_searchTransferIndex = changeSelect(64, 4, s_searchTransferIndex, 5, true);
            s_searchTransfer = s_transferTypeValue[s_searchTransferIndex];
            s_searchValue[5] = getString(s_transferTypes[s_searchTransferIndex]);
        } else if(s_menuIndex == 6)
        {
        	section_alpha=0;
            s_searchContract = changeSelect(64, 4, s_searchContract, 7, true);
            // Index 0 means "any"; otherwise the years left on the contract are index - 1, from 0
            // to 5.
            s_searchValue[6] = s_searchContract == 0 ? getString(1184) : String.valueOf(s_searchContract - 1);
        }
        // s_updateMenu is set before changeSelect so that afterwards it shows whether the row
        // moved and the input buffer needs reloading.
        s_updateMenu = true;
        s_menuIndex = changeSelect(1, 16, s_menuIndex, s_freeSearchLabel.length, true);
        if(s_updateMenu)
            if(s_menuIndex == 0 || s_menuIndex == 3 || s_menuIndex == 4)
            {
                s_inputTextValue.setLength(0);
                s_inputTextValue.append(s_searchValue[s_menuIndex]);
            }
        // Both exits drop all touch rectangles and reset both registration flags, so the screen
        // registers them again from scratch on its next entry.
        if(haveKeyPressed(8192))
        {
            b_freeSearchRegister = false;
            b_freeSearchRegisterArrow = false;
            ClearRegisteredTouchScreenRectangles();
            s_inputTextValue.setLength(0);
            s_inputTextValue.append(s_searchValue[0]);
            s_needNumKey = false;
            s_isStopInput=false;
            changeMenuState(1048592);
            return;
        }
        if(haveKeyPressed(4096))
        {
            b_freeSearchRegister = false;
            b_freeSearchRegisterArrow = false;
            ClearRegisteredTouchScreenRectangles();
            s_inputTextValue.setLength(0);
            s_inputTextValue.append(s_searchValue[0]);
            s_needNumKey = false;
            s_isStopInput=false;
            // Leaving from state 524293 goes back to 524289; any other state returns to 1048576
            // with row 5 selected.
            if(s_curState == 524293)
            {
                changeMenuState(524289);
            } else
            {
                changeMenuState(1048576);
                s_menuIndex = 5;
            }
            return;
        }
        if(haveKeyPressed(17))
        {
			s_isStopInput=false;
        }
    }

    /**
     * Scans every player except the last 40 and keeps those matching all filters. The human team
     * is skipped, and so are players whose stat 15 is -2. Results stop at 4000 entries.
     */
    private static void doFreeSearch()
    {
        int count = 0;
        for(int i = 0; i < s_totalPlayerCount - 40; i++)
        {
            int teamId;
            if((teamId = getPlayerTeamID(i)) == s_humanTeamBackUp) {
                continue;
			}
			if(getPlayerStats(i,15)==-2){
				continue;
			}
            String name = getPlayerName(i).toUpperCase();
            int age = getPlayerAge(i);
            int position = getPlayerPosition(i);
            int transferType = getTransferType(i) & 0xf;
            int contractEnd = getPlayerContractEnd(i) >> 9;
            int value = getPlayerValue(i);
            // The name filter is a substring match on the upper-cased name, so only upper-case
            // letters in s_searchValue[0] can match. Position 1 needs the low three bits clear;
            // positions 2 and up test bit (index - 2). Field 3 is an upper bound on value and
            // field 4 a lower bound. Transfer filters 3 and 4 let every type pass, but 3 also
            // requires team 255. The contract filter compares years left against s_currentYear,
            // with contractEnd taken as an offset from 2000.
            if((s_searchValue[0].length() <= 0 || name.indexOf(s_searchValue[0]) != -1) && (s_searchBirth == 0 || s_searchBirth + 15 == age) && (s_searchPosition != 1 || (position & 7) == 0) && (s_searchPosition <= 1 || (1 << s_searchPosition - 2 & position) != 0) && (s_searchValue[3].length() <= 0 || Integer.parseInt(s_searchValue[3]) >= value) && (s_searchValue[4].length() <= 0 || Integer.parseInt(s_searchValue[4]) <= value) && (s_searchTransfer == 4 || s_searchTransfer == 3 || (transferType & s_searchTransfer) != 0 || s_searchTransfer == transferType) && (s_searchTransfer != 3 || teamId == 255) && (s_searchContract == 0 || s_searchContract - 1 == (contractEnd + 2000) - s_currentYear))
            {
                s_playerListIndex[count] = i;
                if(++count >= 4000)
                    break;
            }
        }

        s_playerListCount = count;
        s_playerListBeginIndex = 0;
    }

    private static void doTeamSearch(int teamId)
    {
        int count = 0;
        for(int slot = 0; slot < 30; slot++) {
            int playerId; 
			// An empty slot (-1) and any ID with bit 0x8000 set are skipped.
			if((playerId = getPlayerID(teamId, slot)) == -1 || (playerId & 0x8000) != 0) {
                continue;
			}
            s_playerListIndex[count] = playerId;
            if(++count >= 4000)
                break;
        }

        s_playerListCount = count;
        s_playerListBeginIndex = 0;
    }

    private static void doFreeSort(int sortType, boolean refresh)
    {
        
		s_playerListBeginIndex = 0;
		s_curPage = 0;
        int[] sorted = new int[s_playerListCount];
        for(int j = 0; j < s_playerListCount; j++)
            sorted[j] = -1;

        int filled = 0;
        com = 0;
        // same column sorted again: just reverse the current order
        if(s_sortedType[sortType] && !refresh)
        {
            for(int k = 0; k < s_playerListCount; k++)
                sorted[k] = s_playerListIndex[s_playerListCount - 1 - k];

        } else
        {
            // insertion sort into the unfilled (-1) array
            for(int l = 0; l < s_playerListCount; l++){
                int player = s_playerListIndex[l];
                int pos = 0;
                while(pos < s_playerListCount) 
                {
                    // sorted[pos + 1] is read without a bounds check; it stays in range because
                    // the filled prefix is always shorter than s_playerListCount while a player is
                    // still being placed.
                    if(sorted[pos] != -1 && sorted[pos + 1] != -1)
                        if(comparePlayer(player, sorted[pos], sortType))
                            pos++;
                        else
                        {
                            // Shift sorted[pos..filled-1] one slot right through a temporary copy,
                            // then write the player at pos. Example: filled = 3, pos = 1 copies
                            // two entries into positions 2 and 3.
                            int tail[] = new int[filled - pos];
                            System.arraycopy(sorted, pos, tail, 0, filled - pos);
                            sorted[pos] = player;
                            System.arraycopy(tail, 0, sorted, pos + 1, filled - pos);
                            filled++;
                            break;
                        }
                    else
                    if(sorted[pos] != -1 && sorted[pos + 1] == -1)
                    {
                        if(comparePlayer(player, sorted[pos], sortType))
                            sorted[pos + 1] = player;
                        else
                        {
                            int tmp = sorted[pos];
                            sorted[pos] = player;
                            sorted[pos + 1] = tmp;
                        }
                        filled++;
                        break;
                    } else
                    {
                        sorted[pos] = player;
                        filled++;
                        break;
                    }
                }
            }
        }
        System.arraycopy(sorted, 0, s_playerListIndex, 0, s_playerListCount);
        // Only a user-driven sort records which column is active; a refresh keeps the previous
        // flags so the next tap on the same column still reverses.
        if(!refresh)
        {
            for(int type = 0; type < 6; type++)
                if(type == sortType)
                    s_sortedType[type] = true;
                else
                    s_sortedType[type] = false;

        }
    }

    /**
     * Returns true when playerA may stay after playerB. Name sorts ascending and treats equal
     * names as "after", so ties keep their input order. Birth, position and value sort ascending;
     * transfer type and contract end sort descending. Any sortType above 4 falls through to
     * contract end. com counts comparisons.
     */
    private static boolean comparePlayer(int playerA, int playerB, int sortType)
    {
        com++;
        if(sortType == 0)
        {
            if(getPlayerName(playerA).compareTo(getPlayerName(playerB)) >= 0)
                return true;
            else
                return false;
        }
        if(sortType == 1)
        {
            // The low 9 bits of the birth value are dropped, so players differing only in those
            // bits compare equal.
            if(getPlayerBirth(playerA) >> 9 < getPlayerBirth(playerB) >> 9)
                return true;
            else
                return false;
        }
        if(sortType == 2)
        {
            if(getPlayerPosition(playerA) < getPlayerPosition(playerB))
                return true;
            else
                return false;
        }
        if(sortType == 3)
        {
            if(getPlayerValue(playerA) < getPlayerValue(playerB))
                return true;
            else
                return false;
        }
        if(sortType == 4)
        {
            if(getTransferType(playerA) > getTransferType(playerB))
                return true;
            else
                return false;
        }
        if(getPlayerContractEnd(playerA) > getPlayerContractEnd(playerB))
            return true;
        else
            return false;
    }

    

    private static void drawTransferList()
    {
        // Ceiling division into pages of 10. Example: 21 transfers gives (20 / 10) + 1 = 3 pages;
        // 0 transfers gives 1.
        int pageCount = (s_totalTransferCount - 1) / 10 + 1;
        int typeWidth = getImageStringLen(getString(947), 1);
        int headerWidth = getImageStringLen(new StringBuffer().append(getString(789)).append(" ").toString(),1);
        String s;
        drawImageString(g, getString(1159), 15, 60, 1, 1, 1);
        drawImageString(g, getString(788), 97, 60, 1, 1, 1);
        drawImageString(g, getString(789), 132, 60, 1, 1, 1);
        drawImageString(g, getString(789), 132, 60, 1, 1, 1);
        // When the header text would not fit between its start and the right edge, it is drawn as
        // a scrolling strip inside that width instead.
        if(getImageStringLen(getString(790), 1) + headerWidth > 219 + typeWidth - 132)
            drawScrollBar(getString(790), 132 + headerWidth, 60 + ((CHAR_H[1] - CHAR_BTM_EX_H[1]) >> 1), (219 + typeWidth - 132) - headerWidth, 0, 1, false, 0);
        else
            drawImageString(g, getString(790), 219 + typeWidth, 60, 1, 4, 1);
        if(s_totalTransferCount == 0)
        {
            drawConfirmRect(s = getString(791), -1, 1, true);
            if(haveKeyPressed(8448))
            {
                changeMenuState(s_preState);
                s_menuIndex = 1;
            }
            return;
        }
        for(int row = 0; row < 10 && s_curPage * 10 + row < s_totalTransferCount; row++)
        {
            // Bit 15 of field 0 selects the status label (948 when set, 947 otherwise); the low 15
            // bits hold the player index.
            boolean highBit = (getTransferInfo(s_curPage * 10 + row, 0) & 0x8000) >> 15 == 1;
            int player = getTransferInfo(s_curPage * 10 + row, 0) & 0x7fff;
            int fromTeam = getTransferInfo(s_curPage * 10 + row, 2) & 0xff;
            int toTeam = getTransferInfo(s_curPage * 10 + row, 3) & 0xff;
            int fee = getTransferInfo(s_curPage * 10 + row, 4) & 0xffff;
            drawImageString(g, getPlayerName(player), 15, 80 + 12 * row, 1, 1, 2);
            // A source team of 254 or 255 has no short name and is shown with string 629 instead.
            drawImageString(g, fromTeam >= 254 ? getString(629) : s_teamShortName[fromTeam], 97, 80 + 12 * row, 1, 1, 2);
            drawImageString(g, s_teamShortName[toTeam], 132, 80 + 12 * row, 1, 1, 2);
            drawImageString(g, new StringBuffer().append("").append(getMountString(fee)).toString(), 214, 80 + 12 * row, 1, 4, 2);
            drawImageString(g, highBit ? getString(948) : getString(947), 219, 80 + 12 * row, 1, 1, 2);
        }

        if(pageCount > 1)
        {
            drawImageString(g, new StringBuffer().append(s_curPage + 1).append("/").append(pageCount).toString(), 185, 203, 1, 1, 1);
            drawMenuArrow(198, 208, 20, 1);
            s_curPage = changeSelect(64, 4, s_curPage, pageCount, true);
        }
        if(haveKeyPressed(4096))
        {
            changeMenuState(1048576);
            s_menuIndex = 1;
        }
    }
    private static void drawTransferStatus()
    {
        drawImageString(g, getString(476), 13, 60, 1, 1, 1);
        drawImageString(g, getString(135), 105, 60, 1, 1, 1);
        if(s_playerListCount == 0)
        {
            String s = getString(793);
            drawConfirmRect(s, -1, 1, true);
            if(haveKeyPressed(8448))
                changeMenuState(s_preState);
            return;
        }
        // Page count is a ceiling division by the 7 rows shown per page; for example 15 players
        // give 2 + 1 = 3 pages.
        int page = s_playerListCount / 7 + (s_playerListCount % 7 != 0 ? 1 : 0);
        if(page > 1)
        {
            drawImageString(g, (new StringBuffer()).append(s_curPage + 1).append(" / ").append(page).toString(), 190, 48, 1, 2, 2);
            drawMenuArrow(190, 52, 20, 1);
        }
        s_rightBottomStr = getString(213);
        s_leftBottomStr = "";
        // Bits 4-6 of the transfer type hold a status code; code 2 is the only one that offers the
        // left soft key and the extra help text.
        if((getTransferType(s_playerListIndex[s_selectedIndex]) & 0x70) >> 4 == 2)
            s_leftBottomStr = getString(211);
        // Draws at most 7 rows and stops early on the last, partially filled page.
        for(int i = 0; i < 7 && s_curPage * 7 + i < s_playerListCount; i++)
        {
            int player = s_playerListIndex[s_curPage * 7 + i];
            drawImageString(g, getPlayerName(player), 13, 80 + i * 20, 1, 1, s_selectedIndex != s_curPage * 7 + i ? 2 : 1);
            int transType = getTransferType(player);
            int type = (transType & 0x70) >> 4;
            boolean b = (transType & 0x80) != 0;
            String s = "";
            switch(type)
            {
            case 1:
                s = getString(794);
                break;

            case 2:
                s = getString(795);
                break;

            case 3:
                s = getString(796);
                break;

            case 4:
                s = getString(797);
                break;
            }
            // Bits 2 and 3 override the status code and force the same label as code 4.
            if((transType & 4) != 0 || (transType & 8) != 0)
                s = getString(797);
            drawImageString(g, s, 105, 80 + i * 20, 1, 1, s_selectedIndex != s_curPage * 7 + i ? 2 : 1);
            g.setClip(210, 80 + i * 20, 12, 12);
            // The clip limits drawing to one 12 by 12 cell, and the image is shifted up so row 8
            // (bit 7 set) or row 9 (bit 7 clear) of the strip lands in it.
            g.drawImage(img_menuStatus, 210, 80 + i * 20 - 12 * (!b ? 9 : 8), 20);
        }

        String hstr = "";
        if(s_playerListCount > 1 && (getTransferType(s_playerListIndex[s_selectedIndex]) & 0x70) >> 4 == 2)
            hstr = (new StringBuffer()).append(getString(466)).append("^").append(getString(421)).toString();
        else
        if(s_playerListCount > 1)
            hstr = getString(466);
        else
        if((getTransferType(s_playerListIndex[s_selectedIndex]) & 0x70) >> 4 == 2)
            hstr = getString(421);
        drawGirlHelp(hstr);
        if(haveKeyPressed(64))
        {
            // Adding page - 1 before the modulo steps back one page without going negative,
            // wrapping from the first page to the last.
            s_curPage = (s_curPage + page - 1) % page;
            s_selectedIndex = s_curPage * 7;
        } else
        if(haveKeyPressed(4))
        {
            s_curPage = (s_curPage + 1) % page;
            s_selectedIndex = s_curPage * 7;
        } else
        if(haveKeyPressed(1))
        {
            // Moving up wraps from the first player to the last; the page then follows the
            // selection so a highlighted row is always on screen.
            s_selectedIndex = (s_selectedIndex + s_playerListCount - 1) % s_playerListCount;
            s_curPage = s_selectedIndex / 7;
        } else
        if(haveKeyPressed(16))
        {
            s_selectedIndex = (s_selectedIndex + 1) % s_playerListCount;
            s_curPage = s_selectedIndex / 7;
        }
        // Opens the negotiation screen only when an event of type 1 to 6 involving the human team
        // names this player and the player's status code is 2; otherwise confirming does nothing.
        if(haveKeyPressed(8448))
        {
            s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];
            System.out.println(getPlayerName(s_selectPlayerIndex));
            int i = 0;
            do
            {
                if(i >= s_eventList.size())
                    break;
                byte data[] = (byte[])s_eventList.elementAt(i);
                int eventType = data[0];
                // Bytes 1 and 2 are the two team ids and are masked to read them as unsigned
                // 0-255.
                if(eventType > 0 && eventType <= 6 && ((data[1] & 0xff) == s_humanTeamBackUp || (data[2] & 0xff) == s_humanTeamBackUp))
                {
                    // The player index is a big-endian short stored at bytes 3-4 of the event
                    // record.
                    short player_idx = readShort_big(data, 3);
                    if(player_idx == s_selectPlayerIndex && (getTransferType(player_idx) & 0x70) >> 4 == 2)
                    {
                        changeMenuState(1048598);
                        return;
                    }
                }
                i++;
            } while(true);
        }
    }

    /**
     * True if any event of type 1 to 6 refers to the player, whichever teams are involved.
     */
    private static boolean checkPlayerStillInNegotiate(int idx)
    {
        boolean isTran = false;
        for(int i = 0; i < s_eventList.size(); i++)
        {
            byte data[] = (byte[])s_eventList.elementAt(i);
            int eventType = data[0];
            if(eventType > 0 && eventType <= 6)
            {
                short player_idx = readShort_big(data, 3);
                if(player_idx == idx)
                {
                    isTran = true;
                    break;
                }
            }
        }

        return isTran;
    }

    /**
     * Shows one pending event for the player, taken from s_statusEvents at the current status
     * page; a null entry logs an error and draws nothing.
     */
    private static void drawMoreTransferStatus(int player)
    {
        if(s_statusEvents[s_curStatusPage] == null)
        {
            System.out.println("status event error!");
            return;
        }
        int destTeam = s_statusEvents[s_curStatusPage][1] & 0xff;
        int type = s_statusEvents[s_curStatusPage][0];
        drawImageString(g, getPlayerName(player), 120, 48, 0, 2, 1);
        drawImageString(g, (new StringBuffer()).append(getString(1223)).append(":").toString(), 15, 65, 1, 1, 2);
        drawImageString(g, getTeamName(getPlayerTeamID(player)), 220, 65, 1, 4, 1);
        drawImageString(g, (new StringBuffer()).append(getString(1224)).append(":").toString(), 15, 78, 1, 1, 2);
        drawImageString(g, getTeamName(destTeam), 220, 78, 1, 4, 1);
        drawBrokenLine(15, 93, 220, 105, 3, 2, 0);
        drawImageString(g, (new StringBuffer()).append(getString(1225)).append(":").toString(), 15, 100, 1, 1, 2);
        drawImageString(g, (new StringBuffer()).append(getString(928)).append(" ").toString(), 20, 113, 1, 1, 2);
        drawImageString(g, kMoney(getPlayerValue(player)), 220, 113, 1, 4, 1);
        drawImageString(g, type <= 3 ? getString(694) : getString(941), 20, 126, 1, 1, 2);
        // The offered fee is a big-endian int at bytes 5-8 of the event.
        drawImageString(g, (new StringBuffer()).append("").append(kMoney(readInt_big(s_statusEvents[s_curStatusPage], 5))).toString(), 220, 126, 1, 4, 1);
        drawImageString(g, getString(803), 20, 139, 1, 1, 2);
        // Byte 10 is a 1-based index into consecutive string ids starting at 627.
        int pos = s_statusEvents[s_curStatusPage][10];
        drawImageString(g, getString(627 + pos - 1), 220, 139, 1, 4, 1);
        // Types 3 and 6 also carry a contract offer: a monthly salary at bytes 11-14 and a length
        // at byte 17, shown next to the current salary, both multiplied by 12 to give a yearly
        // figure.
        if(type == 3 || type == 6)
        {
            drawBrokenLine(15, 152, 220, 105, 3, 2, 0);
            drawImageString(g, (new StringBuffer()).append(getString(1226)).append(":").toString(), 15, 160, 1, 1, 2);
            int salary = getPlayerSalary(player);
            drawImageString(g, (new StringBuffer()).append(getString(1227)).append(":").toString(), 20, 173, 1, 1, 2);
            drawImageString(g, kMoney(salary * 12), 220, 173, 1, 4, 1);
            drawImageString(g, (new StringBuffer()).append(getString(1228)).append(":").toString(), 20, 186, 1, 1, 2);
            drawImageString(g, kMoney(readInt_big(s_statusEvents[s_curStatusPage], 11) * 12), 220, 186, 1, 4, 1);
            drawImageString(g, getString(936), 20, 199, 1, 1, 2);
            drawImageString(g, (new StringBuffer()).append(s_statusEvents[s_curStatusPage][17]).append(" ").append(getString(698)).toString(), 220, 199, 1, 4, 1);
        }
        // Paging through events is only offered for types 4, 5 and 6, and only when more than one
        // event exists.
        if((type == 4 || type == 6 || type == 5) && s_statusCount > 1)
        {
            drawGirlHelp(getString(517));
            s_curStatusPage = changeSelect(64, 4, s_curStatusPage, s_statusCount, true);
            drawMenuArrow(195, 52, 15, 1);
            drawImageString(g, (new StringBuffer()).append(s_curStatusPage + 1).append(" / ").append(s_statusCount).toString(), 195, 48, 1, 2, 2);
        }
    }

    /**
     * Player detail screen; state 129 is handled separately from the transfer flow, and team ids
     * of 254 and above are treated as a player without a club.
     */
    private static void drawMenuPlayerInfo()
    {
        drawGirlHelp(getString(446));
        int player = s_selectPlayerIndex;
        drawImageString(g, getPlayerName(player), 120, 48, 0, 2, 1);
        drawImageString(g, getString(798), 15, 75, 1, 1, 2);
        int team = getPlayerTeamID(player);
        drawImageString(g, team >= 254 ? getString(1051) : getTeamName(team), 180, 75, 1, 2, 1);
        int birth = getPlayerBirth(player);
        drawImageString(g, getString(799), 15, 90, 1, 1, 2);
        drawImageString(g, getDateString(birth, 1960), 180, 90, 1, 2, 1);
        int age = getPlayerAge(player);
        drawImageString(g, getString(620), 15, 105, 1, 1, 2);
        drawImageString(g, (new StringBuffer()).append("").append(age).toString(), 180, 105, 1, 2, 1);
        // A player without a club is shown with zero salary.
        int salary = team >= 254 ? 0 : getPlayerSalary(player) * 12;
        drawImageString(g, getString(800), 15, 120, 1, 1, 2);
        drawImageString(g, kMoney(salary), 180, 120, 1, 2, 1);
        int contractEnd = getPlayerContractEnd(player);
        drawImageString(g, getString(801), 15, 135, 1, 1, 2);
        drawImageString(g, contractEnd == -1 ? "--/--/----" : (new StringBuffer()).append("").append(getDateString(contractEnd, 2000)).toString(), 180, 135, 1, 2, 1);
        int value = getPlayerValue(player);
        drawImageString(g, getString(802), 15, 150, 1, 1, 2);
        drawImageString(g, kMoney(value), 180, 150, 1, 2, 1);
        String str = "";
        boolean can_trans = true;
        int transType = getTransferType(player);
        // When both bits 0 and 1 are set, the two labels alternate every 10 frames.
        if((transType & 1) != 0 && (transType & 2) != 0)
        {
            if (s_ctrMenu % 20 < 10)
                str = (new StringBuffer()).append(str).append(getString(628)).toString();
            else
                str = (new StringBuffer()).append(str).append(getString(627)).toString();
        } else
        if((transType & 2) != 0)
            str = (new StringBuffer()).append(str).append(getString(628)).toString();
        else
        if((transType & 1) != 0)
            str = (new StringBuffer()).append(str).append(getString(627)).toString();
        // Bits 3 and 2 take priority over the bit 0 and 1 labels and block a transfer; bit 3 is
        // checked first.
        if((transType & 8) != 0)
        {
            str = getString(631);
            can_trans = false;
        } else
        if((transType & 4) != 0)
        {
            can_trans = false;
            str = getString(630);
        }
        // Reference comparison works here only because str is still the same literal assigned
        // above when no branch has changed it.
        if(str == "")
            str = getString(576);
        if(getPlayerTeamID(player) >= 254)
            str = getString(629);
        drawImageString(g, getString(803), 15, 165, 1, 1, 2);
        drawImageString(g, str, 180, 165, 1, 2, 1);
        if(!can_trans && s_ctrMenu % 3 != 0)
            drawStringLines(getString(804), 120, 210, 11, 1, 2, 3, -1);
        spr_menuBlank.SetCurrentPalette(0);
        spr_menuBlank.PaintModule(g, 10, 100, 180, 0);
        drawImageString(g, getString(805), 120, 185, 1, 2, s_ctrMenu % 9 >= 5 ? 1 : 3);
        // The touch area for the confirm button is registered once and then tracked by
        // b_BrowsePlayerOk, which the exit paths below reset so it is registered again next time.
        if(!b_BrowsePlayerOk)
        {
            RegisterRectangle(100, 180, 42, 20, 9999);
            b_BrowsePlayerOk = true;
        }

        System.out.println((new StringBuffer()).append("Dev b_BrowsePlayerOk : ").append(b_BrowsePlayerOk).append(s_needDrawConfirm).append(s_needDrawConfirm1).append(s_needDrawConfirm2).append(s_needDrawConfirm3).toString());
        if(b_BrowsePlayerOk)
        {
            // A touch on the button counts as the confirm key only while no confirmation box is
            // shown, so a tap cannot skip a dialog.
            if((!s_needDrawConfirm && !s_needDrawConfirm1))
            {
                if(!s_needDrawConfirm2)
                {
                    sid = GetSelectedRectangleID();
                    System.out.println((new StringBuffer()).append("Dev ****************************** sid : ").append(sid).toString());
                    if(sid == 9999)
                        keyPressed = 8448;
                }
            }
        }

        if(s_curState == 129)
        {
            if(youthPlayerContractConfirm())
                return;
            if(haveKeyPressed(8448) && can_trans)
            {
                s_needDrawConfirm = true;
                return;
            }
            if(haveKeyPressed(4096))
            {
                s_menuViewMode = 0;
                s_playerListBeginIndex = 0;
                changeMenuState(s_preState);
                return;
            }
        } else
        {
            if(getPlayerTeamID(player) >= 254)
            {
                if(haveKeyPressed(8448))
                {
                    // A player without a club goes straight to a request screen; a repeat request
                    // takes a different state with result type 5.
                    if(is2rdTransferRequest(s_humanTeamBackUp, player))
                    {
                        s_resultType = 5;
                        changeMenuState(1048585);
                    } else
                    {
                        changeMenuState(0x100008);
                    }
                    return;
                }
                if(haveKeyPressed(4096))
                {
                    b_BrowsePlayerOk = false;
                    s_playerListBeginIndex = 0;
                    changeMenuState(s_preState);
                }
                return;
            }
            if(s_needDrawConfirm)
            {
                String s = getString(806);
                drawConfirmRect(s, -1, 1, true);
                if(haveKeyPressed(8448))
                {
                    b_BrowsePlayerOk = false;
                    s_needDrawConfirm = false;
                }
                return;
            }
            // s_needDrawConfirm1 is set when backing out to state 133; confirming with index 0
            // leaves the screen, any other index just closes the box.
            if(s_needDrawConfirm1)
            {
                String s = getString(807);
                drawConfirmRect(s, -1, 1, true);
                if(haveKeyPressed(8448))
                {
                    b_BrowsePlayerOk = false;
                    if(s_confirmIndex == 0)
                    {
                        changeMenuState(s_preState);
                    } else
                    {
                        s_needDrawConfirm1 = false;
                    }
                }
            } else
            if(s_needDrawConfirm2)
            {
                String s = getString(978);
                drawConfirmRect(s, -1, 1, true);
                if(haveKeyPressed(8448))
                {
                    b_BrowsePlayerOk = false;
                    s_needDrawConfirm2 = false;
                }
                return;
            }
            if(haveKeyPressed(8448) && can_trans)
            {
                b_BrowsePlayerOk = false;
                int cnt = 0;
                // Counts filled squad slots: 30 big-endian shorts from the team's 64-byte record,
                // where -1 marks an empty slot.
                for(int i = 0; i < 30; i++)
                    if(readShort_big(s_rsTeamInfo, s_humanTeamBackUp * 64 + i * 2) != -1)
                        cnt++;

                // A squad of 28 or more blocks new signings and shows the full-squad message
                // instead.
                if(cnt >= 28)
                {
                    s_needDrawConfirm2 = true;
                    return;
                }
                // Transfers are only allowed when the month index is 0, 1 or 6; in any other month
                // the closed-window message is shown.
                if(s_curMonthIndex != 0 && s_curMonthIndex != 1 && s_curMonthIndex != 6)
                {
                    s_needDrawConfirm = true;
                } else
                if(is2rdTransferRequest(s_humanTeamBackUp, player))
                {
                	changeMenuState(0x100009);
                } else
                {
                    changeMenuState(0x100007);
                }
                return;
            }
            if(haveKeyPressed(4096))
            {
                b_BrowsePlayerOk = false;
                s_playerListBeginIndex = 0;
                changeMenuState(s_preState);
                if(s_preState == 133)
                    s_needDrawConfirm1 = true;
            }
        }
    }

    // Packed date: bits 9-15 year offset from nBase, bits 5-8 month, bits 0-4 day.
    private static String getDateString(int date, int nBase)
    {
        int day = date & 0x1f;
        int month = date >> 5 & 0xf;
        int year = nBase + (date >> 9 & 0x7f);
        // Arguments are passed as month, day, year.
        return getDataString((new StringBuffer()).append("").append(month).toString(), (new StringBuffer()).append("").append(day).toString(), (new StringBuffer()).append("").append(year).toString());
    }

    /**
     * Returns a rating from 1 to 6: one level is lost for every three teams with a higher salary,
     * capped at 5 levels. For example, 7 richer teams gives level 2 and rating 4.
     */
    private static int computeClubFinance(int ID, short[] teamArry) {
        int salary = getTeamSalary(ID);
        int count = 0;
        // The league counted is the searched one when a search is active (not -1), otherwise the
        // player's own league. One team fewer is counted while both my match and friend match are
        // entered.
        for (int i = 0; i < s_leagueTeamCount[(s_searchLeagueIndex == -1) ? s_myLeagueIndex
                : s_searchLeagueIndex]- (s_enterMyMatch&&s_enterFriendMatch?1:0) ; i++) {
            if (salary < getTeamSalary(teamArry[i])) count++;
        }
        int level = count / 3;
        if (level > 5) level = 5;
        return 5 - level + 1;
    }

    private static void drawLevel18State() {

        switch (s_curState) {
        case 4194304:
            // The tree view is shown once the day counter (month*8 + day) passes 40 for
            // competition 3 or 9 for competition 2. Reaching exactly that day also counts when the
            // current work has ended.
            if ((s_competitionIndex == 3 && ((s_curMonthIndex * 8 + s_dayWorkIndex) > 40
                    || (s_curMonthIndex * 8 + s_dayWorkIndex) == 40 && s_curWorkended))
                    || (s_competitionIndex == 2 && ((s_curMonthIndex * 8 + s_dayWorkIndex) == 9 && s_curWorkended || (s_curMonthIndex * 8 + s_dayWorkIndex) > 9))) {
                // Before day 33, competition 2 is still drawn as a 16-team tree at stage 2.
                if (s_competitionIndex == 2
                        && (s_curMonthIndex * 8 + s_dayWorkIndex) < 33) {
                    initNationCupFlow(4 * 4);
                    drawDeathMatchTree(true, s_clIndex, s_enterMyLeague, 2);
                } else {
                    drawDeathMatchTree(true, s_clIndex, s_enterMyLeague,
                            s_tabLevel[s_competitionIndex - 1]);
                }
            } else if (s_competitionIndex == 2
                    && (s_curMonthIndex * 8 + s_dayWorkIndex) <= 9) {
                initNationCupFlow(4 * 4);
                drawDeathMatchTree(false, s_clIndex, s_enterMyLeague, 2);
            } else {
                drawInfoTable(s_competitionIndex, true, s_enterMyLeague);
                if (s_competitionIndex == 3) {
                    s_infotableSelect = changeSelect(64,
                            4, s_infotableSelect, 8, false);
                } else {
                    if (haveKeyPressed(1)) {
                        s_selectedLeagueIndex -= 10;
                        if (s_selectedLeagueIndex <= 0) {
                            s_selectedLeagueIndex = 0;
                        }
                    } else if (haveKeyPressed(16)) {
                        // The page steps by 10 and is undone if it would reach s_clTeamNum, so the
                        // index always stays a valid team start.
                        s_selectedLeagueIndex += 10;
                        if (s_selectedLeagueIndex >= s_clTeamNum) {
                            s_selectedLeagueIndex -= 10;
                        }
                    }
                }
            }
            if (s_competitionIndex != 1 && s_competitionIndex != 2
                    && (s_competitionIndex != 3 || (s_curMonthIndex * 8 + s_dayWorkIndex) <= 40)) {
                drawGirlHelp(getString(428));
            }
            break;
        case 4194305:
            s_showBestShooter = 1;
            drawBestShooter((s_enterMyLeague && s_canEnterLevel18)
                            || (!s_enterMyLeague),
                    s_enterMyLeague);
            break;
        case 4194306:
            s_showBestShooter = 2;
            drawBestShooter((s_enterMyLeague && s_canEnterLevel18)
                            || (!s_enterMyLeague),
                    s_enterMyLeague);
            break;
        case 4194307:
            s_showBestShooter = 3;
            drawBestShooter((s_enterMyLeague && s_canEnterLevel18)
                            || (!s_enterMyLeague),
                    s_enterMyLeague);
            break;
        case 4194308:
            s_updateMenu = true;
            drawBackGround(1, false);
            if (!s_enterFixtuer) {
                DrawSchedule(s_competitionIndex);
            } else {
                DrawSchedule(s_dayWorkType);
            }
            // Leaving the schedule reloads the teams that apply to the current competition and
            // drops the per-cycle win arrays, so they are rebuilt on the next visit.
            if (haveKeyPressedNoSound(4096)) {
                if (!s_enterFixtuer) {
                    switch (s_competitionIndex) {
                    case 1:
                        setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
                        break;
                    case 2:
                        setGetCupTeam(s_clIndex, s_myLeagueIndex >> 1, false);
                        break;
                    case 3:
                        setGetCupTeam(s_clIndex, 5, false);
                        break;
                    }
                } else {
                    setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
                    getCurHumId(s_clTeamNum, s_clIndex);
                }
                if (s_teamWinInFirstCycle_b != null) {
                    s_teamWinInFirstCycle_b = null;
                    s_teamWinInSecondCycle_b = null;
                    s_teamWinInThirdCycle_b = null;
                }
            }
            break;
        case 4194309:
            s_updateMenu = true;
            drawBackGround(1, true, 1, true, false, false);
            drawImageString(g, getString(149), 120, 60, 0, 18, 1);
            int stringID;
            // Competition 1 shows string 50, competition 3 shows 49, and any other shows 51.
            if (s_competitionIndex == 1) {
                stringID = 1;
            } else if (s_competitionIndex == 3) {
                stringID = 0;
            } else {
                stringID = 2;
            }

            drawStringLines(getString(49 + stringID), 7
                            + (s_isLeagueBegin ? 18 : 5),
                    74, CHAR_H[1] + 2, 1, 1, 2, -1, false, true, 228, false);
            break;
        default:
            break;
        }
        // Only the three best-shooter states scroll the list one entry at a time.
        if (s_curState == 4194305
                || s_curState == 4194306
                || s_curState == 4194307) {
            if (haveKeyPressed(1)) {
                s_selectedLeagueIndex = (s_selectedLeagueIndex <= 0) ? 0
                        : s_selectedLeagueIndex - 1;
            } else if (haveKeyPressed(16)) {
                // Scrolling stops four entries before the end of the shown list, so the last page
                // still holds four players.
                s_selectedLeagueIndex = (s_selectedLeagueIndex >= s_bestPlayerCount[s_showBestShooter - 1] - 4) ? s_bestPlayerCount[s_showBestShooter - 1] - 4 : s_selectedLeagueIndex + 1;
            }
        }

        // From the fixture view, 4096 returns to menu state 2051; every other state here resets
        // the shooter page and selection and goes to 2055.
        if (haveKeyPressed(4096)) {
            if (s_enterFixtuer && s_curState == 4194308) {
                changeMenuState(2051);
                return;
            }
            s_showBestShooter = 1;
            s_selectedIndex = 0;
            changeMenuState(2055);
        }
    }

    private static void drawLevel19State() {

        switch (s_curState) {
        case 8388608:
            int iInfoLen = 0;
            int menuIndex = 0;
            int menuY = 0;
            drawMatchInterface(4);
            drawFlagInMatch(CTeam.s_homeTeamID, 75, 40, 0);
            drawFlagInMatch(CTeam.s_awayTeamID, 145, 40, 0);
            drawImageString(g, s_matchTeamShortName[(s_isHumanInHome)?0:1],
                    120 - 51, 44, 1, 4, 1);
            drawImageString(g, s_matchTeamShortName[(s_isHumanInHome)?1:0],
                    120 + 51, 44, 1, 1, 1);

            drawImageString(g,  CTeam.s_teams[(s_isHumanInHome)?0:1].m_goals + "  :  "
                    + CTeam.s_teams[(s_isHumanInHome)?1:0].m_goals,  120, 44, 0, 2, 1);

            if (s_needDrawConfirm) {
                // The touch rectangles are registered only once per confirm screen: four option
                // rows 20 pixels apart from y 123, plus the button with id 5. The flag is cleared
                // when 256 is pressed so they are registered again next time.
                if (!b_drawLevel19State_fistHalf_Registered) {
                    char cthX = 35;
                    char cthY = 123;
                    for (int i = 0; i < 4; i++) {
                        RegisterRectangle(cthX, cthY + 20 * i, 168, 10, i);
                    }
                    RegisterRectangle(100, 203, 41, 20, 5);
                    b_drawLevel19State_fistHalf_Registered = true;
                }
                int rectangleId = GetSelectedRectangleID();
                if (rectangleId > -1) {
                    if (rectangleId < 4) {
                        // Touching a row for the first time only selects it; touching the already
                        // selected row acts as a 256 press and confirms it.
                        if (rectangleId != s_selectedIndex) {
                            s_selectedIndex = rectangleId;
                        } else {
                            keyPressed = 256;
                        }
                    }
                    if (rectangleId == 5) {
                        keyPressed = 256;
                    }
                }
                if (haveKeyPressed(256)) b_drawLevel19State_fistHalf_Registered=false;
                spr_menuBlank.SetCurrentPalette(0);
                spr_menuBlank.PaintModule(g, 10, 100, 203, 0);
                drawImageString(g, getString(300), 120, 208, 1, 2, ((s_ctrMenu % 9 >= 5) ? 1 : 3));
                drawStringLines(
                        getString(808),
                        120,
                        80,
                        7,                        1,
                        2, 2, -1);
                drawImageString(g, getString(809), 35,
                        123, 1, 1, ((s_selectedIndex == 0) ? 1 : 2));
                drawImageString(g, getString(810), 35,
                        143, 1, 1, ((s_selectedIndex == 1) ? 1 : 2));
                drawImageString(g, getString(811), 35,
                        163, 1, 1, ((s_selectedIndex == 2) ? 1 : 2));
                drawImageString(g, getString(812), 35,
                        183, 1, 1, ((s_selectedIndex == 3) ? 1 : 2));
                s_selectedIndex = changeSelect(1, 16,
                        s_selectedIndex, 4, true);
                // Confirming clears the confirm screen and passes the chosen option, 0 to 3, to
                // computeHalfMatchInstruct.
                if (haveKeyPressed(8448)) {
                    ReadyForNextRegistration();
                    s_needDrawConfirm = false;
                    computeHalfMatchInstruct(s_selectedIndex);
                }
                return;
            }
            drawSelectMenu(813, 10, 6, 0);
            checkMenuItemClicked();
            if (s_needDrawConfirm1) {
                drawConfirmRect(getString(341), spr_backGround._crt_pal, -20, -1, 2, false);
                if (haveKeyPressed(256)) {
                    ReadyForNextRegistration();
                    s_scrollY = 0;
                    s_isScorllBegin = true;
                    // Index 0 leaves the match for menu state 32 with game status 5; any other
                    // index just closes the dialog. Item 9 always opens it with index 1.
                    if (s_confirmIndex == 0) {
                        changeMenuState(32);
                        s_shouldContinue=false;
                        gameStatus = 5;
                        return;
                    } else {
                        s_needDrawConfirm1 = false;
                    }
                }
                return;
            }

            // menu item 6 is skipped while moving through the list
            if (haveKeyPressed(1)) {
                // Adding 10 before the modulo keeps the index non-negative when moving up from 0,
                // wrapping to 9; landing on 6 steps on to 5.
                s_menuIndex = (s_menuIndex + 10 - 1) % 10;
                if (s_menuIndex==6) s_menuIndex--;
                System.out.println("haveKeyPressed(GK_UP)***************************" + s_menuIndex);
            } else if (haveKeyPressed(16)) {
                // The skip of 6 is checked before the modulo, so moving down from 9 gives 10 and
                // wraps to 0, and 5 jumps straight to 7.
                s_menuIndex = s_menuIndex + 1;
                if(s_menuIndex==6) s_menuIndex++;
                s_menuIndex = s_menuIndex % 10;
                System.out.println("haveKeyPressed(GK_DOWN)***************************" + s_menuIndex);
            } else if (haveKeyPressed(8448)) {
                ReadyForNextRegistration();
                System.out.println("haveKeyPressed(GK_SELECT) **********" + s_menuIndex);
                switch (s_menuIndex) {
                case 0:
                    setGameStatus(4);
                    s_isFakeMatchSecondStart=-1;
                    s_isPause=false;
                    break;
                case 1:
                    changeMenuState(8388615);
                    break;
                case 2:
                    changeMenuState(8388611);
                    break;
                case 3:
                    changeMenuState(8388616);
                    break;
                case 4:
                    changeMenuState(8388609);
                    break;
                case 5:
                    changeMenuState(8388610);
                    break;
                case 7:
                    changeMenuState(8388618);
                    break;
                case 8:
                    changeMenuState(8388612);
                    break;
                case 9:
                    s_needDrawConfirm1 = true;
                    s_confirmIndex = 1;
                    break;
                default:
                    break;
                }
            } else if (haveKeyPressed(4096)) {
                ReadyForNextRegistration();
                setGameStatus(4);
                s_isPause=false;
            }
            break;
        case 8388609:
            if (drawTeamTactic(0))
                changeMenuState(8388608);
            break;
        case 8388610:
            if (drawPlayerTactic(0))
                changeMenuState(8388608);
            break;
        case 8388611:
            if (drawFormation(0))
                changeMenuState(8388608);
            break;
        case 8388612:
            {
                s_updateMenu = true;
                drawBackGround(7,true);
                drawSelectList(getString(541),
                        (s_soundOn ? getString(36)
                                : getString(37)), 32, 90, 180,
                        (s_menuIndex == 0), false, s_menuIndex == 0);
                drawSelectList(getString(542),
                        getString(SAVEING_TYPE[s_saveLoadType]), 32, 130,
                        180, (s_menuIndex == 1), false, s_menuIndex == 1);
                // The options screen registers its touch rectangles only once: ids 200 and 201 for
                // the labels, 202 and 203 for the values, and 204 to 207 for the left and right
                // arrows beside each value. The flag is cleared on leaving the screen.
                if (!b_InMatchOptions) {
                    RegisterRectangle(32, 90, getImageStringLen(
                            getString(541),1), 9, 200);
                    RegisterRectangle(32, 130, getImageStringLen(
                            getString(542),1), 9, 201);

                    RegisterRectangle(180
                                    - (getImageStringLen(s_soundOn ? getString(36):getString(37),1)>>1),
                            90, getImageStringLen(s_soundOn ? getString(36):getString(37),1), 9, 202);
                    RegisterRectangle(180
                                    - (getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1)>>1),
                            130, getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1), 9, 203);
                    RegisterRectangle(180
                            - (getImageStringLen(s_soundOn ? getString(36):getString(37),1)>>1)-6, 90,
                             6, 9, 204);
                    RegisterRectangle(180+
                                    (getImageStringLen(s_soundOn ? getString(36):getString(37),1)>>1), 90,
                             6, 9, 206);
                    RegisterRectangle(180
                                    - (getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1)>>1)-6,
                            130, 6, 9, 205);
                    RegisterRectangle(180+
                                    (getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1)>>1),
                            130, 6, 9, 207);
                    b_InMatchOptions = true;
                }
                if (b_InMatchOptions) {
                    sid = GetSelectedRectangleID();
                    if (sid>-1){
                        // Even ids map to row 0 (sound) and odd ids to row 1 (save type), e.g. 205
                        // gives (205-200)%2 = 1.
                        s_menuIndex = (sid - 200) % 2;
                        // Left arrows act as key 64 and right arrows or the values as key 4, so
                        // touch reuses the key handling below.
                        if ((sid == 204 || sid == 205)) keyPressed = 64;
                        if ((sid == 206 || sid == 207 || sid == 202 || sid == 203)) keyPressed = 4;
                        }
                }
                {
                    // 68 covers both keys 64 and 4, so either direction toggles sound on row 0.
                    if (haveKeyPressedNoSound(68)&&(s_menuIndex == 0)) {
                        s_soundOn = (!s_soundOn);
                        if(s_soundOn) playSound(2);
                        else stopSound();
                    }
                }
                if (s_menuIndex == 3)
                    computeExchangeRate(changeSelect(64,
                            4, s_exchangeRateType, 3, true));
                if (s_menuIndex == 1) {
                    s_saveLoadType = (byte) changeSelect(64,
                            4, s_saveLoadType, 4, true);
                }
                // Only rows 0 and 1 are reachable here, so the s_menuIndex == 3 branch above never
                // runs from this list.
                s_menuIndex = (byte) changeSelect(1, 16,
                        s_menuIndex, 2, true);
                if (haveKeyPressed(4096)) {
                    b_InMatchOptions = false;
                    ReadyForNextRegistration();
                    changeMenuState(8388608);
                    return;
                }
            }
            break;
        case 8388613:
            if (haveKeyPressed(4096)) {
                ReadyForNextRegistration();
                changeMenuState(8388608);
            }
            break;
        case 8388615:
            if (drawPlayerList(0))
                changeMenuState(8388608);
            break;
        case 8388616:
            if (drawEditFormation())
                changeMenuState(8388608);
            break;
        case 8388617:
            s_rightBottomStr = getString(823);
            if (s_isRelayFirstFrame) {
                s_ifUpdateBg = true;
                s_isRelayFirstFrame = false;
            }
            replay();
            if (haveKeyPressed(256)) {
                s_autoReplay = !s_autoReplay;
            }
            // The replay keeps running until 4096 is pressed, or until 256 is pressed while the
            // current index has reached the end index; 256 elsewhere only toggles auto replay
            // above.
            if (!haveKeyPressed(4096) && (s_currIndexOfReReplay != s_endIndexOfReReplay || !haveKeyPressed(256))) {
                int indexX, indexY;
                g.setColor(0x000000);
                indexY = 238 - CHAR_H[1];
                g.fillRect(0, 18, 240, 24);
                g.fillRect(0, 222, 240, 16);
                if (s_ctrMenu % 10 < 5) {
                    drawImageString(g, getString(153), 5, 18 + 12,
                            0, 17, 1);
                }
                for (int i = 0; i < 2; i++) {
                    indexX = 0;
                    // Holding 64 or 4 highlights the matching arrow (i == 0 for 64, i == 1 for 4)
                    // and switches auto replay off for as long as it is pressed.
                    if (((haveKeyPressed(64) || haveKeyHold(64)) && i == 0)
                            || ((haveKeyPressed(4) || haveKeyHold(4)) && i == 1)) {
                        indexX = 1;
                        s_autoReplay = false;
                    } else {
                        g.setColor(0xFFFFFF);
                    }
                    drawImageString(g, i == 0 ? "4" : "6", (i == 0 ? 73 : 145)
                            + dev_offset, 238, 1, 9, 0);
                    g.setClip(0,0,240,238);
                    spr_matchView.PaintModule(g, indexX != 0 ? 6 : 7, (i == 0 ? 87 : 133)
                            + dev_offset, indexY,
                            (i == 1) ? 0 : 1);
                }
                g.setColor(0xFFFFFF);
                g.drawRect(94 + dev_offset, indexY + 1,
                        36, 5);
                g.setColor(228, 140, 6);
                int gapTs = s_currIndexOfReReplay - s_startIndexOfReReplay;
                int gapTe = s_endIndexOfReReplay - s_startIndexOfReReplay;
                // the replay buffer is circular, so a negative gap wraps around
                if (gapTs < 0) {
                    // Both gaps are measured from the replay start; 0x21FC is added when the
                    // current index has wrapped past the buffer end, so the progress bar keeps
                    // growing instead of going negative.
                    gapTs = s_currIndexOfReReplay + 0x21FC - s_startIndexOfReReplay;
                }
                // gapTe uses <= rather than <, so an end index equal to the start counts as a full
                // lap of 0x21FC; this also keeps the divisor below non-zero.
                if (gapTe <= 0) {
                    gapTe = s_endIndexOfReReplay + 0x21FC - s_startIndexOfReReplay;
                }
                // The bar fill is 35 pixels scaled by played/total, e.g. gapTs 100 of gapTe 400
                // gives 35*100/400 = 8 pixels inside the 36-wide outline.
                g.fillRect(95 + dev_offset, indexY + 2, (35 * gapTs) / gapTe, 4);

                g.setColor(0xFF0000);
                // At the end of the replay a square is drawn; otherwise a blinking pause sign (two
                // bars) or play triangle shows the auto replay state.
                if (s_currIndexOfReReplay == s_endIndexOfReReplay) {
                    g.fillRect(160 + dev_offset, indexY + 1, 4 * 2, 4 * 2);
                } else {
                    if (s_ctrMenu % 10 < 5) {
                        if (s_autoReplay) {
                            g.fillRect(160 + dev_offset, indexY + 1, 2 * 2, 4 * 2);
                            g.fillRect(166 + dev_offset,
                                    indexY + 1, 2 * 2, 4 * 2);
                        } else {
                            g.fillTriangle(161
                                    + dev_offset, indexY, 169 + dev_offset, indexY + 4,
                                    161 + dev_offset,
                                    indexY + 4 + 4);
                        }
                    }
                }
                drawImageString(g, "5", 175 + dev_offset, 238, 1, 9, 0);
            } else {
                ReadyForNextRegistration();
                s_autoReplay = true;
                s_ifUpdateBg = true;
                s_needReplay = false;
                CTeam.s_replayFinish = true;
                setGameStatus(4);
            }
            drawMatchInterface(2);

            break;
        case 8388618:
            if (drawPlayerList(1))
                changeMenuState(8388608);
            break;
        default:
            break;
        }
    }

    private static void drawMenuTeamList(short[] teamList) {
        spr_backGround.PaintModule(g, 0, 0, 31, 0);
        spr_backGround.PaintModule(g, 1, 0, 261, 0);
        drawBlackRect(244, 53, 1, 1);

        // teams background
        for (int i = 0; i < 2; i++) {
            g.setColor(RECTS_COLORS[spr_backGround._crt_pal]);
            g.fillRoundRect(11, MENU_TEAM_LIST_RECT[2] + 2, 218, MENU_TEAM_LIST_RECT[3] - 2, 15, 15);
        }
        spr_menuBlank.PaintFrame(g, 2, 9, MENU_TEAM_LIST_RECT[0], 0, 0, 0); // for the middle background image

        g.drawImage(s_president, 4, 238, Graphics.LEFT | Graphics.TOP);

        // team info
        int ypos = 50;
        drawImageString(g, new StringBuffer().append(getString(827)).append(" ").toString(), 22, ypos, 1, 1, 2);
        drawImageString(g, getTeamName(teamList[s_TeamSelectedIndex]), 225, ypos, 1, 4, 1);

        ypos += 13;
        int temp;
        // The stored size is one byte. Values below 0x3c are lifted by 256, so the result is
        // always 60..315. For example, a stored 0x10 becomes 272, and 272 * 272 = 73984 is shown.
        if ((temp = getStatdiumSize(teamList[s_TeamSelectedIndex]) & 0xff) < 0x3c) {
            temp += 256;
        }
        drawImageString(g, new StringBuffer().append(getString(828)).append(" ").toString(), 22, ypos, 1, 1, 2);
        drawImageString(g, new StringBuffer().append("").append(getMountString(temp * temp)).toString(), 225, ypos, 1, 4, 1);

        ypos += 13;
        if (s_curState == 36) {
            // In state 36 the money source is scaled by 10 so it matches the units of
            // getTeamMoney.
            temp = getRSTeamMoney(teamList[s_TeamSelectedIndex]) * 10;
        } else {
            temp = getTeamMoney(teamList[s_TeamSelectedIndex]);
        }

        String moneyText;
        // Amounts above 1000 are shown in thousands with one decimal digit, and the digit is
        // dropped when it is zero. For example, 12345 gives "12.3" and 12034 gives "12". Exactly
        // 1000 takes the plain branch and shows "1000".
        if (temp > 1000) {
            moneyText = "";
            moneyText = new StringBuffer().append(moneyText).append(temp / 1000).toString();
            if (temp / 100 % 10 > 0) {
                moneyText = new StringBuffer().append(moneyText).append(".").toString();
                moneyText = new StringBuffer().append(moneyText).append(temp / 100 % 10).toString();
            }
            moneyText = getMoneyString(moneyText, 2);
        } else {
            moneyText = "";
            moneyText = new StringBuffer().append(moneyText).append(temp).toString();
            moneyText = getMoneyString(moneyText, 1);
        }

        drawImageString(g, new StringBuffer().append(getString(288)).append(" ").toString(), 22, ypos, 1, 1, 2);
        drawImageString(g, new StringBuffer().append("").append(moneyText).toString(), 225, ypos, 1, 4, 1);

        ypos += 13;
        drawImageString(g, getString(830) + " ", 22, ypos, 1, 1, 2);
        drawImageString(g, new StringBuffer().append("").append(getString(MENU_TEAM_STYLE[s_teamAbilityStyle])).toString(), 225, ypos, 1, 4, 1);

        ypos += 13;
        drawImageString(g, getString(831) + " ", 22, ypos, 1, 1, 2);
        drawImageString(g, getTeamAbilityString(teamList[s_TeamSelectedIndex]), 225, ypos, 1, 4, 1);

        ypos += 15;
        drawImageString(g, getString(832) + " ", 22, ypos, 1, 1, 2);
        drawMenuStars(computeClubFinance(teamList[s_TeamSelectedIndex], teamList), 225, ypos - 2, false);

        int TeamIndex, hOffset, vOffset;
        int teamNum = 0;
        // The flags form a grid of 8 per row, each 27 px wide and 25 px tall. When both
        // s_enterMyMatch and s_enterFriendMatch are set, the last team of the league is left out.
        // This same count bounds the key navigation below, so change them together.
        for (TeamIndex = 0; TeamIndex < s_leagueTeamCount[(s_searchLeagueIndex != -1 ? s_searchLeagueIndex : s_myLeagueIndex)] - ((s_enterMyMatch && s_enterFriendMatch) ? 1 : 0); TeamIndex++) {
            short teamSymbol = teamList[TeamIndex];
            vOffset = TeamIndex / 8;
            hOffset = TeamIndex % 8;
            // register the team logos as rect
            if ((b_teamFlag_registered) && !actionPerformed) {
                // Rectangle ids start at 1 (++teamNum), so id n means team index n - 1 in the
                // selection chain below. For example, index 10 sits at row 1, column 2, which is x
                // = 15 + 2 * 27 = 69.
                RegisterRectangle(15 + (hOffset * 27), s_tsTopOff + 142 + 16 + (vOffset * 25), 27, 15, ++teamNum);
            }
            drawFlag(g, teamSymbol, 15 + (hOffset * 27), s_tsTopOff + 142 + 16 + (vOffset * 25));
            drawFlagBlackRect(g, 15 + (hOffset * 27), s_tsTopOff + 142 + 16 + (vOffset * 25));
        }
        if (!actionPerformed) {  // flags stay marked for registration only while an action is pending
            b_teamFlag_registered = false;
        }

        int color;
        g.setColor(0xffffff);
        g.setClip(0, 0, 240, 298);

        if (s_ctrMenu % 7 < 6) {
            color = ((s_ctrMenu % 7 / 1) == 1 || (s_ctrMenu % 7 / 1) == 4) ? 0xFF9933 : 0xFFFF00;
            vOffset = s_TeamSelectedIndex / 8;
            hOffset = s_TeamSelectedIndex % 8;
            g.setColor(color);
            g.drawLine(15 + (hOffset % 8) * 27 - 1, s_tsTopOff + 142 + 16 + (vOffset * 25) - 1, 15 + (hOffset % 8) * 27 - 1, s_tsTopOff + 142 + 16 + (vOffset * 25) + 14);
            g.drawLine(15 + (hOffset % 8) * 27 - 1, s_tsTopOff + 142 + 16 + (vOffset * 25) - 1, 15 + (hOffset % 8) * 27 + 21, s_tsTopOff + 142 + 16 + (vOffset * 25) - 1);

            color = ((s_ctrMenu % 7 / 1) == 0 || (s_ctrMenu % 7 / 1) == 3) ? 0xFF9933 : 0xFFFF00;
            g.setColor(color);
            g.drawLine(15 + (hOffset % 8) * 27 - 1, s_tsTopOff + 142 + 16 + (vOffset * 25) + 14, 15 + (hOffset % 8) * 27 + 21, s_tsTopOff + 142 + 16 + (vOffset * 25) + 14);
            g.drawLine(15 + (hOffset % 8) * 27 + 21, s_tsTopOff + 142 + 16 + (vOffset * 25) - 1, 15 + (hOffset % 8) * 27 + 21, s_tsTopOff + 142 + 16 + (vOffset * 25) + 14);
        }

        // check if any flag is selected
        int sid2;
        // The non-clearing read is tried first. Only ids below 100 fall through to the clearing
        // read, so ids of 100 and above stay pending for other handlers.
        if ((sid2 = GetSelectedWithoutClear()) < 100) {
            sid2 = GetSelectedRectangleID();
        }
        System.out.println(new StringBuffer().append("**************sid : ").append(sid2).toString());
        // Ids 1..24 select team index id - 1. Any other id, including none, clears touched, so at
        // most 24 flags (3 rows) can be picked by touch.
        if (sid2 == 1) {
            s_TeamSelectedIndex = 0;
            touched = true;
        } else if (sid2 == 2) {
            s_TeamSelectedIndex = 1;
            touched = true;
        } else if (sid2 == 3) {
            s_TeamSelectedIndex = 2;
            touched = true;
        } else if (sid2 == 4) {
            s_TeamSelectedIndex = 3;
            touched = true;
        } else if (sid2 == 5) {
            s_TeamSelectedIndex = 4;
            touched = true;
        } else if (sid2 == 6) {
            s_TeamSelectedIndex = 5;
            touched = true;
        } else if (sid2 == 7) {
            s_TeamSelectedIndex = 6;
            touched = true;
        } else if (sid2 == 8) {
            s_TeamSelectedIndex = 7;
            touched = true;
        } else if (sid2 == 9) {
            s_TeamSelectedIndex = 8;
            touched = true;
        } else if (sid2 == 10) {
            s_TeamSelectedIndex = 9;
            touched = true;
        } else if (sid2 == 11) {
            s_TeamSelectedIndex = 10;
            touched = true;
        } else if (sid2 == 12) {
            s_TeamSelectedIndex = 11;
            touched = true;
        } else if (sid2 == 13) {
            s_TeamSelectedIndex = 12;
            touched = true;
        } else if (sid2 == 14) {
            s_TeamSelectedIndex = 13;
            touched = true;
        } else if (sid2 == 15) {
            s_TeamSelectedIndex = 14;
            touched = true;
        } else if (sid2 == 16) {
            s_TeamSelectedIndex = 15;
            touched = true;
        } else if (sid2 == 17) {
            s_TeamSelectedIndex = 16;
            touched = true;
        } else if (sid2 == 18) {
            s_TeamSelectedIndex = 17;
            touched = true;
        } else if (sid2 == 19) {
            s_TeamSelectedIndex = 18;
            touched = true;
        } else if (sid2 == 20) {
            s_TeamSelectedIndex = 19;
            touched = true;
        } else if (sid2 == 21) {
            s_TeamSelectedIndex = 20;
            touched = true;
        } else if (sid2 == 22) {
            s_TeamSelectedIndex = 21;
            touched = true;
        } else if (sid2 == 23) {
            s_TeamSelectedIndex = 22;
            touched = true;
        } else if (sid2 == 24) {
            s_TeamSelectedIndex = 23;
            touched = true;
        } else {
            touched = false;
        }
        System.out.println(new StringBuffer().append("s_needDrawConfirm").append(s_needDrawConfirm).toString());

        // a second tap on the same flag acts as a confirm key
        if (touched) {
            // Tapping the flag that is already selected injects key 256 and hides the arrows, so
            // it behaves like pressing confirm. previous_sid only changes on a tap of a different
            // flag.
            if (sid2 == previous_sid) {
                keyPressed = 256;
                registerArrow = false;
                drawArrow = false;
                drawArrowV = false;
                drawArrowH = false;
            } else {
                previous_sid = sid2;
            }
        }

        // Navigation only runs while no confirm dialog is open (s_selectTeamFlag == 0).
        if (s_selectTeamFlag == 0) {
            if (haveKeyPressed(4)) {    // next one
                s_TeamSelectedIndex++;
                // Left and right wrap around the whole list. For example, stepping back from index
                // 0 goes to the last team.
                if (s_TeamSelectedIndex >= s_leagueTeamCount[(s_searchLeagueIndex != -1 ? s_searchLeagueIndex : s_myLeagueIndex)] - ((s_enterMyMatch && s_enterFriendMatch) ? 1 : 0)) {
                    s_TeamSelectedIndex = 0;
                }
            } else if (haveKeyPressed(64)) { // previous one
                s_TeamSelectedIndex--;
                if (s_TeamSelectedIndex < 0) {
                    s_TeamSelectedIndex = s_leagueTeamCount[(s_searchLeagueIndex != -1 ? s_searchLeagueIndex : s_myLeagueIndex)] - ((s_enterMyMatch && s_enterFriendMatch) ? 1 : 0) - 1;
                }
            } else if (haveKeyPressed(1)) { // previous row
                s_TeamSelectedIndex -= 8;
                // Up and down do not wrap. A move past the first or last row is undone, so the
                // selection stays where it was.
                if (s_TeamSelectedIndex < 0) {
                    s_TeamSelectedIndex += 8;
                }
            } else if (haveKeyPressed(16)) { // next row
                s_TeamSelectedIndex += 8;
                if (s_TeamSelectedIndex >= s_leagueTeamCount[(s_searchLeagueIndex != -1 ? s_searchLeagueIndex : s_myLeagueIndex)] - ((s_enterMyMatch && s_enterFriendMatch) ? 1 : 0)) {
                    s_TeamSelectedIndex -= 8;
                }
            }

            // The preview team is reloaded after every key event, so the info block shows the new
            // selection on the next frame.
            if (anyKeyPressed() || anyKeyHold()) {
                loadTeam((s_curState == 36) ? 0 : 1, teamList[s_TeamSelectedIndex], 0);
            }
        }
    }

    private static String getTeamAbilityString(short teamSymbol) {
        byte avrgAbility;
        // The average ability maps to five labels, with bands split at 70, 75, 83 and 92. For
        // example, 82 falls in the third band and 92 in the top one.
        if ((avrgAbility = countTAblityByPlayer(teamSymbol, false)) < 70) {
            return getString(833);
        } else if (avrgAbility < 75) {
            return getString(377);
        } else if (avrgAbility < 83) {
            return getString(378);
        } else if (avrgAbility < 92) {
            return getString(379);
        } else {
            return getString(834);
        }
    }

    private static void getAnFriendMatch() {
        // (x >> 1 << 1) + 1 gives the odd member of a league pair, so both 4 and 5 give 5. The
        // opponent comes from that league's table.
        setGetLeagueTeam(s_clSearchIndex, (s_myLeagueIndex >> 1 << 1) + 1, false);
        // The last team is taken, or the second-to-last when the last is the human team. This
        // needs at least two teams in that league.
        short team = s_clSearchIndex[s_leagueTeamCount[(s_myLeagueIndex >> 1 << 1) + 1] - 1];
        if (team == s_humanTeamBackUp) {
            team = s_clSearchIndex[s_leagueTeamCount[(s_myLeagueIndex >> 1 << 1) + 1] - 2];
        }
        s_friendMatch[1] = team;
        saveLoadCupAndLeagueTeam(true);
    }

    private static void drawSelectTeam() {
        drawMenuTeamList(s_clIndex);
        drawGirlHelp(getString(835));

        // While a dialog is up, states 1 and 3 highlight the first button and state 4 highlights
        // the second. Left and right at the end of this method switch between 3/1 and 4.
        if (s_selectTeamFlag >= 1) {
            if (s_selectTeamFlag == 1 || s_selectTeamFlag == 3) {
                s_confirmIndex = 0;
            }
            if (s_selectTeamFlag == 4) {
                s_confirmIndex = 1;
            }

            if (!s_enterFriendMatch) {
                drawConfirmRect(new StringBuffer().append(getString(836)).append(" ").append(getTeamName(s_clIndex[s_TeamSelectedIndex])).append(" ").append(getString(837)).toString(), 3, 2, true);
            } else {
                drawConfirmRect(getString(1186), 3, 2, true);
            }
            System.out.println("drawing confirm rect");
        } else if (b_teamFlag_registered) {
            System.out.println(new StringBuffer().append(b_teamFlag_registered).append("****************** ").append(actionPerformed).toString());
            actionPerformed = false;
        }

        // Each confirm press advances s_selectTeamFlag. Touch registration is cleared and flagged
        // for redo, so the flag rectangles are registered again on the next draw.
        if ((haveKeyPressed(8192) && s_selectTeamFlag == 0) || haveKeyPressed(256)) {
            System.out.println("haveKeyPressed(GK_RIGHT_SOFT )");
            ClearRegisteredTouchScreenRectangles();
            b_teamFlag_registered = true;
            actionPerformed = true;
            s_selectTeamFlag++;

            // confirm flag
            if (s_selectTeamFlag == 4 || (s_selectTeamFlag == 2 && haveKeyPressed(256))) {
                // friend match yes
                if (s_enterFriendMatch) {
                    // Friend matches are stored with 8 slots per month. For example, month 2, day
                    // 3 is slot 3 + (2 << 3) = 19.
                    s_friendMatch[s_curDayIndexInFixture + (s_curMonthIndexInFixture << 3)] = s_clIndex[s_TeamSelectedIndex];
                    s_enterFriendMatch = false;
                    s_enterMyMatch = false;

                    // begin friend match
                    initLeagueBaseInfo(s_myLeagueIndex, true, false);
                    // The human team is loaded only after the league info is re-initialised,
                    // because initLeagueBaseInfo comes first.
                    loadTeam(0, s_clIndex[s_humanTeamId], 0);
                    changeMenuState(2051);
                    return;
                } else {
                    s_humanTeamId = s_TeamSelectedIndex;
                    s_humanTeamIdBackUp = s_humanTeamId;

                    s_humanTeamBackUp = s_clIndex[s_humanTeamId];
                    // Team records are 17 bytes wide, and the formation byte is at offset 15. For
                    // example, team 3 reads byte 50 + 51 + 15 = 116.
                    int offst = 50 + 17 * s_humanTeamBackUp + 15;
                    Team0selForm = s_dbTeamBuf[offst++];
                    CTeam.s_team0.loadFormation(Team0selForm);
                    // The next byte packs two nibbles: pass type in the high one and offence type
                    // in the low one. For example, 0x52 gives 5 and 2. The & 0xf also removes sign
                    // extension from the shifted byte.
                    CTeam.s_team0.m_passType = s_dbTeamBuf[offst] >> 4 & 0xf;
                    CTeam.s_team0.m_offenceType = s_dbTeamBuf[offst] & 0xf;

                    buildMyTeamInfo();
                    initialTeamTactic(0, s_clIndex[s_TeamSelectedIndex]);
                    initialPlayerTactic(0);
                    saveMyTeamTactic();

                    saveloadMyTeamInfo(true);

                    // Both month-work tables are decoded before the friend opponent is chosen and
                    // before the cup teams are re-sorted and saved.
                    getMyCycle(s_humanTeamId);
                    decodeMonthWork(1, s_myLeagueIndex, false, false);
                    decodeMonthWork(0, s_myLeagueIndex, false, false);
                    getAnFriendMatch();
                    s_salaryUsed = 0;
                    short[] players = new short[30];
                    // Each team holds 30 player slots of 2 bytes, at a stride of 64 bytes. Slots
                    // equal to -1, or with the top bit set, are not counted in the salary total.
                    for (int j = 0; j < 30; j++) {
                        players[j] = readShort_big(s_rsTeamInfo, (s_humanTeamBackUp * 64) + (j << 1));
                        if ((players[j] == -1) || ((players[j] & 0x8000) != 0)) {
                            continue;
                        }
                        s_salaryUsed += getPlayerSalary(players[j]);
                    }

                    resortAllCupTeams();

                    saveLoadCupAndLeagueTeam(true);
                    changeMenuState(43);
                    s_selectTeamFlag = 0;
                }
            } else if (s_selectTeamFlag != 1 && haveKeyPressed(256)) {
                s_selectTeamFlag = 0;

            }

        } else if (haveKeyPressed(4096) && s_selectTeamFlag == 0) {
            // Going back also re-arms flag registration. actionPerformed is cleared, so the next
            // draw registers the flags.
            ClearRegisteredTouchScreenRectangles();
            b_teamFlag_registered = true;
            actionPerformed = false;
            System.out.println("haveKeyPressed(GK_LEFT_SOFT )");
            if (s_enterFriendMatch) {
                changeMenuState(131);
                s_enterMyMatch = false;
            } else {
                changeMenuState(35);
            }
        }

        if (s_selectTeamFlag >= 1) {
            if (haveKeyPressed(4)) {    // next one
                if (s_selectTeamFlag == 3 || s_selectTeamFlag == 1) {
                    s_selectTeamFlag = 4;

                }
                return;
            }
            if (haveKeyPressed(64)) { // previous one
                if (s_selectTeamFlag == 4) {
                    s_selectTeamFlag = 3;
                }
                return;
            }
        }
    }

    private static void ReadyForNextRegistration() {
        menuSID = 9000;
        ClearRegisteredTouchScreenRectangles();
        b_MenuItemRegistrationOver = false;
        registerArrow = false;
        drawArrow = false;
        drawArrowV = false;
        drawArrowH = false;
    }

    private static void checkMenuItemClicked() {
        if (!b_MenuItemRegistrationOver || s_needDrawConfirm || s_needDrawConfirm1 || s_needDrawConfirm2 || s_needDrawConfirm3) {
            return;
        }
        sid = GetSelectedRectangleID();
        // Ids of -1 or less, 100, 101 and 1 are not menu items. Menu ids are menuSID values
        // starting at 9000.
        if (sid <= -1 || sid == 100 || sid == 101 || sid == 1) {
            return;
        }
        // A tap on a different item only moves the highlight. Tapped ids skip over item 4 in state
        // 2055 when not in my league, and over item 6 and above in state 8388608. The index is
        // shifted up by one so it matches the drawn list.
        if ((s_curState != 8388608 || s_menuIndex <= 6 || s_menuIndex != sid - 9000 + 1) && s_menuIndex != sid - 9000) {
            s_updateMenu = true;
            s_menuIndex = sid - 9000;
            if (((s_curState == 2055) && (!s_enterMyLeague) && (s_menuIndex == 4))
                    || ((s_curState == 8388608) && (s_menuIndex >= 6))) {
                s_menuIndex++;
            }
            System.currentTimeMillis();
            return;
        }
        // tapping the item that is already selected acts as a confirm key
        keyPressed = 8448;
        registerArrow = false;
        drawArrow = false;
        drawArrowV = false;
        drawArrowH = false;
        menuSID = 9000;
        ClearRegisteredTouchScreenRectangles();
        b_MenuItemRegistrationOver = false;
    }

    private static void drawMenuItem(String str, int xPos, int yPos, boolean anchorRight) {
        // The item count for each state decides when registration ends. Registration stops once
        // menuSID - 9000 reaches s_menuCount.
        switch (s_curState) {
            case 256:
                s_menuCount = 6;
                break;
            case 263:
                s_menuCount = 7;
                break;
            case 512:
                s_menuCount = CountForParentStates;
                break;
            case 1024:
                s_menuCount = CountForParentStates;
                break;
            case 2048:
                s_menuCount = 5;
                break;
            case 16384:
                s_menuCount = CountForParentStates;
                break;
            case 131072:
                s_menuCount = CountForParentStates;
                break;
            case 131073:
                s_menuCount = 3;
                break;
            case 524288:
                s_menuCount = CountForParentStates;
                break;
            case 524289:
                s_menuCount = 2;
                break;
            case 1048576:
                s_menuCount = 8;
                break;
        }
        if (!b_MenuItemRegistrationOver) {
            RegisterRectangle(xPos, yPos, getImageStringLen(str, 1), 9, menuSID);
            menuSID++;
            if (s_menuCount == menuSID - 9000) {
                b_MenuItemRegistrationOver = true;
                s_menuCount = 0;
            }
        }
        if (str.toUpperCase().equals(getString(815).toUpperCase()) && Team0selForm >= 0) {
            // formation text such as "4-4-2", digits from the formation table
            byte[] formationText = new byte[7];
            for (int i = 0; i < formationText.length; i++) {
                if ((i & 1) == 1) {
                    if (i == 5) {
                        formationText[i] = 32;
                    } else {
                        formationText[i] = 45;
                    }
                } else {
                    formationText[i] = s_formation[Team0selForm * 67 + 1 + (i / 2)];
                }
            }
            str = new StringBuffer().append(str).append(" (").append(new String(formationText)).append(")").toString();
        } else if (str.toUpperCase().equals(getString(817).toUpperCase())) {
            str = new StringBuffer().append(str).append(" (").append(getString(1 + CTeam.s_team0.m_tacticSelTypeForView)).append(")").toString();
        }
        drawImageString(g, str, xPos, yPos, 1, 1, anchorRight ? 1 : 2);
        if (anchorRight) {
            // Arrow offset is 10 px left of the text, or 30 px in the listed states.
            spr_MenuView.PaintModule(g, 4, xPos - ((s_curState != 524296
                    && s_curState != 1048591
                    && s_curState != 37
                    && s_curState != 138
                    && s_curState != 2056) ? 10 : 30), yPos, 0);
        }
    }

    /**
     * Draws the month grid of eight day cells in two columns and four rows, and handles touch and
     * key input for it. Touch cells 0 to 7 line up with s_selectedIndex, so even indices are the
     * left column.
     */
    private static void drawMonthFixture() {
        if (registerMonthFixture) {
            // The touch rectangles are registered once, then the flag stays off until the
            // selection is confirmed or the screen is left.
            RegisterRectangle(41, 68, 90, 36, 0);
            RegisterRectangle(136, 68, 90, 36, 1);
            RegisterRectangle(41, 110, 90, 36, 2);
            RegisterRectangle(136, 110, 90, 36, 3);
            RegisterRectangle(41, 150, 90, 36, 4);
            RegisterRectangle(136, 150, 90, 36, 5);
            RegisterRectangle(41, 192, 90, 36, 6);
            RegisterRectangle( 136, 192, 90, 36, 7);
            registerMonthFixture = false;
        }
        int rectId = GetSelectedRectangleID();
        // touching the already selected day acts as the confirm key
        if (s_selectedIndex == rectId) {
            // The extra reads of the selected rectangle come right after it is used and before the
            // rectangles are cleared, so the same touch is not taken as a second selection.
            GetSelectedRectangleID();
            keyPressed = 8448;
            ClearRegisteredTouchScreenRectangles();
            registerArrow = false;
            drawArrow = false;
            drawArrowV = false;
            drawArrowH = false;
            registerMonthFixture = true;
        }
        // Only IDs 0 to 7 are day cells. A negative ID means no rectangle was touched, and it
        // leaves the current selection as it is.
        if (rectId > -1 && rectId < 8) {
            s_selectedIndex = rectId;
            GetSelectedRectangleID();
        }
        System.out.println("s_selectedIndex:" + s_selectedIndex);
        drawMonthWork(s_selectedIndex, true, s_curMonthIndexInFixture);
        if (haveKeyPressed(1)) {
            s_menuSclBarLeft1 = 64;
            // Moving up or down skips a whole row of two days; adding 8 before the modulo keeps
            // the index non-negative, so from day 0 the selection wraps to day 6.
            s_selectedIndex = ((s_selectedIndex - 2) + 8) % 8;
        } else if (haveKeyPressed(16)) {
            s_menuSclBarLeft1 = 64;
            s_selectedIndex = (s_selectedIndex + 2) % 8;
        }
        if (haveKeyPressed(64)) {
            s_menuSclBarLeft1 = 64;
            // Even indices are the left column. Moving left from there changes month instead of
            // day, and the day shifts to the right column unless the month is already the first.
            if ((s_selectedIndex & 1) == 0) {
                if (s_curMonthIndexInFixture != 0) {
                    s_selectedIndex++;
                }
                s_curMonthIndexInFixture = changeSelectNoCircle(64, 4, s_curMonthIndexInFixture, 12, true);
                decodeMonthWork(s_curMonthIndexInFixture, s_myLeagueIndex, true, false);
                return;
            }
            s_selectedIndex--;
        } else if (haveKeyPressed(4)) {
            s_menuSclBarLeft1 = 64;
            // Odd indices are the right column. Moving right from there advances the month, and
            // the day shifts back to the left column unless the month is already the last of 12.
            if ((s_selectedIndex & 1) != 0) {
                if (s_curMonthIndexInFixture != 11) {
                    s_selectedIndex--;
                }
                s_curMonthIndexInFixture = changeSelectNoCircle(64, 4, s_curMonthIndexInFixture, 12, true);
                decodeMonthWork(s_curMonthIndexInFixture, s_myLeagueIndex, true, false);
                return;
            }
            s_selectedIndex++;
        } else if (haveKeyPressed(8448)) {
            if (s_canPressed) {
                decodeMonthWork(s_curMonthIndexInFixture, s_myLeagueIndex, false, false);
                deCodeCurWork(s_selectedIndex, true, s_curMonthIndexInFixture, 2, -1);
                s_enterFixtuer = true;
                s_selectedIndexBack = s_selectedIndex;
                changeMenuState(4194308);
                int dayWorkType = s_dayWorkType;
                s_dayWorkType = 0;
                // Each month holds eight day slots, so the schedule key is month * 8 + day + 1;
                // for month 2, day 5 it is 22. The work type is captured before s_dayWorkType is
                // cleared, so the saved value is the one passed on.
                decodeSchedule(true, (s_curMonthIndexInFixture << 3) + s_selectedIndexBack + 1, dayWorkType, true);
                return;
            } else if (s_canGoFriend) {
                s_curDayIndexInFixture = s_selectedIndex;
                changeMenuState(138);
                return;
            } else {
                return;
            }
        } else if (haveKeyPressed(4096)) {
            // Re-arming the registration flag makes the eight touch rectangles come back the next
            // time this screen is drawn.
            registerMonthFixture = true;
            s_enterFixtuer = false;
            changeMenuState(2048);
            s_selectedIndex = 0;
            return;
        } else {
            return;
        }

    }

    /**
     * Draws up to five fixture rows, starting at s_monthFixtureIndex. How teams are looked up
     * depends on fixtureType: the result, all-cycle, nation cup and unknown cup types each have a
     * branch, and any other value is taken as the group stage.
     */
    private static void drawMonthFixtureDetail(short[] teams, int matchCount, int fixtureType) {
        boolean drawLeft;
        if (matchCount < 5) {
            // With fewer than five rows the list is pushed down to stay centred. Each missing row
            // adds half of the 18-pixel row height, so 3 matches give an offset of 18.
            s_fixtureTopJust = (5 - matchCount) * 9;
        } else {
            s_fixtureTopJust = 0;
        }
        int index = s_monthFixtureIndex;
        int teamA = s_monthFixtureIndex;
        while (true) {
            if (index >= s_monthFixtureIndex + 5) {
                break;
            } else if (MONTH_FIXTURE_TYPE_RESULT == fixtureType) {
                // s_resultAll holds four values per match: home, away, home goals and away goals.
                // A -1 home slot ends the list early.
                if (index >= s_resultAll.length >> 2 || s_resultAll[index << 2] == -1 || index > matchCount) {
                    break;
                }
                // The human player's team flag is hidden for 3 of every 9 frames, which makes it
                // blink.
                if (teams[s_resultAll[index << 2]] != s_humanTeamBackUp || ctrGame % 9 > 5) {
                    drawFlag(g, teams[s_resultAll[index << 2]], 50, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                }
                if (teams[s_resultAll[(index << 2) + 1]] != s_humanTeamBackUp || ctrGame % 9 > 5) {
                    drawFlag(g, teams[s_resultAll[(index << 2) + 1]], 170, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                }
                drawImageString(g, s_teamShortName[teams[s_resultAll[(index << 2) + 1]]], 195, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 1, 1);
                drawImageString(g, s_teamShortName[teams[s_resultAll[index << 2]]], 45, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 4, 1);
                drawImageString(g, " : ", 120, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 2, 1);
                drawImageString(g, s_resultAll[(index << 2) + 2] + "", 110, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 2, 1);
                drawImageString(g, s_resultAll[(index << 2) + 3] + "", 130, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 2, 1);
                index++;
            } else if (MONTH_FIXTURE_TYPE_ALLCYCLE == fixtureType) {
                // Slots holding -1 are skipped without taking a display row, so teamA can run
                // ahead of index.
                if (teamA > s_ALLTeamCycle.length - 1) {
                    break;
                } else if (s_ALLTeamCycle[teamA] == -1) {
                    teamA++;
                } else {
                    // bit 0x40 tells which side of the pairing this team plays on
                    if ((s_ALLTeamCycle[teamA] & 64) == 0) {
                        drawLeft = true;
                    } else {
                        drawLeft = false;
                    }
                    // The low six bits give the opponent's index, so at most 64 teams can be
                    // addressed.
                    int teamA2 = drawLeft ? teamA : s_ALLTeamCycle[teamA] & 63;
                    int teamB = drawLeft ? s_ALLTeamCycle[teamA] & 63 : teamA;
                    if (teams[teamA2] != s_humanTeamBackUp || ctrGame % 9 > 5) {
                        drawFlag(g, teams[teamA2], 50, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                    }
                    if (teams[teamB] != s_humanTeamBackUp || ctrGame % 9 > 5) {
                        drawFlag(g, teams[teamB], 170, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                    }
                    drawImageString(g, s_teamShortName[teams[teamA2]], 45, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 4, 1);
                    drawImageString(g, s_teamShortName[teams[teamB]], 195, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 1, 1);
                    drawImageString(g, ":", 120, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 2, 1);
                    teamA++;
                    index++;
                }
            } else if (MONTH_FIXTURE_TYPE_NATIONCUP == fixtureType) {
                if (index >= matchCount) {
                    break;
                }
                if (teams[index] != s_humanTeamBackUp || ctrGame % 9 > 5) {
                    drawFlag(g, teams[index], 50, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                }
                // In the nation cup the pairings are mirrored: row i plays slot 2n-1-i, so with 4
                // matches slot 0 meets slot 7.
                if (teams[(matchCount << 1) - 1 - index] != s_humanTeamBackUp || ctrGame % 9 > 5) {
                    drawFlag(g, teams[(matchCount << 1) - 1 - index], 170, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                }
                drawImageString(g, teams[index] == -1 ? getString(838) : s_teamShortName[teams[index]], 45, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 4, 1);
                // 255 is also treated as no team here, along with -1.
                drawImageString(g, (teams[(matchCount << 1) - 1 - index] == -1 || teams[(matchCount << 1) - 1 - index] == 255) ? getString(838) : s_teamShortName[teams[(matchCount << 1) - 1 - index]], 195, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 1, 1);
                drawImageString(g, ":", 120, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 2, 1);
                index++;
            } else if (MONTH_FIXTURE_TYPE_UNKNOWNCUP == fixtureType) {
                if (index < matchCount) {
                    drawFlag(g, teams[index << 1], 50, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                    drawFlag(g, teams[(index << 1) + 1], 170, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                    drawImageString(g, teams[index << 1] == -1 ? getString(838) : s_teamShortName[teams[index << 1]], 45, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 4, 1);
                    drawImageString(g, teams[(index << 1) + 1] == -1 ? getString(838) : s_teamShortName[teams[(index << 1) + 1]], 195, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 1, 1);
                    drawImageString(g, ":", 118, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 1, 1);
                    index++;
                } else {
                    break;
                }
            } else {
                // group stage: each group of four holds two pairings per round
                boolean evenContent = (s_dayWorkContent & 1) == 0;
                int group = index >> 1;
                int side = index & 1;
                // Content values above 2 fold back as 5 - c, so rounds 3, 4 and 5 reuse offsets 2,
                // 1 and 0 with home and away swapped by their parity.
                int offset = s_dayWorkContent >= 3 ? 5 - s_dayWorkContent : s_dayWorkContent;
                short homeTeam = 0;
                short awayTeam = 0;
                if (side == 0) {
                    homeTeam = evenContent ? scheduleIndex[group << 2] : scheduleIndex[(group << 2) + offset + 1];
                    awayTeam = evenContent ? scheduleIndex[(group << 2) + offset + 1] : scheduleIndex[group << 2];
                } else if (side == 1) {
                    homeTeam = evenContent ? scheduleIndex[(group << 2) + ((4 - offset) >> 1)] : scheduleIndex[(group << 2) + 3 - (offset >> 1)];
                    awayTeam = evenContent ? scheduleIndex[(group << 2) + 3 - (offset >> 1)] : scheduleIndex[(group << 2) + ((4 - offset) >> 1)];
                }
                if (homeTeam != s_humanTeamBackUp || ctrGame % 9 > 5) {
                    drawFlag(g, homeTeam, 50, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                }
                if (awayTeam != s_humanTeamBackUp || ctrGame % 9 > 5) {
                    drawFlag(g, awayTeam, 170, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                }
                drawImageString(g, s_teamShortName[homeTeam], 45, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 4, 1);
                drawImageString(g, s_teamShortName[awayTeam], 195, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 1, 1);
                drawImageString(g, ":", 118, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 1, 1);
                index++;
            }
        }

        // Scrolling is only offered when there are more than five rows; there are matchCount - 4
        // start positions.
        if (matchCount > 5) {
            drawMenuArrow(120, 142, 54, 0);
            s_monthFixtureIndex = changeSelect(1, 16, s_monthFixtureIndex, (matchCount - 5) + 1, true);
            // In the all-cycle view the start index is moved past -1 slots in the direction of
            // scrolling, so the first row is always a real pairing.
            if (MONTH_FIXTURE_TYPE_ALLCYCLE == fixtureType) {
                if (haveKeyPressed(1)) {
                    while (s_ALLTeamCycle[s_monthFixtureIndex] == -1) {
                        s_monthFixtureIndex--;
                    }
                } else if (haveKeyPressed(16)) {
                    while (s_ALLTeamCycle[s_monthFixtureIndex] == -1) {
                        s_monthFixtureIndex++;
                    }
                }
            }
        }

    }

    /**
     * Draws the schedule title and its fixture list. The left and right keys step to the
     * neighbouring schedule for nScheStyle.
     */
    private static void DrawSchedule(int nScheStyle) {
        String competitionTitle;
        drawGirlHelp(getString(432));
        StringBuffer sb = new StringBuffer();
        if (s_dayWorkType == 1) {
            competitionTitle = getString(1027);
        } else {
            competitionTitle = getString(s_monthWorkTitle[s_dayWorkType]);
        }
        sb.append(competitionTitle + " ");
        String scheduleTitle;
        if (s_dayWorkType == 1) {
            scheduleTitle = new StringBuffer().append(sb).append(s_dayWorkContent + 1 + "").toString();
        } else if (s_dayWorkType == 2) {
            if (s_dayWorkContent <= 2) {
                scheduleTitle = getString(1049);
            } else {
                // For the nation cup, content values 1 and 2 share the first title; after that,
                // each pair of content values maps to one aims string.
                scheduleTitle = getString(NATION_CUP_AIMS[(s_dayWorkContent - 1) >> 1]);
            }
        } else if (s_dayWorkContent <= 5) {
            scheduleTitle = new StringBuffer().append(getString(1190)).append(" ").append(s_dayWorkContent + 1).toString();
        } else {
            // Champion rounds 0 to 5 are numbered, and from content 6 on every two values share an
            // aims title starting at index 1.
            scheduleTitle = getString(CHAMPION_AIMS[((s_dayWorkContent - 6) >> 1) + 1]);
        }

            drawImageString(g,scheduleTitle, 120, 67, 0, 2,1);
        if(s_overday){
            // Knockout rounds, nation cup after round 2 and champion after round 5, list their
            // teams in pairs, so they use the unknown cup layout.
            if(nScheStyle==2&&s_dayWorkContent>2||nScheStyle ==3&&s_dayWorkContent>5){
                drawMonthFixtureDetail(scheduleIndex,s_scheduleTeamNum>>1,MONTH_FIXTURE_TYPE_UNKNOWNCUP);
            }else {
                drawMonthFixtureDetail(scheduleIndex, s_scheduleTeamNum >> 1, s_dayWorkType);
            }
        }else{
            // When s_overday is false, the result layout is used with scores.
            drawMonthFixtureDetail(scheduleIndex, s_scheduleTeamNum >> 1, MONTH_FIXTURE_TYPE_RESULT);
        }
        drawMenuArrow(120, 129, 110, 1);
       // Mask 68 combines the left key (64) and the right key (4); the inner checks pick the
       // direction.
       if(haveKeyPressed(68)){
           if (haveKeyPressed(64)) {
               decodeSchedule(true, s_selectedIndex, nScheStyle, false);
           } else if (haveKeyPressed(4)) {
               decodeSchedule(false, s_selectedIndex, nScheStyle, false);
           }
       }

    }

    /** Step from day {@code start} to the next day of work type {@code week} (unless it already is one and
     *  {@code exact} is set), then fill `scheduleIndex` (and `s_scheduleTeamNum`) with the team ids that play it. */
    private static void decodeSchedule(boolean stepBack, int start, int week, boolean exact) {
        s_monthFixtureIndex = 0;
        int curIndex;
        int targetIndex = week;

        if (s_dayWorkType == targetIndex && exact) {
            curIndex = start;
        } else {
            boolean bStepBack = stepBack;
            int loopIndex = start;
            // Search one day at a time in the chosen direction; the index runs 0..95, eight slots
            // per month (twelve months). At either end the direction flips, so the loop ends only
            // once some day of the target type is found.
            while (true) {
                if (bStepBack) {
                    loopIndex--;
                    if (loopIndex < 0) {
                        loopIndex = 0;
                        bStepBack = false;
                    }
                } else {
                    loopIndex++;
                    if (loopIndex > 95) {
                        loopIndex = 95;
                        bStepBack = true;
                    }
                }
                // A new month is entered at slot 0 going forward and at slot 7 going back, so the
                // month table is decoded again just before its first visited day.
                if ((!bStepBack && loopIndex % 8 == 0) || (bStepBack && loopIndex % 8 == 7)) {
                    decodeMonthWork(loopIndex >> 3, s_myLeagueIndex, true, false);
                }
                // loopIndex % 8 is the slot within the month and loopIndex >> 3 is the month; day
                // 29 is month 3, slot 5.
                deCodeCurWork(loopIndex % 8, true, loopIndex >> 3, 2, -1);
                if (s_dayWorkType == targetIndex) {
                    curIndex = loopIndex;
                    s_selectedIndex = curIndex;
                    break;
                }
            }
        }
        // s_overday holds when the found day lies after today, or is today and that work type is
        // not yet marked ended; only then is the schedule rebuilt from cup and league state
        // instead of the saved result.
        s_overday = curIndex > (s_curMonthIndex << 3) + s_dayWorkIndex ||
                (curIndex == (s_curMonthIndex << 3) + s_dayWorkIndex && s_workEnd[s_dayWorkType - 1] == 0);

        if (!s_overday) {
            saveLoadCupAndLeagueResult(s_dayWorkType, false, s_dayWorkContent);
        } else if (s_dayWorkType == 1) {
            getAllTeamCycle(s_dayWorkContent, s_dayWorkContent >= s_LeagueCycleCount);
        } else if (s_dayWorkType == 3) {
            if (s_dayWorkContent > 5) {
                saveLoadCupLeague(true, 3);
            }
        } else if (s_dayWorkType == 2 && s_dayWorkContent > 2) {
            saveLoadCupLeague(true, 2);
        }

        // Clear all 32 team slots first so entries left from an earlier schedule never show;
        // rounds with fewer teams leave trailing slots at -1.
        for (int i = 0; i < 32; i++) {
            scheduleIndex[i] = (short) -1;
        }
        for (int step = 0; step < 8; step++) {
            scheduleCupTeams[step] = (short) -1;
        }

        switch (s_dayWorkType) {
            case 1:
                setGetLeagueTeam(scheduleIndex, s_myLeagueIndex, false);
                s_scheduleTeamNum = s_leagueTeamCount[s_myLeagueIndex];
                break;
            case 2:
                short[] nationTeams;
                if (s_dayWorkContent <= 2) {
                    countTempNationCupQulity(s_dayWorkContent, true);
                } else if (s_overday) {
                    nationTeams = new short[32];
                    // Contents 3 and 4 are the first two-legged round. Direct entrants sit at odd
                    // slots for content 3 and even slots for content 4, so the home and away sides
                    // swap between legs.
                    if (s_dayWorkContent == 3 || s_dayWorkContent == 4) {
                        s_scheduleTeamNum = 16;
                        setGetLeagueTeam(nationTeams, (s_myLeagueIndex >> 1) << 1, false);
                        for (int i = 0; i < LEAGUE_NATIONCUP_DIRECT_IN[s_myLeagueIndex >> 1]; i++) {
                            scheduleIndex[s_dayWorkContent == 3 ? 1 + (i << 1) : i << 1] = nationTeams[i];
                        }
                        // The remaining slots are filled from the cup flow only when the stored
                        // tab level matches; the level expected is 2 for league indices 6 and up
                        // and 3 below that, minus one once the work type has ended.
                        if (s_tabLevel[s_dayWorkType - 1] == (s_myLeagueIndex >= 6 ? 2 : 3) - (s_workEnd[s_dayWorkType - 1] == 1 ? 1 : 0)) {
                            getScheduleMore((s_dayWorkContent + 1 >> 1) + 1, nationTeams, s_myLeagueIndex >> 1, s_dayWorkContent != 3);
                        }
                    } else {
                        if (s_tabLevel[s_dayWorkType - 1] == (s_dayWorkContent + 1 >> 1) + 1 && !s_isSecondMatch) {
                            getScheduleMore((s_dayWorkContent + 1 >> 1) + 1, nationTeams, s_myLeagueIndex >> 1, s_dayWorkContent % 2 != 1);
                        }
                        // Each later pair of contents halves the field: content 3 or 4 gives 16 >>
                        // 0 = 16, contents 5 or 6 give 16 >> 1 = 8, and contents 7 or 8 give 4.
                        s_scheduleTeamNum = 16 >> ((s_dayWorkContent - 2 - 1) >> 1);
                    }
                } else {
                    setGetCupTeam(scheduleIndex, s_myLeagueIndex >> 1, false);
                    s_scheduleTeamNum = 16 >> ((s_dayWorkContent - 2 - 1) >> 1);
                }
                getCurHumId(32, scheduleIndex);
                break;
            case 3:
                if (s_dayWorkContent > 5 && s_overday) {
                    // In the cup of type 3, contents above 5 are knockout legs, with round number
                    // content >> 1; content 6 or 7 gives round 3. Odd contents swap the sides.
                    if (s_tabLevel[s_dayWorkType - 1] == s_dayWorkContent >> 1 && !s_isSecondMatch) {
                        getScheduleMore(s_dayWorkContent >> 1, new short[32], 5, s_dayWorkContent % 2 == 1);
                    }
                } else {
                    setGetCupTeam(scheduleIndex, 5, false);
                }
                if (s_dayWorkContent <= 5) {
                    s_scheduleTeamNum = 32;
                } else {
                    // Content 6 or 7 gives 16 teams and content 8 or 9 gives 8; contents up to 5
                    // are the 32-team group days.
                    s_scheduleTeamNum = 16 >> ((s_dayWorkContent - 5 - 1) >> 1);
                }
                getCurHumId(32, scheduleIndex);
                break;
            default:
                break;
        }
    }

    /** Fill `scheduleIndex` with the paired team ids of a cup round, taken from the cup flow. */
    private static void getScheduleMore(int round, short[] buf, int majorLeague, boolean reverse) {
        setGetCupTeam(buf, majorLeague, false);
        // Rounds below 3 have no elimination table of their own, so they share the first one.
        if (round < 3) {
            round = 3;
        }
        // Round r has 2^(6-r) pairs: round 3 gives 8 pairs, round 4 gives 4. Each pair takes two
        // consecutive cup-flow entries starting at eliminaiton[r-3].
        for (int i = 0; i < sqr(2, 6 - round); i++) {
            int idx = reverse ? 1 : 0;
            // s_cupFlow holds positions into buf rather than team ids, and reverse only swaps
            // which of the two slots gets the first flow entry.
            scheduleIndex[(i << 1) + idx] = buf[s_cupFlow[eliminaiton[round - 3] + (i << 1)]];
            scheduleIndex[(i << 1) + (reverse ? 0 : 1)] = buf[s_cupFlow[eliminaiton[round - 3] + (i << 1) + 1]];
        }
    }

    /** Fill `scheduleIndex` with the teams of a national cup qualifying round, taken from the tables of
     *  the paired upper and lower leagues. */
    private static void countTempNationCupQulity(int round, boolean limitByDate) {
        int isUpper;
        // Leagues come in pairs: an even index is the upper league and the next odd index is the
        // lower league of the same pair.
        int parity = s_myLeagueIndex & 1;
        if (parity == 0) {
            isUpper = 1;
        }else{
            isUpper = 0;
        }
        int upperLeague = isUpper != 0 ? s_myLeagueIndex : s_myLeagueIndex - 1;
        int lowerLeague = isUpper != 0 ? s_myLeagueIndex + 1 : s_myLeagueIndex;
        // The _b buffers are working copies made on first use, so the qualifying tables can be
        // rebuilt without changing the stored cycle winners.
        if (s_teamWinInFirstCycle_b == null) {
            s_teamWinInFirstCycle_b = new short[20];
            s_teamWinInSecondCycle_b = new short[32];
            s_teamWinInThirdCycle_b = new short[14];
        }
        System.arraycopy(s_teamWinInFirstCycle, 0, s_teamWinInFirstCycle_b, 0, s_teamWinInFirstCycle.length);
        System.arraycopy(s_teamWinInSecondCycle, 0, s_teamWinInSecondCycle_b, 0, s_teamWinInSecondCycle_b.length);
        System.arraycopy(s_teamWinInThirdCycle, 0, s_teamWinInThirdCycle_b, 0, s_teamWinInThirdCycle_b.length);
        switch (round) {
            case 0:
                // Round 0 is played only by lower-league teams ranked below the direct-entry
                // limit; with 20 teams and a limit of 8, that is 12 teams.
                s_scheduleTeamNum = s_leagueTeamCount[lowerLeague] - LEAGUE_NATIONCUP_LIMIT[lowerLeague * 3];
                setGetLeagueTeam(scheduleIndex, lowerLeague, false);
                for (int i = LEAGUE_NATIONCUP_LIMIT[lowerLeague * 3]; i < s_leagueTeamCount[lowerLeague]; i++) {
                    s_teamWinInFirstCycle_b[i - LEAGUE_NATIONCUP_LIMIT[lowerLeague * 3]] = scheduleIndex[i];
                }
                System.arraycopy(s_teamWinInFirstCycle_b, 0, scheduleIndex, 0, s_teamWinInFirstCycle_b.length);
                break;
            case 1:
                // Round 1 takes upper-league teams below its limit, plus lower-league teams above
                // the limit, plus half of round 0's field as its winners.
                s_scheduleTeamNum = (s_leagueTeamCount[upperLeague] - LEAGUE_NATIONCUP_LIMIT[(upperLeague * 3) + 1]) + LEAGUE_NATIONCUP_LIMIT[lowerLeague * 3] + ((s_leagueTeamCount[lowerLeague] - LEAGUE_NATIONCUP_LIMIT[lowerLeague * 3]) / 2);
                setGetLeagueTeam(scheduleIndex, upperLeague, false);
                int upperIndex = LEAGUE_NATIONCUP_LIMIT[(upperLeague * 3) + 1];
                while (upperIndex < s_leagueTeamCount[upperLeague]) {
                    s_teamWinInSecondCycle_b[upperIndex - LEAGUE_NATIONCUP_LIMIT[(upperLeague * 3) + 1]] = scheduleIndex[upperIndex];
                    upperIndex++;
                }
                setGetLeagueTeam(scheduleIndex, lowerLeague, false);
                int lowerIndex = 0;
                while (lowerIndex < LEAGUE_NATIONCUP_LIMIT[lowerLeague * 3]) {
                    s_teamWinInSecondCycle_b[(upperIndex + lowerIndex) - LEAGUE_NATIONCUP_LIMIT[(upperLeague * 3) + 1]] = scheduleIndex[lowerIndex];
                    lowerIndex++;
                }
                // Round 0 winners are known only after day 5, unless the date limit is off; before
                // then their slots keep the copied earlier values.
                if (((s_curMonthIndex << 3) + s_dayWorkIndex) > 5 || !limitByDate) {
                    System.arraycopy(s_teamWinInFirstCycle, 0, s_teamWinInSecondCycle_b, (upperIndex + lowerIndex) - LEAGUE_NATIONCUP_LIMIT[(upperLeague * 3) + 1], (s_leagueTeamCount[lowerLeague] - LEAGUE_NATIONCUP_LIMIT[lowerLeague * 3]) >> 1);
                }
                System.arraycopy(s_teamWinInSecondCycle_b, 0, scheduleIndex, 0, 32);
                break;
            case 2:
                s_scheduleTeamNum = 16;
                // Round 2's 16 entrants exist only after day 7 unless the date limit is off;
                // before that every slot shows -1.
                if (((s_curMonthIndex << 3) + s_dayWorkIndex) > 7 || !limitByDate) {
                    System.arraycopy(s_teamWinInSecondCycle, 0, scheduleIndex, 0, 16);
                } else {
                    for (int i = 0; i < 16; i++) {
                        scheduleIndex[i] = (short) -1;
                    }
                }
                break;
            default:
                break;
        }
    }

    /** Play through another league's (or national cup's) fixtures from the last computed day up to today. */
    private static void countOtherLeagueResult(boolean isCup) {
        int monthIndex, workDay;

        // No human team takes part in these simulated matches.
        s_humanTeamId = -1;

        // Decode the month holding the first day not yet computed, because the loop below decodes
        // a month again only when it reaches slot 0.
        decodeMonthWork((s_lastReslutDay + 1) >> 3, s_otherLeagueIndex, true, true);
        for (int i = s_lastReslutDay + 1;
             i <= (s_curMonthIndex << 3) + s_dayWorkIndex;
             i++) {
            workDay = i & 7;
            monthIndex = i >> 3;
            // Cup fixtures are keyed by the pair's upper league index, hence the doubled index for
            // cups.
            if (workDay == 0) {
                decodeMonthWork(monthIndex, isCup ? s_otherLeagueIndex << 1 : s_otherLeagueIndex, true, true);
            }
            deCodeCurWork(workDay, true, monthIndex, 1, -1);
            if (!isCup && s_dayWorkType == 1) {
                s_clLevel = s_dayWorkContent;
                getLeagueRecord(false, true);
            } else if (isCup && s_dayWorkType == 2 && (s_dayWorkContent >= 3) && (s_dayWorkContent <= 10)) {
                s_clTeamNum = 16;
                s_clLevel = (s_dayWorkContent + 1 >> 1) + 1;
                s_isSecondMatch = s_dayWorkContent % 2 == 1;
                getCupRecord(true, false);
            }
            // Bans move forward one day per simulated day, even on days without a match.
            for (int banSlot = 0; banSlot < 5; banSlot++) {
                s_lastBanedPlayers[banSlot] = s_banedPlayers[banSlot];
            }
            s_lastbanedPlayerNum = s_banedPlayerNum;
            s_banedPlayerNum = 0;
        }
        // This marks today as computed, so a later call starts from tomorrow.
        s_lastReslutDay = (byte) ((s_curMonthIndex << 3) + s_dayWorkIndex);
        // The shared month state is left decoded for the player's own league again.
        decodeMonthWork(s_curMonthIndex, s_myLeagueIndex, false, false);
    }

    /** Bring every other league and national cup up to today; optionally push promotion/relegation events
     *  for the league paired with ours. */
    private static void countLeagueResultForYear(boolean withEvents) {
        int idx;

        s_enterMyLeague = false;
        int i = 0;
        while (i < 1 && (idx = i + (s_dayWorkIndex * 1)) < 10) {
            if (getLeagueTeamIndex(idx) != s_myLeagueIndex) {
                loadTeam(1, idx, 0);
            }
            i++;
        }

        for (int leagueIndex = 0; leagueIndex < 10; leagueIndex++) {
            if (leagueIndex != s_myLeagueIndex) {
                initLeagueCycle(leagueIndex, true, false);
                saveLoadOtherLeagueRecord(false, leagueIndex, false);
                s_otherLeagueIndex = leagueIndex;
                countOtherLeagueResult(false);
                saveLoadOtherLeagueRecord(false, s_otherLeagueIndex, true);
                // Events are pushed only for the other league of our pair: the top three of the
                // lower league as promoted when we are upper, and the bottom three of the upper
                // league when we are lower.
                if (withEvents && (((s_myLeagueIndex & 1) == 0 && leagueIndex == s_myLeagueIndex + 1) || ((s_myLeagueIndex & 1) == 1 && leagueIndex == s_myLeagueIndex - 1))) {
                    byte[] rankArr = sortRecord(s_leagueTeamCount[leagueIndex], 0);
                    for (int place = 0; place < 3; place++) {
                        if ((s_myLeagueIndex & 1) == 0) {
                            if (leagueIndex == s_myLeagueIndex + 1) {
                                pushEvent(18, s_clIndex[rankArr[place]], 0, -1, -1);
                            }
                        }else if (leagueIndex == s_myLeagueIndex - 1) {
                            pushEvent(19, s_clIndex[rankArr[s_leagueTeamCount[leagueIndex] - 1 - place]], 1, -1, -1);
                        }
                    }
                }
            }
        }
        for (int cupIndex = 0; cupIndex < 5; cupIndex++) {
            // Masking off the low bit gives our pair's upper index, so our own national cup is
            // skipped here.
            if (cupIndex << 1 != (s_myLeagueIndex & 65534)) {
                s_otherLeagueIndex = cupIndex;
                for (int teamSlot = 0; teamSlot < 16; teamSlot++) {
                    s_clIndex[teamSlot] = (short) (s_allCupTeam[(cupIndex * 16) + teamSlot] & 255);
                }
                saveLoadOtherLeagueRecord(true, cupIndex, false);
                countOtherLeagueResult(true);
                saveLoadOtherLeagueRecord(true, s_otherLeagueIndex, true);
            }
        }
    }

    /** Store each league's final table, the super cup entrants and every cup's final ranking. */
    private static void getAllGameResult() {
        saveLoadCupLeague(false, 1);
        byte[] rankArr = sortRecord(s_clTeamNum, 0);
        short[] clubsByRank = new short[s_clTeamNum];
        for (int i = 0; i < rankArr.length; i++) {
            clubsByRank[i] = s_clIndex[rankArr[i]];
        }
        // The top two of our finished league take the pair's super cup places by default.
        LEAGUE_SUPER_CUP_TEAM[s_myLastLeagueIndex & 0xfe] = (byte) (clubsByRank[0] & 255);
        LEAGUE_SUPER_CUP_TEAM[(s_myLastLeagueIndex & 0xfe) + 1] = (byte) (clubsByRank[1] & 255);
        setGetLeagueTeam(clubsByRank, s_myLastLeagueIndex, true);

        saveLoadCupLeague(false, 2);
        changeFlowToCup((s_myLastLeagueIndex >> 1) << 4);
        // the cup winner takes the second super cup place unless it already holds the first
        if ((s_allCupTeamRank[(s_myLastLeagueIndex >> 1) << 4] & 255) != (LEAGUE_SUPER_CUP_TEAM[s_myLastLeagueIndex & 0xfe] & 255)) {
            LEAGUE_SUPER_CUP_TEAM[(s_myLastLeagueIndex & 0xfe) + 1] = s_allCupTeamRank[(s_myLastLeagueIndex >> 1) << 4];
        }

        saveLoadCupLeague(false, 3);
        // The cup of type 3 occupies s_allCupTeamRank from 80 on; slots 96..111 are first cleared
        // to -1.
        changeFlowToCup(80);
        for (int slot = 16; slot < 32; slot++) {
            s_allCupTeamRank[slot + 80] = (byte) -1;
        }
        int extraCount = 0;
        // Teams not yet ranked are appended from slot 96 on (89 + 7), each checked against the
        // slots filled so far, so no team appears twice.
        for (int teamSlot = 0; teamSlot < 32; teamSlot++) {
            boolean it = false;
            for (int rankSlot = 0; rankSlot < 16 + extraCount && rankSlot < 32; rankSlot++) {
                if (s_clIndex[teamSlot] == (s_allCupTeamRank[rankSlot + 80] & 255)) {
                    it = true;
                }
            }
            if (!it) {
                s_allCupTeamRank[89 + extraCount + 7] = (byte) (s_clIndex[teamSlot] & 255);
                extraCount++;
            }
        }
        s_enterMyLeague = false;
        int leagueIndex = 0;
        while (leagueIndex < 10) {
            if (leagueIndex != s_myLastLeagueIndex) {
                initLeagueCycle(leagueIndex, true, false);
                saveLoadOtherLeagueRecord(false, leagueIndex, false);
                s_otherLeagueIndex = leagueIndex;
                byte[] leagueRankArr = sortRecord(s_clTeamNum, 0);
                short[] leagueClubsByRank = new short[s_clTeamNum];
                for (int place = 0; place < leagueRankArr.length; place++) {
                    leagueClubsByRank[place] = s_clIndex[leagueRankArr[place]];
                }
                // Only upper leagues feed the super cup; lower leagues just store their tables.
                if ((s_otherLeagueIndex & 1) == 0) {
                    LEAGUE_SUPER_CUP_TEAM[s_otherLeagueIndex] = (byte) (leagueClubsByRank[0] & 255);
                    LEAGUE_SUPER_CUP_TEAM[s_otherLeagueIndex + 1] = (byte) (leagueClubsByRank[1] & 255);
                }
                setGetLeagueTeam(leagueClubsByRank, s_otherLeagueIndex, true);
            }
            leagueIndex++;
        }
        for (int cupIndex = 0; cupIndex < 5; cupIndex++) {
            if (cupIndex << 1 != (s_myLastLeagueIndex & 65534)) {
                s_otherLeagueIndex = cupIndex;
                for (int teamSlot = 0; teamSlot < 16; teamSlot++) {
                    s_clIndex[teamSlot] = (short) (s_allCupTeam[(cupIndex * 16) + teamSlot] & 255);
                }
                saveLoadOtherLeagueRecord(true, cupIndex, false);
                changeFlowToCup(s_otherLeagueIndex << 4);
            }
            // each country's pair: its first division's champion and its cup winner (else the runner-up)
            if ((s_allCupTeamRank[cupIndex << 4] & 255) != (LEAGUE_SUPER_CUP_TEAM[cupIndex << 1] & 255)) {
                LEAGUE_SUPER_CUP_TEAM[(cupIndex << 1) + 1] = s_allCupTeamRank[cupIndex << 4];
            }
        }
    }

    /** Write the cup's teams into s_allCupTeamRank from baseIndex, round by round along the cup flow,
     *  each team once. */
    private static void changeFlowToCup(int baseIndex) {
        int resultIndex = 0;
        int i = 0;
        while (i < 16) {
            s_allCupTeamRank[baseIndex + i] = (byte) -1;
            i++;
        }
        for (int round = 0; round <= 4; round++) {
            // Rounds are walked in the order the bracket runs. Each round scans only its own flow
            // range, and entries below 0 mark undecided places.
            for (int flowIndex = s_flowTeams[round << 1]; flowIndex <= s_flowTeams[(round << 1) + 1]; flowIndex++) {
                if (s_cupFlow[flowIndex] >= 0) {
                    short s = s_clIndex[s_cupFlow[flowIndex]];
                    boolean it = false;
                    // A team already written within this round's count is skipped, so the first
                    // appearance fixes each team's place.
                    for (int rankSlot = 0; rankSlot < s_flowTeamsCount[round]; rankSlot++) {
                        if (s == (s_allCupTeamRank[baseIndex + rankSlot] & 255)) {
                            it = true;
                        }
                    }
                    if (!it) {
                        s_allCupTeamRank[baseIndex + resultIndex] = (byte) (s & 255);
                        resultIndex++;
                    }
                }
            }
        }
    }

    /** Apply promotion/relegation by swapping bottom-of-upper with top-of-lower teams. */
    private static void resortAllLeagueTeams(boolean updateMyLeague) {
        for (int i = 0; i < 5; i++) {
            // For each pair, the first three places of the lower league swap with the three places
            // just before them, the last three of the upper league.
            int index = getLeagueFirstIndex((i << 1) + 1);
            for (int place = 0; place < 3; place++) {
                byte b = s_allLeagueTeam[index + place];
                // The human team's league index follows it: going up lowers the index and going
                // down raises it.
                if ((b & 255) == (s_humanTeamBackUp & 255) && updateMyLeague) {
                    s_myLeagueIndex--;
                }
                s_allLeagueTeam[index + place] = s_allLeagueTeam[(index - 3) + place];
                if ((s_allLeagueTeam[index + place] & 255) == (s_humanTeamBackUp & 255) && updateMyLeague) {
                    s_myLeagueIndex++;
                }
                s_allLeagueTeam[(index - 3) + place] = b;
            }
        }
    }
	
    private static void newSeasonInit()
	{
        for (int i = 0; i < s_totalPlayerCount; ++i)
		{
			for (int j = 0; j < 3; ++j)
			{
                setPlayerStats(i, 0, 17 + j, false);
                setPlayerStats(i, 0, 20 + j, false);
                setPlayerStats(i, 0, 23 + j, false);
                setPlayerStats(i, 0, 26 + j, false);
			}
		}
        clearByteArray(s_myLeageRank, (byte) -1);		
        s_initedTeamFlag = 0;		
		// 当前月份是第一个月
        s_curMonthIndex = 0;		
        s_dayWorkIndex = 0;		
		// 当日尚未结束操作
        s_curWorkended = false;		
        s_enterCup = false;		
        s_enterLeague = false;        
        s_enterNationCup = false;        
        s_skipFirstQulity = false;
        s_skipSecondQulity = false;
        s_skipThirdQulity = false;		
        s_enableCharption = false;        
        clearShortArray(s_teamWinInFirstCycle, (short) -1);
        clearShortArray(s_teamWinInSecondCycle, (short) -1);		
        clearShortArray(s_salaryUsedRanks, (short) -1);
        clearShortArray(s_transFeeUsedRanks, (short) -1);		
        clearByteArray(s_monthResult, (byte) 0);		
        clearShortArray(s_friendMatch, (short) -1);		
        clearByteArray(s_monthResult, (byte) 0);
        initCupRecord();
        clearByteArray(s_otherCupLeagueDataBuffer, (byte) 0);		
        for (int i = 0; i < 15; ++i)
		{
            s_enterOtherCupLeague[i] = 0;
		}        
        clearByteArray(s_tabLevel, (byte) -1);		
        clearByteArray(s_tabContent, (byte) -1);        
        clearByteArray(s_mangerResult, (byte) -1);
        checkSupperCup();
        s_isGameOver = false;
        s_myofferedTeam = -1;        
        s_DogoOneYear = false;        
        s_leagueEnd = false;
        s_leagueStartLevel = random(0, 16);

        s_isSkipToMatch = false;

        s_curMonthIndex = 0;		
        s_dayWorkIndex = 0;	

        try{
			// 每项赛事在存档缓冲中占 338 字节
			for(int i=1,tmpOffset;i<=3;i++)
			{								
				// Each competition occupies 338 bytes: 1 level byte, 3 header bytes, 32 records of
				// 8 bytes from offset 4 to 259, 32 flow bytes from 260, 32 team indices from 292,
				// then score and marker bytes from 324 to 337.
				tmpOffset = (i-1)*338;
				
				s_saveLoadCupLeagueBuffer[0+tmpOffset] = s_tabLevel[i-1];
				int team_number = 0;
				switch(i)
				{
					case 1:
						setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
                        team_number = s_leagueTeamCount[s_myLeagueIndex];
					break;
					case 2:
						// Pairs of leagues share one cup, so the shift maps league indices 2n and
						// 2n+1 to cup n.
						setGetCupTeam(s_clIndex, s_myLeagueIndex >> 1, false);
					team_number = 16;
					break;
					case 3:
						setGetCupTeam(s_clIndex, 5, false);
					team_number = 32;
					break;
				}
                // Records the human team's position within s_clIndex, which was just filled for
                // this competition, so the id written next matches the team list stored at offset
                // 292.
                getCurHumId(32, s_clIndex);
                s_saveLoadCupLeagueBuffer[1+tmpOffset] = (byte) s_humanTeamId;
				s_saveLoadCupLeagueBuffer[2+tmpOffset] = (byte) team_number;
				s_saveLoadCupLeagueBuffer[3+tmpOffset] = 0;
				for(int k=0;k<32;k++)
				{
                    System.arraycopy(s_clRecord[k], 0, s_saveLoadCupLeagueBuffer,
							tmpOffset + 4 + k * 8, 8);
				}
                initNationCupFlow(16);
                System.arraycopy(s_cupFlow, 0, s_saveLoadCupLeagueBuffer,
						tmpOffset + 260, 32);
				for(int k=0;k<32;k++)
				{
                    s_saveLoadCupLeagueBuffer[k+tmpOffset+292] = (byte) s_clIndex[k];
				}
				s_saveLoadCupLeagueBuffer[tmpOffset+324] = 0;
				s_saveLoadCupLeagueBuffer[tmpOffset+325] = 0;
                s_lastMatchTeam0Goals = 0;
				s_saveLoadCupLeagueBuffer[tmpOffset+326] = 0;s_lastMatchTeam1Goals = 0;
				for(int k=0;k<5;k++)
				{
                    // Five shorts of -1 at offsets 327 to 336, two bytes each, leaving byte 337 as
                    // the last byte of the block.
                    writeShort(s_saveLoadCupLeagueBuffer, tmpOffset + 327
                            + (k << 1), (short) -1);
				}
				
				s_saveLoadCupLeagueBuffer[337+tmpOffset] = 0;
				
			}
            clearByteArray(s_cupAndLeagueResultBuffer, (byte) 0);
            // Replaced after the loop, so the clear on this buffer earlier in the method only
            // matters if this line is not reached.
            s_otherCupLeagueDataBuffer = new byte[4530];
		}catch(Exception e){
		}
        // The league cycle is rebuilt after the buffer loop, which overwrote s_clIndex for each
        // cup in turn, so the human id and its backup are taken from the league list.
        initLeagueCycle(s_myLeagueIndex, true, false);
        getCurHumId(32, s_clIndex);
        s_humanTeamIdBackUp = s_humanTeamId;
        // Saves only after every season field above has been reset, so the saved day reflects the
        // new season.
        saveGameRecordPerDay();
        s_haveResortChampion = false;
	}

    private static void checkSupperCup()
	{		
		// 标志本赛季无国家杯超级杯的比赛资格
        s_enableSupperCup = false;
		for(int i=0;i<2;i++)
		{
            // Each pair of leagues owns two consecutive super cup slots; for example league index
            // 3 gives base (3>>1)<<1 = 2 and checks entries 2 and 3.
            if (s_humanTeamBackUp == (LEAGUE_SUPER_CUP_TEAM[i
                    + ((s_myLeagueIndex >> 1) << 1)] & 255))
			{								
				// 标志本赛季有国家杯超级杯的比赛资格
                s_enableSupperCup = true;
				break;
			}
		}
		// 标志有国家杯比赛资格
        s_enableNationCup = true;
		// 标志未取得欧冠决赛圈名额
        s_enableCharption = false;
		for(int i=0;i<32;i++)
		{
            // The Champions final-round teams are the 32 entries starting at index 80 of
            // s_allCupTeam.
            if ((short) (s_allCupTeam[i + 80] & 255) == s_humanTeamBackUp)
			{
				// 标志已经取得欧冠决赛圈名额
                s_enableCharption = true;
				break;
			}
		}
        if (!s_enableCharption)
		{
            // -2 marks no qualification, which checkAimCompelete treats as aim 0.
            s_mangerResult[2] = -2;
		}
	}

    private static void initNewClub()
	{
        s_humanTeamBackUp = s_myofferedTeam;
        s_myLastLeagueIndex = s_myLeagueIndex;
        s_myLeagueIndex = getLeagueTeamIndex(s_humanTeamBackUp);
        clearByteArray(s_myHistoryLeageRank, (byte) -1);
        clearByteArray(s_myHistoryNationCupRank, (byte) -1);
        clearByteArray(s_myHistoryChampionRank, (byte) -1);
        clearByteArray(s_myHistorySupperRank, (byte) -1);
        s_myHistoryIndex = (byte) (s_currentYear - 2007);
	}

    private static void initClound(int offset)
	{
        if (s_cloudDirect < 3)
		{
            // Directions below 3 start the cloud left of the screen at x -81 to -145; the others
            // start right of x 240.
            s_cloundPos[(offset << 1)] = (short) (-random(81, 145));
		}
		else
		{
            s_cloundPos[(offset << 1)] = (short) (240 + random(1, 85));
		}
        if (s_cloudDirect == 0 || s_cloudDirect == 3)
		{
            s_cloundPos[(offset << 1) + 1] = (short) random(20, 240);
		}
        else if (s_cloudDirect == 1 || s_cloudDirect == 4)
		{
            s_cloundPos[(offset << 1) + 1] = (short) -random(20, 240);
		}
		else
		{
            s_cloundPos[(offset << 1) + 1] = (short) random(80, 400);
		}
        // Fills the four clouds after offset with the lead cloud's position plus an offset pair
        // from CLOUND_POSION and a jitter of plus or minus 2, so s_cloundPos must hold at least
        // (offset+5)*2 entries.
        for (int i = 1; i < 5; ++i)
		{
            s_cloundPos[((offset + i) << 1)] = (short) (s_cloundPos[(offset << 1)]
                    + CLOUND_POSION[((i - 1) << 1)] + random(-2, 2));
            s_cloundPos[((offset + i) << 1) + 1] = (short) (s_cloundPos[(offset << 1) + 1]
                    + CLOUND_POSION[((i - 1) << 1) + 1] + random(-2, 2));
		}
	}

    private static void checkAimCompelete(boolean addScore)
	{
        // The previous aims become this season's status before new aims are derived, so the score
        // comparisons below compare new aims against old ones.
        s_myLeagueStatus = s_myLeagueAim;
        s_myChampionStatus = s_myChampionAim;
        s_myNationCupStatus = s_myNationCupAim;
        s_myLeagueAim = s_mangerResult[0] + 1;
		// -1 表示未参赛, -2 表示无资格
        byte nationCupResult = s_mangerResult[1];
        if (nationCupResult != -1 && nationCupResult != -2)
		{
            if (nationCupResult == 1)
			{
                s_myNationCupAim = 5;
			}
			else
			{
                // A result of 1 maps to aim 5; other results map to result minus 2, floored at 0,
                // so results 2 and 3 both give 0 and result 4 gives 2.
                s_myNationCupAim = Math.max(0, nationCupResult - 2);
			}
		}
		else
		{
            s_myNationCupAim = 0;
		}
        byte championResult = s_mangerResult[2];
        if (championResult != -1 && championResult != -2)
		{
            if (championResult == 1)
			{
                s_myChampionAim = 5;
			}
			else
			{
                s_myChampionAim = Math.max(0, championResult - 2);
			}
		}
		else
		{
            s_myChampionAim = 0;
		}
        if (addScore)
		{
            if (s_myLeagueAim >= s_myLeagueStatus)
			{
                // Odd league indices use score column 0 and even ones column 1; the failure scores
                // sit four entries later.
                s_mangerScore += s_scoreOfObject[(s_myLeagueIndex & 1) != 0 ? 0 : 1];
			}
			else
			{
                s_mangerScore += s_scoreOfObject[4 + ((s_myLeagueIndex & 1) != 0 ? 0 : 1)];
			}
            if (s_myChampionAim >= s_myChampionStatus)
			{
                s_mangerScore += s_scoreOfObject[3];
			}
			else
			{
                s_mangerScore += s_scoreOfObject[7];
			}
            if (s_myNationCupAim >= s_myNationCupStatus)
			{
                s_mangerScore += s_scoreOfObject[2];
			}
			else
			{
                s_mangerScore += s_scoreOfObject[6];
			}
            // The score never goes below zero after penalties.
            if (s_mangerScore < 0)
			{
                s_mangerScore = 0;
			}
		}
	}
	
	
	/**
	 * Order matters: shared resets run first, then s_preState and s_curState are updated, then the
	 * saved index is restored, then the state switch runs, so cases can read s_preState and
	 * override s_menuIndex.
	 */
	public static void changeMenuState(int toState) {
		if( !b_MenuItemRegistrationOver )
		{
			ReadyForNextRegistration();			
		}
		
		// player list screens have to register their list again
		if (toState == 524292 || toState == 524298
				|| 	toState == 1048580 || toState == 1048586
				|| 	toState == 1048587 || toState == 1048594
				||toState == 1048596 || toState == 1048597
				|| toState == 68 
				|| toState == 72  
				|| toState == 257  || toState == 1025
				|| toState == 8388615 
				|| toState == 8388618
				|| toState == 513
				) 
		{
			s_DrawPlayerListRegistered = false;
		}
		
		if( toState == 134 )
		{
			// Each entry into state 134 flips this flag rather than setting it, so two entries in
			// a row leave it false again.
			s_mainMenuRegistered = !s_mainMenuRegistered;
		}
		
		Device.s_infotableSelect = 0;	
		Device.s_updateMenu = true;
		s_menuViewMode = 0;
		s_isDrawStartMenu = false;
		s_gameResultIndedx = 0;
		s_leagueRecapFlag = 0;
		
		
		// Re-entering 264 from 264 returns here, after the flags above were reset but before
		// s_preState, the saved index or any setup changes.
		if (264 == toState && s_curState == 264) {
			// same!!
			return;
		}
		
		// The splash images are released only when leaving 32 for a state outside 38..64, so those
		// states can still draw them.
		if (s_curState == 32
				&& (toState < 38 || toState > 64)) {
			img_splash = null;
			img_splash_plus = null;
		}
		if (toState == 1024){
        	ReadyForNextRegistration();
        	spr_MenuTrainingCards = null;
        	loadTrainingData();
		}

		// set special flag
		s_changeMenuState = true;

		// caution!! menu depends on it
		if (s_curState != 1048582) // if verify, do nothing
			s_preState = s_curState;

		// save current index, if select is pressed
		if (s_hasPressedSelect) {
			// The index is keyed by the state being left, so a later back press into that state
			// can restore it below.
			Integer curKey = new Integer(s_curState);
			Integer curObj = new Integer(s_menuIndex);
			s_menuIndexhash.put(curKey, curObj);
			s_hasPressedSelect = false;
		}

		// play sound
		int preRoot = s_curState & ~0x1f;
		int toRoot = toState & ~0x1f;

		if ((toState == 133) || (toState == 1030)) {
			playSound(11);
		} else if( toState == 134 )
		{
			playSound(8);
		}
		else {
			if (toRoot != preRoot && toState != 264) {
				if( toRoot == 256 )
				{
					playSound(9);
				}else if( toRoot == 512 || toRoot == 1024 || toRoot == 2048 
						|| toRoot == 4096 || toRoot == 16384 || toRoot == 8192 )
				{
					playSound(10);
				}
			}
		}

		// reset back button
		s_ctrMenu = 0;

		// reset menu index
		boolean fromHash = true;
		// Moves into or out of 1048582, 131072 or 1048598 keep the selection and scroll position
		// of the state underneath.
		if (s_curState != 1048582 && toState != 1048582
				&& s_curState != 131072
				&& toState != 131072
				&& s_curState != 1048598
				&& toState != 1048598) {
			ReadyForNextRegistration();
			s_selectedIndex = 0;
			s_beginIndex = 0;
		}
		s_curStatusPage = 0;

		s_curState = toState;

		// A back press restores the saved index of the target state; with no saved entry, fromHash
		// stays true and the index falls back to the default below.
		if (s_hasPressedBack) {
			// check if a index is saved
			Integer curKey = new Integer(s_curState);
			Object curObj = s_menuIndexhash.get(curKey);
			// restore index
			if (curObj != null) {
				fromHash = false;
				s_menuIndex = ((Integer) curObj).intValue();
			}
			s_hasPressedBack = false;
		}

		if (fromHash) {
			s_menuIndex = 0;
			// State 134 starts on item 1 instead of item 0 unless a saved index was restored.
			if (s_curState == 134)
				s_menuIndex = 1;
		}

		s_menuEventIndex = 0;
		s_shouldUpdate = true;
		s_updateMenu = true;
		s_accept = -1;
		s_tryAgain = false;
		s_cpuTransferPlayer = false;
		s_hasBackUp = false;
		s_updateDateFlag = 0;
		s_nego = false;
		
		s_incrementType = 0;	
		ctrGame = 0;

		if( toState == 1048587 ||  toState == 1048586 || 
				toState == 524298 ||
				toState == 1048594 )
		{
			s_mySelectPlayerList = 2;
		}else
		{
			s_mySelectPlayerList = 0;
		}
		
		s_editFormationType = 0;
		
		s_needDrawConfirm = false;
		s_needDrawConfirm1 = false;
		
		s_playerListBeginIndex = 0;
		
		s_selectTeamFlag = 0;
		
		s_mainNews = "";
		s_needNumKey = false;
		s_forNumInput = false;
		s_scrollTickCount = 0;
		s_isScorllBegin = true;
		s_scrollY = 0;

		if (toState == 1030
				|| toState == 133)
			s_menuButtonIndex = 0;
		if( toState != 139 )
		{
			spr_Reporter = null;
		}

		// News is picked for every target except the 8388608 group, 264 and 32; state 34 instead
		// shows a fixed string.
		if (toState == 34) {
			s_mainNews = getString(839);
		} else if (s_eventList.size() > 0 && 8388608 != (toState & ~0x1f) && 264 != toState && toState != 32) {
			// pick one of today's news events at random
			byte[] todayEvents = new byte[80];
			int todayCount = 0;
			for (int i = s_eventList.size() - 1; i >= 0; i--) {
				byte[] event = (byte[]) s_eventList.elementAt(i);
				byte type = event[0];
				byte month = event[18];
				byte day = (byte) (event[19] & 0xf);
				// Only event types above 50 dated today count; type 109 counts only before a
				// match.
				if (type > 50 && month == s_curMonthIndex && day == s_dayWorkIndex
						&& (s_isBeforeMatch || !s_isBeforeMatch && type != 109)) {
					todayEvents[todayCount] = (byte) i;
					todayCount++;
				}
			}
			if (todayCount != 0) {
				byte[] news = (byte[]) s_eventList.elementAt(todayEvents[random(0, todayCount - 1)]);
				s_mainNews = getEventString(news[0], news, s_mainNews, false);
				// Types above 100 with byte 14 set get a second line appended, joined by three
				// spaces.
				if (news[14] != -1 && news[0] > 100) {
					s_mainNews = s_mainNews + "   ";
					s_mainNews = s_mainNews + getEventString(news[0], news, s_mainNews, true);
				}
			}
		}

		switch (toState) {
		case 32:
			// The default item depends on the state the menu came from; later checks override
			// earlier ones.
			if (s_myLeagueIndex != -1 && s_preState != 39)
				s_menuIndex = 1;
			if (s_preState == 40)
				s_menuIndex = 4;
			if (s_preState == 38)
				s_menuIndex = 2;
			menuStatusAfterLoad = -1;
			// -- clear events list
			s_eventList.removeAllElements();
			for (int i = 0; i < s_eventDataCache.length; i++) 
				Device.clearByteArray(s_eventDataCache[i], (byte) -1);
			
			// Any loading failure is swallowed, leaving the splash images null and playing no
			// sound.
			try {
				if (img_splash == null) {
					img_splash = Device.createImageFormSprite(getString(1139), 0, true);
					img_splash_plus = Image.createImage(new DataInputStream(Device.getResourceAsStreamLzma("/ss")));
					
					playSound(7);
				}
			} catch (Exception err) {
			}
			break;
		case 36:
		case 524291:
		case 1048579:
			s_selectTeamFlag = 0;
			s_TeamSelectedIndex = 0;
			break;
		case 68:
			// The youth list is rebuilt only when coming from 67, so returning from other states
			// keeps the last list.
			if (s_preState == 67) {
				for (int i = 0; i < s_playerListIndex.length; i++) {
					s_playerListIndex[i] = -1;
				}
				// best values of the hired scouts (lower is better)
				byte minLevel = 5;
				byte minSkill = 5;
				for (int i = 0; i < 2; i++) {
					int offset = 598 + i * 6;
					if (s_myTeamData[offset] != -1) {
						byte scout = s_myTeamData[offset];
						byte level = s_scoutInfo[scout * 10 + 5];
						byte skill = s_scoutInfo[scout * 10 + 6];
						if (level < minLevel) {
							minLevel = level;
						}
						if (skill < minSkill) {
							minSkill = skill;
						}
					}
				}
				// minLevel is at most 5 here, so this test always passes and also keeps the table
				// index within 0..5.
				if (minLevel < 6) {
					// pick youth players born this year at random gaps
					int youthNum = SCOUT_YUNTH_PLAYER_NUM[minLevel];
					// Players are picked at random gaps of up to range; for example 60 eligible
					// players and 6 wanted give gaps of 0..10. A youthNum larger than the eligible
					// count gives range 0, so every eligible player is taken.
					int range = s_rebornPlayerNumThisYear / youthNum;
					int pick = random(0, range);
					int skipped = 0;
					int found = 0;
					s_playerListCount = 0;
					for (int i = 0; i < s_totalPlayerCount; i++) {
						// Eligible players are those whose stat 15 equals s_currentYear - 16 -
						// 1991.
						if (getPlayerStats(i, 15) == s_currentYear - 16 - 1991) {
							if (skipped == pick) {
								// The chance to set bit 0x80 of attribute 1 is (5 - minSkill) * 20
								// percent; for example skill 2 gives 60%.
								if (random(1, 100) <= (5 - minSkill) * 20) {
									setPlayerAtt(i, 1, getPlayerAtt(i, 1) & 0x7f | 0x80);
								}
								s_playerListIndex[found++] = i;
								s_playerListCount++;
								if (found == youthNum) {
									break;
								}
								pick = random(0, range);
								skipped = 0;
							} else {
								skipped++;
							}
						}
					}
					s_playerListBeginIndex = 0;
					// the list opens on its first row, which FIRE signs (case 68 reads s_selectedIndex)
					s_menuIndex = 0;
					s_selectedIndex = 0;
				}
			}
			break;
		case 69:
			checkAimCompelete(true);
			break;
		case 70:
		case 4097:
		case 4098:
			s_scrollY = 60;
			break;
		case 73:
		case 131074:
		case 1048584:
		case 1048589:
		{
			s_contractLength = 0;
			
			int ans_playerIndex = -1;
			int ans_interestTeam0 = -1;
			int ans_interestTeam1 = -1;
			if( toState == 131074 || toState == 73 )
			{
				// For 73 and 131074 both interested teams are the human team; otherwise they come
				// from bytes 1 and 2 of the current event.
				ans_interestTeam0 = ans_interestTeam1 = s_humanTeamBackUp;
				ans_playerIndex = s_selectPlayerIndex;
			}else if( toState == 1048584 || toState == 1048589 )
			{
				ans_playerIndex = s_selectPlayerIndex;
				ans_interestTeam0 = s_curEvent == null ? s_humanTeamBackUp : s_curEvent[1] & 0xFF;
				ans_interestTeam1 = s_curEvent == null ? Device.getPlayerTeamID(ans_playerIndex) : s_curEvent[2]& 0xFF;
			}else
			{
				if( s_curEvent != null )
				{
					ans_playerIndex = Device.readShort_big(s_curEvent, 3);
					ans_interestTeam0 = s_curEvent[1] & 0xFF;
					ans_interestTeam1 = s_curEvent[2] & 0xFF;
				}
			}
			// The wanted salary is scaled from the old salary: above 40 it is the fixed value
			// 88888; 30..40 gives 100..200%; 0..29 gives 25..97%; below 0 gives 25%. For example
			// 35 gives 150%.
			int exp_wantedSalary = 60 - getPlayerA(ans_playerIndex, ans_interestTeam1, ans_interestTeam0, s_contractLength + 1);
			int old_salary =  Device.getWantedSalary(ans_playerIndex);
			
			if (exp_wantedSalary > 40)
				s_wantedSal = 88888;
			else if(exp_wantedSalary >= 30)
				s_wantedSal = ( (100 + ( exp_wantedSalary - 30) * 100 / 10 ) * old_salary) / 100;
			else if( exp_wantedSalary >= 0 )
				s_wantedSal = (( 25 + ( exp_wantedSalary ) * 75 / 30 ) * old_salary) / 100;
			else
				s_wantedSal = ( 25 * old_salary) / 100;
			 
			System.out.println(Device.getPlayerName(ans_playerIndex)+"wanted: "+(s_wantedSal*12));
			
			s_inputTextValue.setLength(0);
			// The input field is prefilled with the yearly salary (monthly * 12) only when the
			// salary is positive.
			if( Device.getPlayerSalary( s_selectPlayerIndex ) > 0 )
			{
				s_inputTextValue.append( Device.getPlayerSalary( s_selectPlayerIndex ) * 12 );
			}
			break;
		}
		case 133:
		case 1030:
			refreshNewsIndex();
			break;
		case 134: {
			// Menu flag bits are raised only after the training step passes a threshold, so
			// earlier steps show no highlight.
			if (s_TrainingStep >= 4 && (s_bNewCoach || s_bNewScout || s_bNewLegend)) 
				s_enterMenuFlag[2] |= 0x4;

			for(  int teamCount = 0;teamCount<2;teamCount++ )
			{
				for (int i = 0; i < 30; i++) {
					// All three substitution orders are reset to identity for 30 slots; only the
					// first 18 players have match state reset.
					s_firstSubs[teamCount][i] = s_preSubs[teamCount][i] = s_subs[teamCount][i] = (byte) i;
					if( i < 18 )
					{
						CTeam.s_teams[teamCount].m_players[i].m_court = 0;
						CTeam.s_teams[teamCount].m_players[i].m_card = 0;
						CTeam.s_teams[teamCount].m_players[i].initFatigue(0);
					}
				}

				for (int i = 0; i < 14; i++) {
					s_changeSubs[teamCount][i] = -1;
				}
				for (int i = 0; i < s_upSubs[teamCount].length; i++) {
					s_upSubs[teamCount][i] = -1;
				}

			} 
			// the human squad as the days left it (condition, injuries; the pre-match menu and its
			// kick-off checks read it), in the roster order of the line-up above
			loadTeam(0, s_humanTeamBackUp, 0);
			loadMyTeamTactic();
			if (s_eventList.size() > 0){
				if( checkNewNews() && s_TrainingStep >= 2)
					s_enterMenuFlag[4] |= 4;
				else
					s_enterMenuFlag[4] &= 0xFB;
			}
			
			s_isPause = false;
			
			if (s_haveNewCup && s_TrainingStep >= 5)
				s_enterMenuFlag[6] |= 4;
			
			s_playerChangeNum = 3;
			s_playerChangeLeft[0] = s_playerChangeLeft[1] = s_playerChangeNum;
			s_PlayerWillChangeNum[0] = s_PlayerWillChangeNum[1] = 0;
			s_changeSubTeamId = -1;
			s_scrollY = 0;
			for (int i = 0; i < 30; ++i) {
				if( i%5 == 0 )
					initClound(i);
			}
			break;
		}
		case 139:
			if (spr_Reporter == null) {
				ASprite.temp = new int[18327];
				spr_Reporter = new ASprite();
				spr_Reporter.m_ID = 54;
				spr_Reporter.Load(getString(1153));
				ASprite.temp = null;
			}
			s_tvString = checkStringDisplayRect(getString(s_tvBaseString), 12, 228, false);
			s_tvStringLength = s_tvString.length();
			s_scrollY = 220;
			s_drawLine = 0;
			s_subLength = 0;
			s_myStartTime = 0;
			break;
		case 258:
		case 514:
		case 8388611:
			// Team0selForm holds the page in its quotient by 3 and the item in its remainder; for
			// example 7 gives page 2, item 1.
			s_isDisplaySubFormation = Team0selForm / 3;
			s_selectedIndex = Team0selForm % 3;
			break;
		case 264:
			// Training step 2 moves to step 3 here: bits 0 and 1 are raised, then bit 1 of flag 4
			// is cleared again, and a type 4 event is queued for a random one of the first 11
			// players.
			if (s_TrainingStep == 2) {
				s_TrainingStep = 3;
				s_enterMenuFlag[4] |= 3;
				s_enterMenuFlag[4] &= ~2;
				s_enterMenuFlag[2] |= 3;
				s_selectPlayerIndex = getPlayerID(s_humanTeamBackUp, random(0, 10));
				pushEvent(4, (short) (s_humanTeamBackUp != 5 ? 5 : 10), s_humanTeamBackUp,
						s_selectPlayerIndex, 0);
			}
			countGameResult();
			int value = 0;
			s_needRollStatus = false;
			for( int team = 0; team < 2; team++ )
			{
				int team_index = team;
				// When the human team is away, the team indices are swapped so team 0 stays the
				// human side.
				if( !s_isHumanInHome )
					team_index = 1 - team;
				value = 11;
				// The count starts at 11 and adds each used substitute slot except the last one;
				// above 16 the status rolls.
				for( int i = 0; i < s_upSubs[ team_index ].length - 1 ; ++i )
				{
					if( s_upSubs[ team_index ][ i ] != -1 )
						value += 1;
				}

				if( value > 16 )
				{
					s_needRollStatus = true;
					break;
				}
			}
			s_isSkipToMatch = false;
			break;
		case 1026: {
			s_menuIndex = 0;
			s_playerListCount = 0;
			int neworder = 0;
			for (int i = 0; i < 4; ++i) {
				if (s_myTeamData[594 + i] != -1) {
					s_playerListIndex[neworder++] = s_myTeamData[594 + i];
					++s_playerListCount;
				}
			}
			break;
		}
		case 1027: {
			s_menuIndex = 0;
			s_playerListCount = 0;
			int neworder = 0;
			for (int i = 0; i < 2; ++i) {
				if (s_myTeamData[598 + i * 6] != -1) {
					s_playerListIndex[neworder++] = s_myTeamData[598
							+ i * 6];
					++s_playerListCount;
				}
			}
			break;
		}
		case 1028:
			s_menuIndex = 0;
			s_bNewCoach = false;
			getCoachInfo();
			break;
		case 1029:
			s_menuIndex = 0;
			s_bNewScout = false;
			getScoutInfo();
			break;
		case 2051:
			// On first entry the fixture view opens on today's month and day; otherwise it reopens
			// the saved selection.
			if (!s_enterFixtuer) {
				s_selectedIndex = s_dayWorkIndex;
				s_curMonthIndexInFixture = s_curMonthIndex;
				s_enterFixtuer = false;
			} else {
				s_selectedIndex = s_selectedIndexBack;
			}
			decodeMonthWork(s_curMonthIndexInFixture, s_myLeagueIndex, true, false);
			break;
		case 4099:
			loadManagerNameDb();
			break;
		case 8192:
			getCurrentDayMoney();
			break;
		case 8194: {
			s_myLeagueStatus = s_mangerResult[0];
			byte championResult = s_mangerResult[2];
			if (s_enableCharption) {
				s_myChampionStatus = s_tabLevel[2];
				// Tab content below the threshold resets the status to 0; a championResult of -1
				// or 1 then overrides the value to 0 or 5.
				if (5 <= s_tabContent[2]) {
					s_myChampionStatus -= 2;
				} else {
					s_myChampionStatus = 0;
				}
			} else {
				s_myChampionStatus = championResult - 2;
			}
			if (championResult == -1) {
				s_myChampionStatus = 0;
			} else if (championResult == 1) {
				s_myChampionStatus = 5;
			}
			byte nationCupResult = s_mangerResult[1];
			if (s_enableNationCup) {
				s_myNationCupStatus = s_tabLevel[1];
				if (2 <= s_tabContent[1]) {
					s_myNationCupStatus--;
				} else {
					s_myNationCupStatus = 0;
					if (s_skipFirstQulity && s_skipSecondQulity && s_skipThirdQulity) {
						s_myNationCupStatus = 1;
					}
				}
			} else {
				s_myNationCupStatus = nationCupResult - 2;
			}
			if (nationCupResult == -1) {
				s_myNationCupStatus = 0;
			} else if (nationCupResult == 1) {
				s_myNationCupStatus = 5;
			}
			break;
		}
		case 8196:
			for( int i = 0; i < s_shouldShine.length; ++i )
			{
				s_shouldShine[i] = false;
			}
			for (int i = 0; i < s_shineFlag.length; ++i)
				s_shineFlag[i] = 0;
			break;
		case 8197:
		case 1048595: {
			s_curPage = 0;
			s_playerListCount = 0;
			int n = 0;
			for( int i = 0; i < s_totalPlayerCount; ++i )
			{
				int iTransferType = Device.getTransferType( i );
				// The high nibble of the transfer type marks a listing; value 2 is a direct
				// transfer, which is kept only while negotiation continues and otherwise has its
				// high nibble cleared.
				if( ( iTransferType & 0xF0) != 0  )
				{
					if( (iTransferType& 0xF0)>>4 == 2 )
					{
						//direct transfer
						boolean stillInNegotiate = checkPlayerStillInNegotiate( i );
						if( stillInNegotiate )
						{
							s_playerListIndex[n++] = i;
							s_playerListCount += 1;
						}
						else
						{
							//刷新转会状态
							Device.setTransferType( i, Device.getTransferType( i ) & 0x0F );
						}
					}
					else
					{
						s_playerListIndex[n++] = i;
						s_playerListCount += 1;
					}
				}
			}
			break;
		}
		case 524293:
		case 1048577:
			for (int i = 0; i < 7; ++i) {
				s_searchValue[i] = "";
			}
			s_searchValue[1] = s_searchValue[2] = s_searchValue[5] = s_searchValue[6] = getString(1184);
			
			s_inputTextValue.setLength(0);				//重新初始化输入
			s_searchPosition = 0;
			s_searchBirth = 0;
			s_searchTransfer = 4;
			s_searchTransferIndex = 0;
			s_searchContract = 0;
			break;
		case 1048583:
		case 1048588:
			s_transferFee = Device.getPlayerValue(s_selectPlayerIndex);
			s_inputTextValue.setLength(0);
			s_inputTextValue.append(s_transferFee);
			s_transferType = 0;
			break;
		case 1048587: {
			s_bNewLegend = false;
			s_playerListCount = 0;
			int n = 0;
			for (int i = 0; i < s_totalPlayerCount; i++) {
				if ((getPlayerStats(i, 5) & 0x80) != 0) {
					s_playerListCount++;
					s_playerListIndex[n++] = i;
				}
			}
			break;
		}
		case 1048594: {
			s_playerListCount = 0;
			int n = 0;
			for (int i = 0; i < s_totalPlayerCount; i++) {
				if ((getPlayerAtt(i, 0) & 0x80) != 0) {
					s_playerListIndex[n++] = i;
					s_playerListCount++;
				}
			}
			break;
		}
		case 1048598:
			s_statusCount = 0;
			s_curStatusPage = 0;
			// A new array is allocated on each entry, so rows stored earlier are not changed.
			s_statusEvents = new byte[MAX_STATUS_EVENT_NUM][20];
			for (int i = 0; i < s_eventList.size(); i++) {
				byte[] event = (byte[]) s_eventList.elementAt(i);
				byte type = event[0];
				if (type > 0 && type <= 6
						&& readShort_big(event, 3) == s_selectPlayerIndex
						&& ((event[1] & 0xff) == s_humanTeamBackUp || (event[2] & 0xff) == s_humanTeamBackUp)) {
					// Event types 1 to 3 take over the page and return at once, skipping the
					// break; s_statusCount is left at 0.
					if (type == 1 || type == 2 || type == 3) {
						// only this event is shown
						s_statusEvents[0] = event;
						s_curStatusPage = 0;
						return;
					}
					s_statusEvents[s_statusCount++] = event;
					// The method returns once the table is full, so later matching events are
					// dropped.
					if (s_statusCount == MAX_STATUS_EVENT_NUM) {
						return;
					}
				}
			}
			break;
			default:
				break;
		}
	}

    // rebuild the news index, newest event first
    private static void refreshNewsIndex()
    {
        s_menuEventIndex = 0;
        s_newsBeginIndex = 0;
        s_newsCount = 0;
        s_unOpenNewsCount = 0;

        // init the index
        for (int i = 0; i < s_newsIndex.length; i++)
        {
            s_newsIndex[i] = -1;
        }

        int idx = 0;
        for (int i = s_eventList.size() - 1; i >= 0; i--)
        {
            s_curEvent = (byte[]) s_eventList.elementAt(i);

            // only the events shown as news
            if (checkNewEvent(s_curEvent))
            {
                // The list position is stored as a byte, so it depends on the list never growing
                // past 127. pushEvent keeps it at 80 or fewer.
                s_newsIndex[idx++] = (byte) i;

                s_newsCount++;

                // A zero high nibble in byte 19 counts as an unopened news item. Byte 19 also
                // holds the match day, so this test relies on match day values staying below 16.
                if ((s_curEvent[19] & 0xf0) == 0)
                {
                    s_unOpenNewsCount++;
                }
            }
        }

        // place the first visible news and the cursor near the unopened news
        if (s_newsCount <= 4)
        {
            s_newsBeginIndex = 0;
            s_menuEventIndex = s_newsBeginIndex + s_unOpenNewsCount 
                + (s_unOpenNewsCount > 0 ? -1 : 0);
        }
        else
        {
            // The window starts up to 3 rows before the last unopened item. Example: 5 unopened
            // gives begin 5-3-1 = 1 and cursor 4. With 1 unopened, begin is -1, which is clamped
            // to 0 below.
            s_newsBeginIndex = s_unOpenNewsCount - (s_unOpenNewsCount > 3 ? 3 : s_unOpenNewsCount) + (s_unOpenNewsCount > 0 ? -1 : 0);
            s_menuEventIndex = s_newsBeginIndex + (s_unOpenNewsCount > 3 ? 3 : s_unOpenNewsCount);
        }

        if (s_newsBeginIndex < 0)
        {
            s_newsBeginIndex = 0;
        }
    }

    /**
     * Only transfer types 2..7 that involve the human team, with display flag 0 or 1, count as
     * news. Every type above 7 always counts. Type 0 and type 1 never count.
     */
    private static boolean checkNewEvent(byte[] event)
    {
        byte eventType;

        if ((eventType = event[0]) <= 7)
        {
            if (eventType > 0 &&
                    eventType != 1 &&
                    ((event[1] & 0xff) == s_humanTeamBackUp
                    ||
                    (event[2] & 0xff) == s_humanTeamBackUp)
                    &&
                    s_curEvent[16] >= 0
                    &&
                    s_curEvent[16] < 2)
            {
                return true;
            }

            return false;
        }

        return true;
    }
    /**
     * Saves or loads the event list as one fixed 2001-byte record, record id 1. Byte 0 holds the
     * count and is followed by up to 100 slots of 20 bytes each. Any exception is caught here, so
     * a failed save or load leaves the list as it was at that point.
     */
    private static void saveLoadEventsInfo(boolean save)
    {
        try
        {
            RecordStore rs = null;

            byte[] eventsArray = null;

            int curChar = 0;

            byte[] event = null;

            int eventSize = 0;

            // 2001 = 1 count byte + 100 * 20 event bytes. Both the save loop and the record write
            // depend on this size.
            eventsArray = new byte[2001];

            if (save)
            {
                eventSize = s_eventList.size();

                curChar = 1;

                int srcCount = 0;

                for (int i = 0; i < eventSize; i++)
                {
                    event = (byte[]) s_eventList.elementAt(i);

                    // Events of type 0 and events that no longer fit are skipped. They are counted
                    // in srcCount so the stored count matches the slots actually written.
                    if (event[0] != 0
                            &&
                            (curChar + 20 < 2001))
                    {
                        System.arraycopy(event, 0, eventsArray, curChar, 20);

                        curChar += 20;
                    }
                    else
                    {
                        srcCount++;
                    }
                }

                eventSize = eventSize - srcCount;

                // The count is kept in a single byte. The list is capped at 80 by pushEvent, so it
                // fits.
                eventsArray[0] = (byte) (eventSize & 0xff);

                // store the events
                rs = RecordStore.openRecordStore(RS_EVENTS_INFO, true);
                // setRecord assumes record 1 already exists. A load on an empty store creates it
                // first.
                rs.setRecord(1, eventsArray, 0, 2001);
            }
            else
            {
                rs = RecordStore.openRecordStore(RS_EVENTS_INFO, true);

                // An empty store gets a blank record instead, so the first save has a record 1 to
                // overwrite.
                if (rs.getNumRecords() > 0)
                {
                    rs.getRecord(1, eventsArray, 0);
                    eventSize = (eventsArray[0] & 0xff);

                    curChar = 1;

                    s_eventList.removeAllElements();

                    // Every cache slot is marked free with -1 before the stored events are copied
                    // into the first eventSize slots.
                    for (int i = 0; i < s_eventDataCache.length; i++)
                    {
                        clearByteArray(s_eventDataCache[i], (byte) -1);
                    }

                    // eventSize comes from the stored byte and indexes s_eventDataCache directly.
                    // It must not exceed the cache length.
                    for (int i = 0; i < eventSize; i++)
                    {
                        System.arraycopy(eventsArray, curChar,
                                s_eventDataCache[i],
                                0, 20);

                        s_eventList.addElement(s_eventDataCache[i]);

                        curChar += 20;
                    }
                }
                else
                {
                    rs.addRecord(eventsArray, 0, 2001);
                }
            }

            rs.closeRecordStore();
        }
        catch (Exception e)
        {
            new StringBuffer().append(e.toString()).append("event").toString();
        }
    }

    public static void pushEvent(int type, int param1, int param2, int param3, int param4)
    {
        pushEvent(type, param1, param2, param3, param4, -1, -1, -1, -1, -1, -1, -1);
    }

    /**
     * Builds a 20-byte event in a free cache slot and appends it to the list. The layout depends
     * on the type. Bytes 16..19 (display flag, month, match day) are set for every type at the
     * end.
     */
    public static void pushEvent(int type,
            int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8,
            int param9, int param10, int param11)
    {
        int index = 0;
        byte[] event = null;

        // Keeps at most 80 events. The oldest are popped and their slots are freed with -1 before
        // a new slot is searched for.
        while (s_eventList.size() >= 80)
        {
            clearByteArray(event = popEvent(), (byte) -1);
        }

        // find a free slot in the cache
        for (index = 0; index < 100; index++)
        {
            event = s_eventDataCache[index];
            if (event[0] == -1)
            {
                break;
            }
        }


        event[0] = (byte) type;

        switch (type)
        {
        case 1:
            {
                event[1] = (byte) (s_humanTeamBackUp & 0xff);
                event[2] = (byte) (getPlayerTeamID(s_selectPlayerIndex) & 0xff);
                writeShort(event, 3, (short) (s_selectPlayerIndex & 0xffff));
                writeInt(event, 5, s_transferFee);

                // Byte 9 is 0 only when the offer is made from state 1048583; every other state
                // marks it 1.
                if (s_curState == 1048583)
                {
                    event[9] = 0;
                }
                else
                {
                    event[9] = 1;
                }

                event[10] = (byte) (s_transferType == 0 ? 1 : 2);

                byte playerAtt = getPlayerAtt(s_selectPlayerIndex, 0);
                // The top bit of player attribute 0 is set, and the transfer type gets state 2 in
                // bits 4..6. Bit 7 of the transfer type is cleared.
                setPlayerAtt(s_selectPlayerIndex, 0, playerAtt & 0x7f | 0x80);
                setTransferType(s_selectPlayerIndex,
                        (getTransferType(s_selectPlayerIndex) & 0xf | 0x20) & 0x7f);
                updateTriger(113, event[2], -1, -1, s_selectPlayerIndex, -1, -1, -1, -1, -1, -1);
                break;
            }

        case 2:
            {
                // Types 2, 5, 6 and the param1 == -1 path of type 3 copy bytes 1..19 from
                // s_curEvent. The caller must point s_curEvent at the event being answered.
                System.arraycopy(s_curEvent, 1, event, 1, 19);
                short playerIndex = readShort_big(event, 3);

                // A selling team id of 254 or above takes the offer as accepted at once, without
                // any value check.
                if ((event[2] & 0xff) >= 254)
                {
                    event[9] = 1;
                    break;
                }

                int offer = readInt_big(event, 5);
                int actualValue = getActualValue(playerIndex);

                if (param3 != -1)
                {
                    offer = param3;
                    writeInt(event, 5, offer);
                }

                // Offer type 1 is a fee bid. A bid at or above value is accepted. A bid over 80%
                // becomes pending (state 2). A pending bid over 90% is accepted or refused at
                // random on the next round.
                if (event[10] == 1)
                {
                    if (offer >= actualValue)
                    {
                        event[9] = 1;
                    }
                    else if (event[9] == 2)
                    {
                        if (offer > actualValue * 9 / 10)
                        {
                            event[9] = (byte) ((s_rand.nextInt() & 1) == 0 ? 0 : 1);
                        }
                        else
                        {
                            event[9] = 0;
                        }
                    }
                    else if (offer > actualValue * 8 / 10)
                    {
                        event[9] = 2;
                    }
                    else
                    {
                        event[9] = 0;
                    }
                }
                else
                {
                    int transferType = getTransferType(playerIndex);
                    // The offer is scaled to a percentage of value. Transfer flags add 50 or 100,
                    // so a flagged player can accept a low offer. Example: offer 40, value 100,
                    // flag 1 gives 90, which is refused. An actual value of 0 would divide by zero
                    // here.
                    int percent = offer * 100 / actualValue;

                    if ((transferType & 1) != 0)
                    {
                        percent += 50;
                    }
                    if ((transferType & 2) != 0)
                    {
                        percent += 100;
                    }

                    if (percent >= 100)
                    {
                        event[9] = 1;
                    }
                    else
                    {
                        event[9] = 0;
                    }
                }

                // State 2 means accepted and state 3 means refused. It is stored in bits 4..6 of
                // the player's transfer type.
                int state = 2;
                if (event[9] == 0)
                {
                    state = 3;
                }
                setTransferType(playerIndex,
                        (getTransferType(playerIndex) & 0xf | state << 4) & 0x7f);
                break;
            }

        case 3:
            {
                int contractLength = 0;
                int salary = 0;

                if (param1 == -1)
                {
                    System.arraycopy(s_curEvent, 1, event, 1, 19);
                    short playerIndex = readShort_big(event, 3);

                    if (event[10] == 2)
                    {
                        // For offer type 2, the salary is read from the player record at byte 2 of
                        // a 31-byte entry, and the contract runs 1..5.
                        contractLength = random(1, 5);
                        salary = readShort_big(s_rsPlayerInfo, playerIndex * 31 + 2);
                    }
                }
                else
                {
                    int playerIndex = param1;
                    event[1] = (byte) (s_humanTeamBackUp & 0xff);
                    event[2] = (byte) getPlayerTeamID(playerIndex);
                    writeShort(event, 3, (short) (playerIndex & 0xffff));
                    salary = param2;
                    contractLength = param3;

                    if (param5 != -1)
                    {
                        event[10] = (byte) param5;
                    }
                    else
                    {
                        event[10] = 1;
                    }

                    if (param6 != -1)
                    {
                        writeInt(event, 5, param6);
                    }
                }

                event[17] = (byte) contractLength;
                writeInt(event, 11, salary);

                if (event[10] == 2)
                {
                    // The player's acceptance score is stored only for offer type 2.
                    event[15] = (byte) updatePlayerAccept(event);
                }
                break;
            }

        case 4:
            {
                int buyTeam = param1;
                int sellTeam = param2;
                int playerIndex = param3;
                int fee;

                // When the human team is selling, the offer type comes from the player's transfer
                // flags, chosen at random if neither flag is set. A param4 other than -1 forces a
                // fee offer. The fee is capped at the buying team's money.
                if (param2 == s_humanTeamBackUp)
                {
                    if ((getTransferType(playerIndex) & 2) == 0 && (getTransferType(playerIndex) & 1) == 0)
                    {
                        event[10] = (byte) ((s_rand.nextInt() & 1) == 0 ? 1 : 2);
                    }
                    else if ((getTransferType(playerIndex) & 2) != 0)
                    {
                        event[10] = 2;
                    }
                    else
                    {
                        event[10] = 1;
                    }

                    if (param4 != -1)
                    {
                        event[10] = 1;
                    }

                    if (event[10] == 1)
                    {
                        if (getActualValue(playerIndex) > getTeamMoney(buyTeam))
                        {
                            fee = getTeamMoney(buyTeam);
                        }
                        else
                        {
                            fee = getActualValue(playerIndex);
                        }
                    }
                    else
                    {
                        fee = 0;
                    }

                    setTransferType(playerIndex, getTransferType(playerIndex) & 0xf | 0x20 | 0x80);
                }
                else
                {
                    if (param4 != 1 && param4 != 2)
                    {
                        event[10] = 1;
                    }
                    else
                    {
                        event[10] = (byte) param4;
                    }

                    if (event[10] == 2)
                    {
                        fee = 0;
                    }
                    else
                    {
                        fee = getActualValue(playerIndex);
                    }
                }

                event[1] = (byte) (buyTeam & 0xff);
                event[2] = (byte) (sellTeam & 0xff);
                writeShort(event, 3, (short) (playerIndex & 0xffff));
                writeInt(event, 5, fee);
                // -1 marks the buyer's offer as not yet answered.
                event[9] = -1;
                break;
            }

        case 5:
            {
                System.arraycopy(s_curEvent, 1, event, 1, 19);
                int teamId = event[2] & 0xff;
                short playerIndex = readShort_big(event, 3);
                int actualValue = getActualValue(playerIndex);
                int offer = readInt_big(event, 5);

                if (teamId == s_humanTeamBackUp)
                {
                    int newOffer = offer;
                    if (param3 != -1)
                    {
                        newOffer = param3;
                    }
                    writeInt(event, 5, newOffer);

                    // Here the human team is selling, and -1 means the bid stands. Fee bids above
                    // 110% of value are dropped (0), and bids between value and 110% are decided
                    // at random.
                    if (event[10] == 1)
                    {
                        if (newOffer <= actualValue)
                        {
                            event[9] = -1;
                        }
                        else if (newOffer > actualValue * 11 / 10)
                        {
                            event[9] = 0;
                        }
                        else
                        {
                            event[9] = (byte) ((s_rand.nextInt() & 1) == 0 ? 0 : -1);
                        }
                    }
                    else if (event[10] == 2)
                    {
                        // For a type 2 offer, a non-positive value keeps the offer. A value at or
                        // below a tenth of the player's value is decided at random.
                        if (newOffer <= 0)
                        {
                            event[9] = -1;
                        }
                        else if (newOffer * 10 <= actualValue)
                        {
                            event[9] = (byte) ((s_rand.nextInt() & 1) == 0 ? 0 : -1);
                        }
                        else
                        {
                            event[9] = 0;
                        }
                    }
                }
                else if (event[10] == 1)
                {
                    if (offer >= actualValue)
                    {
                        event[9] = -1;
                    }
                    else if (offer >= actualValue * 8 / 10)
                    {
                        event[9] = (byte) ((s_rand.nextInt() & 1) == 0 ? 0 : -1);
                    }
                    else
                    {
                        event[9] = 0;
                    }
                }
                else if (event[10] == 2)
                {
                    event[9] = -1;
                }

                int state = 2;
                if (event[9] == 0)
                {
                    state = 3;
                }

                if ((event[2] & 0xff) == s_humanTeamBackUp)
                {
                    setTransferType(playerIndex,
                            getTransferType(playerIndex) & 0xf | state << 4 | 0x80);
                }
                break;
            }

        case 6:
            {
                System.arraycopy(s_curEvent, 1, event, 1, 19);
                short playerIndex = readShort_big(event, 3);
                int otherTeam = event[1] & 0xff;
                int teamId = event[2] & 0xff;
                int contractLength = random(1, 5);
                int wantedSalary = getWantedSalary(playerIndex);
                writeInt(event, 11, wantedSalary);

                // If the player already accepted another team's type 6 offer, this one is refused
                // and the acceptance check is skipped.
                if (teamId == s_humanTeamBackUp && checkPlayerAcceptOtherOffer(playerIndex, otherTeam, 6))
                {
                    System.out.println(getPlayerName(playerIndex) + " already accepted an offer!");
                    event[15] = 0;
                    event[17] = (byte) contractLength;
                    break;
                }

                if (event[10] == 1)
                {
                    int playerAccept = getPlayerAccept(playerIndex, wantedSalary, contractLength, event[2] & 0xff,
                            event[1] & 0xff, false, 0);

                    // Scores of 45 and up accept. Scores from 40 to 44 accept at random. Anything
                    // lower refuses. Offer type 2 needs 60.
                    if (playerAccept >= 45)
                    {
                        event[15] = (byte) playerAccept;
                    }
                    else if (playerAccept >= 40)
                    {
                        event[15] = (s_rand.nextInt() & 1) == 0 ? (byte) playerAccept : (byte) 0;
                    }
                    else
                    {
                        event[15] = 0;
                    }
                }
                else if (event[10] == 2)
                {
                    contractLength = 1;
                    int playerAccept = getPlayerAccept(playerIndex, -1, -1, event[2] & 0xff, event[1] & 0xff, true,
                            getTransferType(playerIndex));

                    if (playerAccept >= 60)
                    {
                        event[15] = (byte) playerAccept;
                    }
                    else
                    {
                        event[15] = 0;
                    }
                }

                event[17] = (byte) contractLength;
                break;
            }

        case 7:
            event[1] = event[2] = (byte) (getPlayerTeamID(param1) & 0xff);
            writeShort(event, 3, (short) (param1 & 0xffff));

            writeInt(event, 11, s_contractSalary);
            // The stored length is one more than s_contractLength.
            event[17] = (byte) ((s_contractLength + 1) & 0xff);
            break;

        case 9:
            event[1] = (byte) s_managerFireMessage;
            writeShort(event, 2, s_humanTeamBackUp);
            event[4] = (byte) s_managerFireType;
            event[17] = 2;
            break;

        case 10:
            event[1] = (byte) s_managerFireMessage;
            writeShort(event, 2, (short) param1);
            event[4] = (byte) s_managerFireType;
            event[17] = 2;
            break;

        case 11:
            {
                event[1] = (byte) param1;

                if (param1 == 1)
                {
                    event[2] = (byte) param2;
                    event[3] = (byte) s_matchUpdate;
                }
                else
                {
                    event[2] = s_mangerLevel;
                }

                event[17] = 4;
                break;
            }

        case 12:
            {
                event[1] = (byte) s_dayWorkTypeBack;
                event[2] = (byte) s_dayWorkContentBack;
                event[17] = 4;

                if (s_humanTeamId != -1)
                {
                    writeShort(event, 3, s_clIndex[s_humanTeamId]);
                    writeShort(event, 5, s_clIndex[s_otherTeamIdBack]);

                    s_otherTeamBackup = s_clIndex[s_otherTeamIdBack];
                }
                break;
            }

        case 13:
            event[1] = (byte) param1;
            event[2] = (byte) (param2);
            event[17] = 4;
            break;

        case 14:
            writeShort(event, 1, (short) (param1 & 0xffff));
            writeInt(event, 3, param2);
            event[17] = 4;
            break;

        case 15:
            writeShort(event, 1, (short) param1);
            event[3] = (byte) random(0, 2);
            event[17] = 4;
            break;

        case 17:
            event[1] = (byte) param1;
            writeShort(event, 2, (short) (param2 & 0xffff));
            event[17] = 4;
            break;

        case 18:
        case 19:
            writeShort(event, 1, (short) param1);
            break;

        case 67:
        case 68:
        case 72:
        case 73:
            event[0] = (byte) type;
            writeShort(event, 1, (short) param1);
            writeShort(event, 3, (short) param5);
            writeInt(event, 5, param9);
            event[9] = (byte) param3;
            event[10] = (byte) param8;
            event[17] = 4;
            break;

        case 89:
            event[0] = (byte) type;
            writeShort(event, 3, (short) param1);
            event[1] = (byte) param2;
            event[2] = (byte) param3;
            event[17] = 4;
            break;

        default:
            event[0] = (byte) type;
            event[1] = (byte) (param1 & 0xff);
            event[2] = (byte) (param2 & 0xff);
            event[3] = (byte) (param3 & 0xff);
            event[4] = (byte) (param4 & 0xff);

            writeShort(event, 5, (short) (param5 & 0xffff));
            event[7] = (byte) (0xff & param6);
            event[8] = (byte) (0xff & (param6 >> 8));

            event[9] = (byte) (param7 & 0xff);
            event[10] = (byte) (param8 & 0xff);
            // Byte 11..12 holds param9 divided by 10. Example: 12345 is stored as 1234, so the
            // last digit is lost.
            writeShort(event, 11, (short) ((param9 / 10) & 0xffff));

            event[13] = (byte) (param10 & 0xff);

            // optional param, second message
            if (type >= 100 && s_secondMessage != -1)
            {
                if (param10 != 4 || s_secondMessage != 36)
                {
                    event[14] = (byte) s_secondMessage;
                }
            }
            else
            {
                event[14] = -1;
            }

            event[15] = (byte) (param11 & 0xff);
            event[17] = 4;
            break;
        }

        // display flag
        if (param4 == 1)
        {
            // news for the transfer list
            if (type >= 1 && type <= 6)
            {
                event[16] = 0;
            }
            else
            {
                event[16] = -1;
            }
        }
        else
        {
            event[16] = -1;
        }

        // hide the transfer success event
        if (type == 3)
        {
            if (event[15] == 1)
            {
                event[16] = 2;

                System.out.println("hide the transfer success event");
            }
        }

        event[18] = (byte) s_curMonthIndex;
        event[19] = (byte) s_dayWorkIndex;
        
        s_eventList.addElement(event);
    }

    /**
     * Returns true if a type-matching event for this player shows acceptance of a different team.
     * When offerTeamId is -1, any team counts. For type 7, an acceptance below 50 also returns
     * true.
     */
    private static boolean checkPlayerAcceptOtherOffer(int playerIndex, int offerTeamId, int type)
    {
        byte[] event = null;

        for (int i = 0; i < s_eventList.size(); i++)
        {
            event = (byte[]) s_eventList.elementAt(i);

            if (event[0] == type
                    && readShort_big(event, 3) == playerIndex)
            {
                if (type == 7 && (event[15] & 0xff) < 50)
                {
                    return true;
                }

                int teamId = event[1] & 0xff;

                if ((offerTeamId == -1) || (offerTeamId != -1 && teamId != offerTeamId))
                {
                    if ((event[15] & 0xff) > 0)
                    {
                        System.out.println("player " + getPlayerName(playerIndex) + " already accepted team " + getTeamName(teamId));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Collects the human team's players whose contract year has come, up to 30 roster slots,
     * skipping empty slots and those with bit 15 set. Players aged 34 and over are left out.
     */
    private static void checkPlayerContractInMyTeam(boolean needMsg)
    {
        s_playerListCount = 0;
        int index = 0;
        int playerId = -1;
        for (int i = 0; i < 30; i++)
        {
            // get player in the team
            playerId = readShort_big(s_rsTeamInfo, s_humanTeamBackUp * 64 + (i << 1));
            if (playerId != -1 && ((playerId & 0x8000) == 0))
            {
                int birth = readShort_big(s_rsPlayerInfo, 31 * playerId + 0) & 0xffff;
                int age = getPlayerAge(playerId);
                // The top 7 bits of the record's first short are read as years after 2000.
                int birthYear = (birth >> 9) + 2000;

                // is player contract due
                if (birthYear - s_currentYear <= 0 && age < 34)
                {
                    s_playerListIndex[index++] = playerId;
                    s_playerListCount++;
                }
            }
        }

        if (s_playerListCount != 0 && needMsg)
        {
            pushEvent(8, -1, -1, -1, -1);
        }
    }

    /**
     * Returns an acceptance score. For salary offers, the score is 0..40 from the salary ratio
     * plus getPlayerA. For transfers, it is 60 plus adjustments for team level, nation, strength,
     * manager level and flags.
     */
    public static int getPlayerAccept(int playerID, int offerID, int ageThre, int otherTeamID, int humanTeamID, boolean isTransferCheck, int tranferType)
    {
        int acceptValue = 0;

        otherTeamID = otherTeamID & 0xff;
        humanTeamID = humanTeamID & 0xff;

        int val = 0;

        // only check for the transfer
        if (!isTransferCheck)
        {
            // salary / wanted salary
            int per = (offerID * 100) / getWantedSalary(playerID);
            if (per >= 200)
            {
                val = 40;
            }
            else if (per >= 100)
            {
                val = 30 + ((per - 100) * 10) / 100;
            }
            else if (per >= 25)
            {
                val = ((per - 25) * 30) / 75;
            }

            acceptValue += val;

            // other factors
            val = getPlayerA(playerID, otherTeamID, humanTeamID, ageThre);

            acceptValue += val;
        }
        else
        {
            int offset = 60;

            // current level to target level
            val = (getTeamLevel(otherTeamID) - getTeamLevel(humanTeamID)) + 1;

            // Each level of difference is worth 20 points, and the +1 means equal levels still add
            // 20.
            offset += val * 20;

            // if player is from the team's country
            if (getPlayerNation(playerID).equals(getString(TEAM_COUNTRY_NAME[getTeamCountry(otherTeamID)])))
            {
                offset += 20;
            }

            // player factor
            val = countTAblityByPlayer(otherTeamID, false) - countTAblityByPlayer(humanTeamID, false);
            // The strength difference is clamped to -5..5 and shifted to 0..10, which adds 0..50
            // points.
            if (val < -5)
            {
                val = -5;
            }
            if (val > 5)
            {
                val = 5;
            }
            val = (val + 5);
            offset += val * 5;

            if (otherTeamID == s_humanTeamBackUp)
            {
                offset += 10 * (s_mangerLevel - 1);

            }

            // transfer type flags
            if ((tranferType & 1) != 0)
            {
                offset += 10;
            }
            else if ((tranferType & 2) != 0)
            {
                offset += 20;
            }

            acceptValue = offset;
        }

        return acceptValue;
    }

	/**
	 * Handles one transfer event. Layout used here: [0] type, [1] destination team, [2] source
	 * team, [3..4] player id, [5..8] base value, [10] offer mode, [11..14] bid, [15] decision
	 * state, [17] extra. Byte 15 is written back as 1 for accepted, 2 for pending and 0 for
	 * rejected.
	 */
	private static int updatePlayerAccept(byte[] event) {
		int acceptScore;
		short playerId = readShort_big(event, 3);
		int accept;
		int dstTeamId = event[1] & 0xFF;
		int srcTeamId = event[2] & 0xFF;
		int eventType = event[0];
		int bidValue = readInt_big(event, 11);
		int baseValue = readInt_big(event, 5);
		byte offerExtra = event[17];
		// Mode 1 scores the bid against thresholds: 55 or more accepts, 50 to 54 goes pending, and
		// below 50 rejects.
		if (event[10] == 1) {
			if ((acceptScore = getPlayerAccept(playerId, bidValue, offerExtra, srcTeamId, dstTeamId, false, 0)) >= 55) {
				accept = 1;
				event[15] = 1;
			} else if (event[15] == 2) {
				// borderline offer that was already pending: decide by coin flip
				if (acceptScore >= 53) {
					// A score of 53 or 54 on an offer that is already pending has a 50% chance of
					// acceptance. Anything lower is rejected.
					accept = event[15] = (byte) ((s_rand.nextInt() & 0x01) == 0 ? 0 : 1);
				} else {
					accept = 0;
					event[15] = 0;
				}
			} else if (acceptScore >= 50) {
				accept = event[15] = 2;
			} else {
				accept = 0;
				event[15] = 0;
			}
		} else {
			// Other modes swap the source and destination teams and pass no bid. Only a score of
			// 100 or more accepts.
			if (getPlayerAccept(playerId, -1, -1, dstTeamId, srcTeamId, true,
								getTransferType(playerId)) >= 100) {
				accept = 1;
				event[15] = 1;
			} else {
				accept = 0;
				event[15] = 0;
			}
		}
		if (event[15] == 1) {
			int result;
			// A negative result means the transfer did not happen. The failure events are raised
			// and the offer is not retried.
			if ((result = transferPlayer(playerId, srcTeamId, dstTeamId, event[10], readInt_big(event, 5),
									 bidValue, offerExtra)) < 0) {
				pushEvent(72, 975, -1, srcTeamId, -1, playerId, -1, -1, event[10], baseValue, -1, -1);
				updateTriger(114, dstTeamId, -1, -1, playerId, -1, -1, -1, bidValue, -1, -1);
				pushEvent(67, 970, -1, -1, -1, playerId, -1, -1, -1, baseValue, -1, -1);
			} else {
				if (srcTeamId == s_humanTeamBackUp) {
					pushEvent(90, event[0], dstTeamId, srcTeamId, result, playerId, -1, -1, -1, -1, -1,
							  -1);
				}
				int type = getTransferType(playerId);
				// Only players with neither bit 0x4 nor bit 0x8 set are retagged. For example,
				// 0x02 becomes 0x32, while 0x05 is left as it is.
				if ((type & 0x4) == 0 && (type & 8) == 0) {
					// keep the low nibble, set the high nibble to 3
					setTransferType(playerId, (type & 0x0f | 0x30) & 0x7F);
				}
			}
		} else if (event[15] == 0) {
			// A rejection always retags the player with high nibble 3, whatever the flags. A
			// pending offer (state 2) changes nothing here.
			setTransferType(playerId, (getTransferType(playerId) & 0x0f | 0x30) & 0x7F);
			updateTriger(115, dstTeamId, -1, -1, playerId, -1, -1, -1, bidValue, -1, -1);
		}
		return accept;
	}

	/**
	 * Builds an additive score. A player on team id 254 or above gets a flat 40 instead of the
	 * team comparison.
	 */
	private static int getPlayerA(int playerId, int srcTeamId, int dstTeamId, int modifier) {
		int age;
		int score = 0;
		if ((age = getPlayerAge(playerId)) >= 30) {
			score += modifier;
		} else if (age <= 21) {
			score += 5 - modifier;
		} else {
			score += 5;
		}
		if (getPlayerTeamID(playerId) >= 254) {
			score += 10;
			score += 30;
		} else {
			// The ability gap is clamped to the range -5..5 and then shifted to 0..10. A gap of 8
			// therefore scores 10.
			int teamA = countTAblityByPlayer(dstTeamId, false) - countTAblityByPlayer(srcTeamId, false);
			if (teamA < -5) {
				teamA = -5;
			}
			if (teamA > 5) {
				teamA = 5;
			}
			teamA += 5;
			score += teamA;
			// Each level of difference is worth 15. For example, source level 2 and destination
			// level 1 give (2-1+1)*15 = 30.
			score += (getTeamLevel(srcTeamId) - getTeamLevel(dstTeamId) + 1) * 15;
		}
		if (getPlayerNation(playerId).equals(getString(TEAM_COUNTRY_NAME[getTeamCountry(srcTeamId)]))) {
			score += 5;
		}
		if (srcTeamId == s_humanTeamBackUp) {
			score += s_mangerLevel * 2;
		}
		return score;
	}

	/**
	 * Returns a random matching player id, or -1 if none match. This overwrites the shared list.
	 */
	private static int getCPUWantedPlayer(int teamId, boolean bLoan) {
		int i;
		int pos = getMostWantedPos(teamId & 0xFF);
		int money = getTeamMoney(teamId);
		s_playerListCount = 0;
		int tmp = 0;

		for (i = 0; i < s_totalPlayerCount; i += 1) {
			if (getPlayerTeamID(i) != teamId && getPlayerTeamID(i) < 254 && (getPlayerPosition(i) & pos) !=
					0) {
				if (bLoan) {
					if ((getTransferType(i) & 2) != 0) {
					} else {
						continue;
					}
				}
				int v = getActualValue(i);
				// Outside loan mode, a team with more than 500 only considers values between a
				// fifth and two thirds of its money. With 900, that is 180..600. A team with 500
				// or less takes anything up to its money.
				if (bLoan || !(money > 500 && (v > money * 2 / 3 || v < money / 5)) &&
						!(money <= 500 && v > money)) {
					s_playerListIndex[tmp++] = i;
					s_playerListCount += 1;
					if (s_playerListCount >= 4000) {
						break;
					}
				}
			}
		}
		if (s_playerListCount == 0) {
			return -1;
		} else if (s_playerListCount <= 20) {
			return s_playerListIndex[random(0, s_playerListCount - 1)];
		} else {
			// pick among the last 21 entries after sorting
			doFreeSort(3, true);
			return s_playerListIndex[random(s_playerListCount - 20 - 1, s_playerListCount - 1)];
		}
	}

	/**
	 * firstElement throws on an empty Vector, so callers must ensure the list is not empty.
	 */
	private static byte[] popEvent() {
		Object obj;
		if ((obj = s_eventList.firstElement()) != null) {
			s_eventList.removeElementAt(0);
			return (byte[]) obj;
		}
		return null;
	}

	public static void popEvent(int index) {
		byte[] e = (byte[]) s_eventList.elementAt(index);
		// The type byte is set to -1 before removal so that any other reference to this array sees
		// the event as consumed.
		e[0] = -1;
		s_eventList.removeElementAt(index);
	}

	/**
	 * This never returns the human team. It needs at least two teams, or it never ends.
	 */
	private static int getRandomTeamID() {
		int teamId;

		do {
			teamId = random(0, s_totalTeamCount - 1);
		} while (teamId == s_humanTeamBackUp);
		return teamId;
	}

	private static boolean checkPlayerAbility(int playerId, int minGrade) {
		boolean bRet = false;
		int i;
		// Each player record is 31 bytes. Bytes 4..11 are tested using their low 7 bits.
		int tmpPos = (playerId * 31);
		for (i = 4; i <= 11; i += 1) {
			if (convertPlayerValue(s_rsPlayerInfo[tmpPos + i] & (0xFF >> 1)) + 1 >= minGrade) {
				bRet = true;
				break;
			}
		}

		return bRet;
	}

	private static void pushCPUEvent() {
		int i;
		int teamId;
		// Up to 19 players per pass get flagged. Repeated random picks can flag the same player
		// twice, so fewer may be affected.
		int count = random(0, 19);
		s_playerListCount = 0;
		int tmp = 0;
		// The last 41 player slots are never considered.
		for (i = 0; i < s_totalPlayerCount - 40 - 1; i += 1) {
			if (getPlayerTeamID(i) == s_humanTeamBackUp || getPlayerTeamID(i) >= 254) {
			} else if ((getTransferType(i) & (0xFF >> 4)) != 0) {
			} else if (checkPlayerAbility(i, getTeamLevel(getPlayerTeamID(i)) == 0 ? 6 : 4)) {
			} else if (getTeamPlayerNum(getPlayerTeamID(i)) > 16) {
				if ((getPlayerAbility(i, 0xD) & (0xFF >> 4)) >= 3) {
				} else if (getPlayerAge(i) <= 21) {
				} else {
					s_playerListIndex[tmp++] = i;
					s_playerListCount += 1;
					if (s_playerListCount >= 4000) {
						break;
					}
				}
			}
		}
		if (s_playerListCount > count) {
			for (i = 0; i < count; i += 1) {
				tmp = random(0, s_playerListCount - 1);
				setTransferType(s_playerListIndex[tmp], 1);
			}
		}
		s_playerListCount = 0;
		tmp = 0;
		for (i = 0; i < s_totalPlayerCount - 40 - 1; i += 1) {
			if (getPlayerTeamID(i) == s_humanTeamBackUp || getPlayerTeamID(i) >= 254) {
			} else if ((getTransferType(i) & (0xFF >> 4)) != 0) {
			} else if (checkPlayerAbility(i, getTeamLevel(getPlayerTeamID(i)) == 0 ? 6 : 4)) {
			} else if (getTeamPlayerNum(getPlayerTeamID(i)) <= 16) {
			} else if ((getPlayerAbility(i, 0xD) & (0xFF >> 4)) <= 1) {
			} else if (getPlayerAge(i) >= 23) {
			} else {
				s_playerListIndex[tmp++] = i;
				s_playerListCount += 1;
			}
		}
		if (s_playerListCount > count) {
			for (i = 0; i < count; i += 1) {
				tmp = random(0, s_playerListCount - 1);
				setTransferType(s_playerListIndex[tmp], 2);
			}
		}
		for (i = 0; i <= 29 ; i += 1) {
			// The human roster has 30 two-byte slots at teamId*64. 0xFFFF marks an empty slot, and
			// entries with bit 15 set are skipped.
			int playerId = readShort_big(s_rsTeamInfo, s_humanTeamBackUp * 64 + (i<< 1)) & 0xFFFF;
			if (playerId == 0xFFFF) {
			} else if ((playerId & (1 << 0xF)) != 0) {
			} else if (((tmp = getTransferType(playerId)) & 4) != 0) {
			} else if ((tmp & 8) != 0) {
			} else if ((tmp & 1) != 0 || (getTransferType(playerId) & 2) != 0) {
				int p1PlayerA = getPlayerTotalAbility(playerId, true);
				int level = 0;
				for (int j = 0; j < 6; j += 1) {
					if (PLAYER_ABILITY_LEVELS[j][0] <= p1PlayerA && PLAYER_ABILITY_LEVELS[j][1] >= p1PlayerA) {
						level = j;
						break;
					}
				}
				s_playerListCount = 0;
				int v = getPlayerValue(playerId);
				tmp = 0;
				for (teamId = 0; teamId < s_totalTeamCount; teamId += 1) {
					if (getTeamMoney(teamId) * 2 >= v && countTAblityByPlayer(teamId, false) <= TEAM_ABILITY_LEVELS[level]) {
						if (teamId != s_humanTeamBackUp) {
							s_playerListIndex[tmp++] = teamId;
							s_playerListCount += 1;
						}
					}
				}
				// A player who would accept another offer gets no new bids. Otherwise 0 to 3 teams
				// bid.
				if (!checkPlayerAcceptOtherOffer(playerId, -1, 0xB - 5)) {
					tmp = random(0, 3);
				} else {
					tmp = 0;
				}

				if (tmp > 0) {
					if (s_playerListCount > 0) {
						if (s_playerListCount > tmp) {
							// The start is chosen so that start+tmp-1 stays at or below count-2,
							// inside the filled list.
							int start = random(0, s_playerListCount - tmp - 1);
							for (int j = 0; j < tmp; j += 1) {
								teamId = s_playerListIndex[start + j];
								if (!is2rdTransferRequest(teamId, playerId)) {
									pushEvent(4, teamId,
											  s_humanTeamBackUp, playerId, -1);
								}
							}

						} else {
							for (int j = 0; j < s_playerListCount; j += 1) {
								pushEvent(4,
										  s_playerListIndex[j],
										  s_humanTeamBackUp, playerId, -1);
							}
						}
					}
				}
			}
		}
		int playerId;
		for (teamId = 0; teamId < s_totalTeamCount; teamId += 1) {
			if (teamId == s_humanTeamBackUp || getTeamPlayerNum(teamId) > 16) {
			} else {
				int money = getTeamMoney(teamId);
				s_playerListCount = 0;
				playerId = random(0, s_totalPlayerCount - 1);
				count = 1;
				// This makes at most 100 tries. After that, the last drawn player is bid for even
				// if he fails the test.
				while (getPlayerTeamID(playerId) == s_humanTeamBackUp || getActualValue(playerId) > money) {
					playerId = random(0, s_totalPlayerCount - 1);
					if (++count > 100) {
						break;
					}
				}
				pushEvent(4, teamId, getPlayerTeamID(playerId), playerId, -1);
			}
		}
		count = random(0, 10);
		int bidType;
		int wanted;
		for (i = 0; i < count; i += 1) {
			teamId = getRandomTeamID();
			// 80% of bids use type 1 and 20% use type 2, the loan type.
			bidType = (byte) (random(0, 9) < 8 ? 1 : 2);
			wanted = getCPUWantedPlayer(teamId, bidType == 2);
			if (wanted != -1) {
				pushEvent(4, teamId, getPlayerTeamID(wanted), wanted, bidType);
			}
		}
	}

	/**
	 * There are two scout slots at offset 598, each 6 bytes apart. Byte 0 is the scout index (-1
	 * when free), 1 is the state, 2 is the countdown, 3..4 hold a player id or nation and
	 * position, and 5 holds the request.
	 */
	private static void updateScout() {
		int i;
		s_playerListCount = 0;
		boolean hasScout = false;
		for (i = 0; i < 2 ; ++i) {
			if (s_myTeamData[598 + i * 6] != -1) {
				hasScout = true;
				break;
			}
		}
		if (!hasScout) {
			return;
		}
		int tmp = 0;

		// The last 40 players are excluded here; the legend search scans them separately.
		for (i = 0; i < s_totalPlayerCount - 40; i += 1) {
			if (getPlayerTeamID(i) == s_humanTeamBackUp) {
			} else if (((getPlayerStats(i, 0xD) & 0xF) - 5) < 3) {
			} else if (getPlayerAge(i) > 21) {
			} else {
				s_playerListIndex[tmp++] = i;
				s_playerListCount += 1;
				if (s_playerListCount == 4000) {
					break;
				}
			}
		}

		if (s_playerListCount > 0) {
			for (int p = 0; p < 2 ; ++p) {
				int pos = 598 + p * 6;
				if (s_myTeamData[pos] != -1) {
					if (s_myTeamData[pos + 1] != 0) {
						byte index = s_myTeamData[pos];
						i = (5) - s_scoutInfo[index * 10 + 5];
						// The chance is 10% per point below 5. A scout value of 2 gives 30%.
						if (random(1, 100) <= (10 * i)) {
							int playerId = s_playerListIndex[random(0, s_playerListCount - 1)];
							int tmpVal = (getPlayerStats(playerId,
														 5) & 0x7F) | 0x80;
							// Bit 7 of stat 5 is set to mark the player as discovered. The low 7
							// bits are kept.
							setPlayerStats(playerId, tmpVal, 5, false);
							pushEvent(17, index, playerId, -1, -1);
						}
					}
				}
			}
		}

		s_playerListCount = 0;
		tmp = 0;
		byte ability = countTAblityByPlayer(s_humanTeamBackUp, false);
		int money = getTeamMoney(s_humanTeamBackUp);
		for (i = 0; i < s_totalPlayerCount - 40; i += 1) {
			if (getPlayerTeamID(i) == s_humanTeamBackUp) {
			} else if (getActualValue(i) > money) {
			} else if (getPlayerTotalAbility(i, false) < ability - 10) {
			} else {
				s_playerListIndex[tmp++] = i;
				s_playerListCount += 1;
				if (s_playerListCount == 4000) {
					break;
				}
			}
		}

		if (s_playerListCount > 0) {
			for (int p = 0; p < 2 ; ++p) {
				int pos = 598 + p * 6;
				if (s_myTeamData[pos] != -1) {
					if (s_myTeamData[pos + 1] != 0) {
						byte index = s_myTeamData[pos];
						i = (5) - s_scoutInfo[index * 10 + 4];
						if (random(1, 100) <= (10 * i)) {
							int playerId = s_playerListIndex[random(0, s_playerListCount - 1)];
							int tmpVal = (getPlayerStats(playerId,
														 5) & 0x7F) | 0x80;
							setPlayerStats(playerId, tmpVal, 5, false);

							pushEvent(17, index, playerId, -1, -1);
						}
					}
				}
			}
		}
		for (int p = 0; p < 2 ; ++p) {
			int pos = 598 + p * 6;
			if (s_myTeamData[pos] == -1) {
			} else if (s_myTeamData[pos + 1] == -1) {
			} else {
				byte index = s_myTeamData[pos];
				if (s_myTeamData[pos + 1] != 0) {
					short playerId = readShort_big(s_myTeamData, pos + 3);
					int ret = playerId * 31 + 5;
					i = (int) s_scoutInfo[index * 10 + 6];
					money = getActualValue(playerId);
					if (i != 0) {
						// The reported value is shifted randomly by up to ±5% per point. A value
						// of 2 gives ±10%.
						money = money * (100 + random((-5) * i, 5 * i)) / 100;
					}

					pushEvent(14, playerId, money, -1, -1);
					if (random(1, 100) <= ((5 - i) * 20)) {
						s_rsPlayerInfo[ret] = (byte) ((s_rsPlayerInfo[ret] & 0x7F) | 0x80);
					}

					// Bytes 1..4 are cleared, but byte 0 keeps the scout assigned to the slot.
					for (i = 1; i < 5 ; ++i) {
						s_myTeamData[pos + i] = -1;
					}
				} else {
					s_myTeamData[pos + 2] -= 1;
					int nation = s_myTeamData[pos + 3];
					int pos2 = s_myTeamData[pos + 4];
					int request = s_myTeamData[pos + 5];
					if (s_myTeamData[pos + 2] == 0) {
						byte level = s_scoutInfo[index * 10 + 4];
						int count = 0;
						// One roll is made per 8 units of request. Cheat mode makes every roll
						// succeed.
						for (int j = 0; j < (request / 8); j += 1) {
							if (random(1, 100) <= SCOUT_LEGENDARY_POSSIBILITY [level] || s_cheatModeEnabled) {
								count += 1;
							}
						}
						int playerId;
						if (count > 0) {
							s_playerListCount = 0;
							int found = 0;
							tmp = s_totalPlayerCount - 40;
							for (; tmp < s_totalPlayerCount; tmp += 1) {
								// A position mask of 0 means any of the four position bits.
								if (pos2 == 0) {
									pos2 = 0xF;
								}
								if ((getPlayerPosition(tmp) & pos2) != 0) {
									// Nation 1..7 and nation above 7 use the two different
									// checkNation modes. Negative values exclude every player.
									if (nation != 0) {
										if (nation > 7) {
											if (!checkNation(false, tmp)) {
												continue;
											}
										} else if (nation >= 1 && nation <= 7) {
											if (!checkNation(true, tmp)) {
												continue;
											}
										} else {
											continue;
										}
									}
								} else {
									continue;
								}
								s_playerListIndex[found++] = tmp;
								s_playerListCount += 1;
							}
						}
						// No more legends are revealed than there are matching players. Picks are
						// random, so repeats are possible.
						if (s_playerListCount >= count) {
							i = count;
						} else {
							i = s_playerListCount;
						}
						if (i > 0) {
							for (tmp = 0; tmp < i; tmp += 1) {
								playerId = s_playerListIndex[random(0,
																	s_playerListCount - 1)];

								int tmpVal = (getPlayerStats(playerId,
															 5) & 0x7F) | 0x80;
								setPlayerStats(playerId, tmpVal, 5, false);
								setPlayerStats(playerId, s_currentYear - 2007, 15, false);
								s_bNewLegend = true;

								s_isSkipToMatch = false;
							}
						}

						pushEvent(13, index, i, -1, -1);
					}
					// When the countdown reaches zero, bytes 1..5 are cleared so the slot is
					// treated as idle.
					if (s_myTeamData[pos + 2] == 0) {
						for (i = 1; i < 6 ; ++i) {
							s_myTeamData[pos + i] = -1;
						}
					}
				}
			}
		}
	}

    // Walks the pending events each tick and applies or retires them.
    private static void eventUpdate() {
        // Two indices walk the list backwards together: i picks the slot for removals inside the
        // switch, and j picks the event that is read. Walking from the end keeps lower slots in
        // place while entries are removed or moved to the tail.
        for (int i = s_eventList.size() - 1, j = s_eventList.size() - 1; i >= 0; i--, j--) {
            // Earlier iterations can shrink the list, so j can point past the current end; such
            // slots are skipped rather than read.
            if (j >= s_eventList.size()) {
                continue;
            }
            if (s_eventList.elementAt(j) == null) {
                continue;
            }
            s_curEvent = (byte[]) s_eventList.elementAt(j);
            byte type;
            // Byte 0 holds the event type and byte 16 is a counter raised once per processed tick.
            // An event with a positive type that is at least two ticks old is checked against the
            // human team in bytes 1 and 2.
            if ((type = s_curEvent[0]) > 0 && s_curEvent[16] >= 2) {
                if ((s_curEvent[1] & 0xff) == Device.s_humanTeamBackUp || (s_curEvent[2] & 0xff) == Device.s_humanTeamBackUp) {
                    // Types 2, 4 and 5 are all six or less, so this first branch always catches
                    // them. The branches after it never run as the code stands.
                    if (type <= 6) {
                        popEvent(j);
                    } else if (type == 2) {
                        if (s_curEvent[9] == 1) {
                            s_curEvent[9] = 0;
                        }
                    } else if (type == 5) {
                        if (s_curEvent[9] == -1) {
                            s_curEvent[9] = 0;
                        }
                    } else if (type == 4) {
                        popEvent(j);
                    }
                }
            } else {
                if (type == 15) {
                    // A type 15 event whose byte 4 is outside 0..2 is reset to 1, but only while
                    // byte 17 is at most 3.
                    if (s_curEvent[4] > 2 || s_curEvent[4] < 0) {
                        if (s_curEvent[17] <= 3) {
                            s_curEvent[4] = 1;
                        }
                    }
                }
                if (type == 7) {
                    // Type 7 events whose counter has not gone negative leave the list at once,
                    // before the case 7 branch further down can see them.
                    if (s_curEvent[16] >= 0) {
                        popEvent(j);
                        continue;
                    }
                }

                // In months other than 0, 1 and 6, events of type 6 or less only age. Their chain
                // steps wait until one of those months.
                if (Device.s_curMonthIndex != 0
                        && Device.s_curMonthIndex != 1 && Device.s_curMonthIndex != 6
                        && type <= 6) {
                    s_curEvent[16]++;
                } else {

                    switch (type) {
                        case 1:
                            // Each chain step swaps the current event for its successor of the
                            // next type: 1 becomes 2, 2 becomes 3, 4 becomes 5, and 5 becomes 6.
                            popEvent(i);
                            pushEvent(2, -1, -1, -1, 1);
                            break;

                        case 2:
                            if (s_curEvent[10] == 2 && s_curEvent[9] == 1
                                    && s_curEvent[16] == 0) {
                                popEvent(i);
                                pushEvent(3, -1, -1, -1, 1);
                            }
                            break;

                        case 3:
                            if (s_curEvent[16] == 0) {
                                break;
                            }
                            // The event is taken out and added again at the tail with a fresh
                            // acceptance value in byte 15, and the current month and day in bytes
                            // 18 and 19. The backwards walk has already passed the tail, so the
                            // event is not handled twice in one tick.
                            s_eventList.removeElementAt(i);
                            s_curEvent[15] = (byte) updatePlayerAccept(s_curEvent);
                            s_curEvent[0] = type;
                            s_curEvent[18] = (byte) Device.s_curMonthIndex;
                            s_curEvent[19] = (byte) Device.s_dayWorkIndex;
                            s_eventList.addElement(s_curEvent);
                            break;

                        case 4:
                            if ((short) (s_curEvent[2] & 0xff) != Device.s_humanTeamBackUp) {
                                popEvent(i);
                                pushEvent(5, -1, -1, -1, 1);
                            } else {
                                // A transfer with flag 4 or 8 set for the player read from bytes 3
                                // and 4 is dropped. Without either flag it stays in the list.
                                if ((getTransferType(Device.readShort_big(s_curEvent, 3)) & 4) == 0) {
                                    if ((getTransferType(Device.readShort_big(s_curEvent, 3)) & 8) == 0) {
                                        break;
                                    }
                                }
                                popEvent(i);
                            }
                            break;

                        case 5:
                            if (s_curEvent[9] == -1) {
                                popEvent(i);
                                pushEvent(6, -1, -1, -1, 1);
                            }
                            break;

                        case 6: {
                            int fromTeam = s_curEvent[1] & 0xff, toTeam = s_curEvent[2] & 0xff;
                            short playerId = Device.readShort_big(s_curEvent, 3);
                            int wage = Device.readInt_big(s_curEvent, 11);
                            // Byte 15 is treated as unsigned here, so values from 128 to 255 also
                            // count as accepted.
                            if ((s_curEvent[15] & 0xff) > 1) {
                                popEvent(i);
                                int result = Device.transferPlayer(playerId, toTeam, fromTeam, s_curEvent[10],
                                        Device.readInt_big(s_curEvent, 5), wage, s_curEvent[17]);
                                int fee = Device.readInt_big(s_curEvent, 5);
                                if (result < 0) {
                                    if (toTeam == Device.s_humanTeamBackUp) {
                                        pushEvent(73, 976, -1, fromTeam, -1, playerId, -1, -1,
                                                s_curEvent[10], fee, -1, -1);
                                        pushEvent(68, 971, -1, -1, -1, playerId, -1, -1, -1, fee,
                                                -1, -1);
                                    } else {
                                        // When a transfer between two other teams fails, a
                                        // follow-up event is raised only if the fee is above
                                        // 10000.
                                        if (fee > 10000) {
                                            pushEvent(64, 966, -1, toTeam, fromTeam, playerId, -1, -1, -1, fee, -1, -1);
                                        }
                                    }
                                    break;
                                }
                                if (toTeam == Device.s_humanTeamBackUp && result >= 0 && result <= 3) {
                                    pushEvent(90, type, fromTeam, toTeam, result, playerId, -1, -1, -1, -1, -1,
                                            -1);
                                }
                                if (toTeam == Device.s_humanTeamBackUp) {
                                    if ((getTransferType(playerId) & 4) == 0) {
                                        if ((getTransferType(playerId) & 8) == 0) {
                                            // This keeps the low four flag bits and sets 0x30 and
                                            // 0x80. For example, flags 0x05 become 0xB5.
                                            setTransferType(playerId, getTransferType(playerId) & 0xf | 0x30 | 0x80);
                                        }
                                    }
                                }
                            } else if (s_curEvent[15] == 0) {
                                s_eventList.removeElementAt(i);
                                if ((s_curEvent[2] & 0xff) == Device.s_humanTeamBackUp) {
                                    setTransferType(playerId, getTransferType(playerId) & 0xf | 0x30 | 0x80);
                                }
                                s_curEvent[18] = (byte) Device.s_curMonthIndex;
                                s_curEvent[19] = (byte) Device.s_dayWorkIndex;
                                s_eventList.addElement(s_curEvent);
                            }
                        }
                        break;

                        case 7: {
                            int team = s_curEvent[1] & 0xff;
                            short playerId = Device.readShort_big(s_curEvent, 3);
                            int wage = Device.readInt_big(s_curEvent, 11);
                            byte personalExperience = s_curEvent[17];
                            int value;
                            // The player accepts at a score of 55 or more, and a score from 50 to
                            // 54 has a one-in-two chance.
                            if ((value = getPlayerAccept(playerId, wage, personalExperience, team, team, false, 0)) >= 55
                                    || (value >= 50 && (Device.s_rand.nextInt() & 0x1) != 0)) {
                                s_curEvent[15] = (byte) value;
                                // 更改俱乐部球员工资为申请者的期望工资
                                Device.writeShort(Device.s_rsPlayerInfo, 31 * playerId + 2, (short) (wage & 0xffff));
                                // 更改俱乐部球员合同结束时间
                                int contractEnd = Device.getPlayerContractEnd(playerId);
                                // The high bits hold the year offset from 2000 plus byte 17,
                                // shifted left by 9. The low 9 bits keep the existing contract end
                                // value. For example, byte 17 equal to 2 in 2010 with a low part
                                // of 5 gives (12 << 9) | 5 = 6149.
                                Device.writeShort(Device.s_rsPlayerInfo, 31 * playerId + 0, (short) ((((personalExperience
                                        + Device.s_currentYear - 2000) << 9)) | (contractEnd & 0x01ff)));
                            } else {
                                s_curEvent[15] = 0;
                            }
                            s_eventList.removeElementAt(i);
                            s_curEvent[18] = (byte) Device.s_curMonthIndex;
                            s_curEvent[19] = (byte) Device.s_dayWorkIndex;
                            s_eventList.addElement(s_curEvent);
                        }
                        break;

                        case 9:
                            // Byte 5 counts down. When it reaches zero, byte 4 selects the fire
                            // type, and type 1 ends the game.
                            s_curEvent[5]--;
                            if (s_curEvent[5] <= 0) {
                                s_managerFireType = s_curEvent[4];
                                if (s_managerFireType == 1) {
                                    Device.s_isGameOver = true;
                                    Device.s_gameOverType = 1;
                                }
                                popEvent(j);
                            }
                            break;

                        case 10:
                            s_curEvent[17]--;
                            if (s_curEvent[17] <= 0) {
                                s_managerFireType = s_curEvent[4];
                                // Fire type 3 ends the game only when the manager holds no other
                                // team offer, which the code reads as s_myofferedTeam equal to -1.
                                if (s_managerFireType == 3 && Device.s_myofferedTeam == -1) {
                                    Device.s_gameOverType = 2;
                                    Device.s_isGameOver = true;
                                }
                                popEvent(j);
                            }
                            break;

                        default:
                            // Only 20-byte events count down through byte 17. Events of any other
                            // length in this branch stay in the list without changing.
                            if (s_curEvent.length == 20) {
                                s_curEvent[17]--;
                                if (s_curEvent[17] <= 0) {
                                    popEvent(j);
                                }
                            }
                            break;

                    }
                    s_curEvent[16]++;
                    // A type 3 event whose byte 15 equals 1 has its counter forced to 2.
                    if (s_curEvent[0] == 3 && s_curEvent[15] == 1) {
                        s_curEvent[16] = 2;
                    }
                    // Mark the current event as removed when it is no longer found before the list's last slot
                    for (int k = 0; k < s_eventList.size(); k++) {
                        // When the event is missing from every slot up to the last one, its type
                        // byte is set to -1. An event that was popped above is marked this way.
                        if (s_eventList.elementAt(k) != s_curEvent) {
                            if (k != s_eventList.size() - 1) {
                                continue;
                            }
                            System.out.println("del");
                            s_curEvent[0] = -1;
                        }
                        break;
                    }

                }
            }
        }
    }

	/**
	 * Draws and drives the inbox screen for one frame. The flag only matters when the list is
	 * empty: when false it leaves for menu state 134, when true it draws the empty-list text in
	 * place.
	 */
	private static void drawEventsMsg(boolean flag) {
		String s5 = null;
		byte type = 0;
		byte[] curEvent = null;
		// Any key press clears registerNews, so the two touch areas are registered again below on
		// the next frame.
		if (Device.anyKeyPressed())
			registerNews = false;
		if (Device.haveKeyPressed(4096) || Device.haveKeyPressed(8192))
			registerNews = false;
		System.out.println("registerNews: " + registerNews);
		// Touch areas 0 and 1 are the up and down arrows of the scroll bar. GetSelectedRectangleID
		// later turns a touch on them into key codes 1 and 16.
		if (!registerNews) {
			// 注册上下翻页的触屏区域
			RegisterRectangle(205, 58, 9, 6, 0);
			RegisterRectangle(205, 117, 9, 6, 1);
			registerNews = true;
		}
		boolean changed = false;
		// A full repaint happens only when the menu is flagged for update or ctrGame is 1. The
		// list and detail blocks below are drawn only in that case.
		changed = s_updateMenu || ctrGame == 1;
		drawBackGround(6, changed, 0, changed, true, true);

		s_eventList.size();

		// This is the media-answer picker. It shows the question and three numbered answers taken
		// from STR_MEDIA_A at mediaType*3 + index, then returns before the inbox is drawn.
		if (s_needDrawConfirm) {
			int y2;
			int lineCount;
			y2 = 50;
			lineCount = drawStringLines(s_mediaTitle, 20, y2, 9, 1, 1, 1, -1);
			y2 = y2 + 4;
			// Each answer starts at y2 + lineCount*12 and y2 grows by 4 per row. A wrapped answer
			// therefore pushes the next one down by its extra lines.
			for (int index = 0; index < 3; index++) {
				g.setColor(255, 0, 0);
				g.drawRect(15, y2 + lineCount
						* 12, 10, 10);
				if (index == s_menuIndex)
				{
					spr_MenuView.PaintModule(g,
							12, 15, y2 + lineCount * 12,
							0); // 绘制选项的选择框
				}

				String helpStr = "";
				helpStr = new StringBuffer().append(1 + index)
				.append(". ").append( getString(STR_MEDIA_A[index+ (s_mediaType)*3]) ).toString();
					lineCount += drawStringLines(helpStr,
							30, y2 + lineCount * 12, 9, 1, 1,
							2, -1);
				
					y2 = y2 + 4;
			}

			drawGirlHelp(getString(865));

			s_menuIndex = changeSelect(1, 16, s_menuIndex,
					3, true);

			// Confirming saves the chosen answer (0..2) in byte 4 of the current event. Later
			// frames see a value in range there and stop offering the picker.
			if (haveKeyPressed(8448)) {
				s_needDrawConfirm = false;
				 registerNews = false;
				s_curEvent[4] = (byte) s_menuIndex;
				}

			return;
		} else if (s_needDrawConfirm1) {
			int lineCount3;
			lineCount3 = 3;
			s_leftBottomStr = getString(211);
			s_rightBottomStr = getString(213);
			String s, show_value;
			s = replaceString(
					getString(1203),
					"PLAYER_NAME", getPlayerName(s_selectPlayerIndex));
			show_value = s;

			drawConfirmRect(show_value, lineCount3, 2, true);

			if (haveKeyPressed(8448)) {
				 registerNews = false;
				// Only confirm index 0 drops the offer. It removes the event, steps the cursor and
				// page start back one with a floor of 0, and queues event type 5.
				if (s_confirmIndex == 0) {
					s_curEvent = (byte[]) s_eventList
							.elementAt(s_newsIndex[s_menuEventIndex]);
					popEvent(s_newsIndex[s_menuEventIndex]);
					s_menuEventIndex--;
					if (s_menuEventIndex < 0) {
						s_menuEventIndex = 0;
					}
					s_newsBeginIndex--;
					if (s_newsBeginIndex < 0) {
						s_newsBeginIndex = 0;
					}
					pushEvent(5, -1, -1, -1, -1);
					refreshNewsIndex();
					s_accept = -1;
					s_tryAgain = false;
				}
				s_needDrawConfirm1 = false;
			}
			if (haveKeyPressed(4096)) {
				registerNews = false;
				}
			return;
		}
		// 绘制news列表
		if (s_updateMenu || ctrGame == 1) {
			s5 = new StringBuffer().append(getString(866))
					.append(" ").append(s_newsCount).toString();
			// With no news, nothing below runs, including the key handling.
			if (s_newsCount == 0) {
				if (!flag)
					changeMenuState(134);
				else
					drawStringLines(getString(867), 120, 50, 9,
							0, 2, 2, -1);

				return;
			}
			// The scroll ball moves along a 43-pixel track in proportion to the cursor. For
			// example, with 5 news and the cursor on item 2, the offset is 43*2/4 = 21. A single
			// item uses 0 so there is no division by zero.
			if (s_newsCount > 1)
				s_eventMsg_ball_offset = (43 * s_menuEventIndex)
						/ (s_newsCount - 1);
			else
				s_eventMsg_ball_offset = 0;
			spr_MenuView.PaintModule(g, 2, 205, 59, 0);
			spr_MenuView.PaintModule(g, 3, 205, 117, 0);
			spr_MenuView.PaintModule(g, 15, 208, 65, 0);
			spr_MenuView.PaintModule(g, 20, 205, 64
					+ s_eventMsg_ball_offset, 0);
			drawImageString(
					g, new StringBuffer().append(getString(868))
							.append("   ").append(s_menuEventIndex + 1).append(
									"/").append(s_newsCount).toString(), 20, 50,
							0, 1, 2);
			int newsOfIndex;
			newsOfIndex = 0;
			// Shows at most 4 rows starting at s_newsBeginIndex. A -1 entry in s_newsIndex ends
			// the visible list early, so the array needs one past the last real entry to hold -1.
			for (int newsIndex = s_newsBeginIndex; (newsIndex < (s_newsBeginIndex + 4))
					&& (s_newsIndex[newsIndex] != -1); newsIndex++) {
				boolean readed = false;
				byte month;
				byte day;
				curEvent = (byte[]) s_eventList
						.elementAt(s_newsIndex[newsIndex]);
				// Byte 18 is the month. Byte 19 holds the day in its low 4 bits and the read flag
				// in its high 4 bits. Only 16 day values fit.
				month = curEvent[18];
				day = (byte) ((curEvent[19]) & 0xf);
				// 高4位不为0表示已读
				readed = ((curEvent[19] & 0xf0) != 0) ? true : false;
				// 未读且在光标下
				if (!readed && (s_menuEventIndex == newsIndex)) {
					// 标记为已读
					curEvent[19] |= 1 << 4;
					s_unOpenNewsCount--;
					s_shouldUpdate = true;
				}
				// A date equal to the current month and day is shown with a fixed label instead of
				// month plus day. The day is stored 0-based, so day + 1 is printed.
				if ((month == s_curMonthIndex) && (day == s_dayWorkIndex))
					s_newsDate[newsOfIndex] = getString(869);
				else
					s_newsDate[newsOfIndex] = new StringBuffer()
							.append(getString(MONTHS[month])).append(" ")
							.append(getLeagueRankPlus(day + 1)).toString();
				switch (type = curEvent[0]) {
				case 8:
					s_newsTittle[newsOfIndex] = getString(78);
					break;

				case 9:
					s_newsTittle[newsOfIndex] = getString(876);
					break;
				case 10:
					s_newsTittle[newsOfIndex] = getString(877);
					break;
				case 11:
					s_newsTittle[newsOfIndex] = getString(878);
					break;
				case 12:
					s_newsTittle[newsOfIndex] = getString(317);
					break;
				case 13:
				case 14:
				case 17:
					s_newsTittle[newsOfIndex] = getString(97);
					break;
				case 15:
					s_newsTittle[newsOfIndex] = getString(879);
					break;
				case 16:
					s_newsTittle[newsOfIndex] = getString(872);
					break;
				case 18:
					s_newsTittle[newsOfIndex] = getString(1220);
					break;
				case 19:
					s_newsTittle[newsOfIndex] = getString(1221);
					break;
				case 50:
				case 51:
				case 52:
				case 53:
				case 54:
				case 110:
					s_newsTittle[newsOfIndex] = getString(143);
					break;
				case 55:
				case 56:
				case 57:
					s_newsTittle[newsOfIndex] = getString(550);
					break;
				case 59:
					s_newsTittle[newsOfIndex] = getString(874);
					break;
				case 60:
				case 108:
					s_newsTittle[newsOfIndex] = getString(871);
					break;
				case 61:
					s_newsTittle[newsOfIndex] = getString(872);
					break;
				case 69:
					s_newsTittle[newsOfIndex] = getString(873);
					break;
				case 90:
				case 113:
				case 114:
				case 115:
					s_newsTittle[newsOfIndex] = getString(65);
					break;
				case 109:
					s_newsTittle[newsOfIndex] = getString(317);
					break;
				case 112:
					s_newsTittle[newsOfIndex] = getString(113);
					break;
				default:
					s_newsTittle[newsOfIndex] = getString(1234);
					break;
				}

				spr_MenuView
						.PaintModule(g, readed ? 18 : 19, 14, 65
								+ newsOfIndex * 15, 0);

				drawImageString(g, s_newsTittle[newsOfIndex], 30, 65
						+ newsOfIndex * 15, 1, 1,
						newsIndex == s_menuEventIndex ? 1 : 2);

				drawImageString(g, s_newsDate[newsOfIndex], 203, 65 + newsOfIndex * 15,
						1, 4, newsIndex == s_menuEventIndex ? 1 : 2);
				newsOfIndex++;
			}
		}

		String show_value[];
		show_value = new String[5];

		if (s_updateMenu || ctrGame == 1) {
			g.setColor(40, 86, 255);
			drawBrokenLine(20, 126, 228, 126, 3, 2, 0);
			// draw "messageImportant"
			drawImageString(g, getString(880), 20, 130, 0,
					1, 2);
			// 绘制news列表的 内容
			if (s_newsCount > 0) {
				// The string built here is discarded. Only the reads that follow have an effect.
				new StringBuffer().append(s5).append("-")
						.append(s_menuEventIndex + 1).toString();

				s_curEvent = curEvent = (byte[]) s_eventList
						.elementAt(s_newsIndex[s_menuEventIndex]);

				// A type-4 event whose team byte matches the human team is a CPU offer for one of
				// our players. This enables the third button and the confirmation path.
				s_cpuTransferPlayer = (curEvent[0] == 4)
						&& ((curEvent[2] & 0xff) == s_humanTeamBackUp);

				int typeId;
				short playerId, teamId2;

				typeId = -1;
				playerId = -1;
				// Types 1..6 share one layout: byte 1 is the other team, byte 2 the team (or 254+
				// for none), bytes 3-4 the player and bytes 5-8 a fee. Team values of 254 and up
				// use the text variant with no team and hide the fee line.
				if ((type = curEvent[0]) > 0 && type <= 6) {
					int team1Id;
					team1Id = curEvent[1] & 0xff;
					typeId = curEvent[2] & 0xff;
					playerId = readShort_big(curEvent, 3);
					if (typeId < 254) {
						if (curEvent[10] == 2)
							show_value[0] = getString(882);
						else
							show_value[0] = getString(881);

						show_value[0] = replaceString(show_value[0],
								"TEAM_A", getTeamName(typeId));
						show_value[0] = replaceString(show_value[0],
								"TEAM_B", getTeamName(team1Id));
						show_value[0] = replaceString(show_value[0],
								"PLAYER_NAME", getPlayerName(playerId));
					} else {
						show_value[0] = getString(883);
						show_value[0] = replaceString(show_value[0],
								"PLAYER_NAME", getPlayerName(playerId));
						show_value[0] = replaceString(show_value[0],
								"TEAM_B", getTeamName(team1Id));
					}

					if (typeId < 254)
						show_value[1] = (new StringBuffer())
								.append(getString(784))
								.append(" ").append(
										kMoney(readInt_big(curEvent, 5)))
								.toString();

					// For types 3 and 6, bytes 11-14 hold a monthly wage. It is shown times 12 as
					// a yearly figure, so 1000 is displayed as 12000.
					if ((type == 3) || (type == 6)) {
						show_value[2] = (new StringBuffer())
								.append(getString(633))
								.append(" ").append(
										kMoney(12 * (readInt_big(curEvent,
												11))))
								.toString();
					}
				}
				switch (type) {
				case 0:
					show_value[0] = getString(792);
					break;

				case 2:
					s_accept = curEvent[9];
					// For type 2, an accepted offer normally keeps s_accept at 1. If byte 10 is 2,
					// it shows an extra line and clears s_accept, so no action buttons appear.
					if (s_accept == 1) {
						show_value[3] = getString(884);
						if (curEvent[10] == 2) {
							show_value[4] = getString(1193);
							s_accept = -1;
						}
						break;
					}
					show_value[3] = replaceString(getString(885),
							"PLAYER_NAME", getPlayerName(playerId));
					s_tryAgain = true;
					break;

				case 3:
					// For type 3, a result byte of 1 ends the deal. Any other value offers a
					// retry, except 2, which becomes action 3 with no retry.
					s_tryAgain = curEvent[15] != 1;
					show_value[3] = (curEvent[15] == 1) ? getString(886)
							: getString(887);
					if (curEvent[15] == 2) {
						s_accept = 3;
						s_tryAgain = false;
					}
					break;

				case 4:
					if (typeId == s_humanTeamBackUp) {
						s_accept = 4;
					}
					break;

				case 5:
					s_accept = curEvent[9];
					if (s_accept == -1) {
						show_value[3] = getString(884);
						show_value[4] = getString(1193);
						break;
					}
					show_value[3] = replaceString(getString(885),
							"PLAYER_NAME", getPlayerName(playerId));
					break;

				case 6:
					show_value[3] = ((curEvent[15] & 0xff) > 0) ? getString(886)
							: getString(887);
					break;

				case 7:
					playerId = readShort_big(curEvent, 3);
					if (curEvent[15] >= 50) {
						show_value[0] = getString(904);
						show_value[0] = replaceString(show_value[0],
								"PLAYER_NAME", getPlayerName(playerId));
						// 合同结束年份存放在第9位以上
						show_value[0] = (new StringBuffer()).append(
								show_value[0]).append(" ").append(
								getString(905)).append(" ").append(
								(getPlayerContractEnd(playerId) >> 9) + 2000)
								.toString();
						break;
					}
					show_value[0] = getString(906);
					show_value[0] = replaceString(show_value[0],
							"PLAYER_NAME", getPlayerName(playerId));
					break;

				case 8:
					s_accept = 22;
					show_value[0] = getString(891);
					break;

				case 9:
					teamId2 = readShort_big(curEvent, 2);
					show_value[0] = (new StringBuffer()).append(
							getString(888)).append(
							getTeamName((int) teamId2)).append(
							"^").toString();
					break;

				case 10:
					teamId2 = readShort_big(curEvent, 2);
					show_value[0] = (new StringBuffer()).append(
							getString(890)).append(
							getTeamName((int) teamId2)).append(
							"").toString();
					s_accept = 20;
					break;

				case 11:
					if (curEvent[1] == 1)
					{
						show_value[0] = getString(892);
					}
					else
					{
						show_value[0] = getString(893);
					}
					show_value[0] = replaceString(show_value[0], "CLUB",
							getTeamName(s_humanTeamBackUp));
					show_value[0] = replaceString(show_value[0],
							"COACH_NAME", s_managerInfoValue[1]);
					break;

				case 12:
					typeId = curEvent[1];
					teamId2 = readShort_big(curEvent, 3);
					short teamId2_1 = readShort_big(curEvent, 5);
					show_value[0] = (new StringBuffer())
							.append(getString(894))
							.append("  ").append(
									getString(s_monthWorkTitle[typeId]))
							.toString();
					drawFlag(g, teamId2, 79, 175);
					drawFlag(g, teamId2_1, 139, 175);
					drawImageString(g, s_teamShortName[teamId2], 76, 179,
							1, 4, 1);
					drawImageString(g, s_teamShortName[teamId2_1], 163,
							179, 1, 1, 1);
					drawImageString(g, getString(1113), 119, 179,
							1, 2, 1);
					break;

				case 13:
					byte scoutId;
					scoutId = curEvent[1];
					String split;
					split = new StringBuffer().append(" ").append(
							getString(900)).toString();
					if (curEvent[2] > 1) {
						show_value[0] = getString(901);

						show_value[0] = replaceString(show_value[0],
								"SCOUT_NAME", getScoutName(scoutId));
						show_value[0] = replaceString(show_value[0],
								"PLAYER_NUM", (new StringBuffer()).append(
										curEvent[2]).toString());
						show_value[0] = (new StringBuffer()).append(
								show_value[0]).append(split).toString();
					} else if (curEvent[2] == 1) {
						show_value[0] = getString(902);

						show_value[0] = replaceString(show_value[0],
								"SCOUT_NAME", getScoutName(scoutId));
						show_value[0] = replaceString(show_value[0],
								"PLAYER_NUM", (new StringBuffer()).append(
										curEvent[2]).toString());

						show_value[0] = (new StringBuffer()).append(
								show_value[0]).append(split).toString();
					} else {
						show_value[0] = getString(903);
					}
					show_value[0] = replaceString(show_value[0],
							"SCOUT_NAME", getScoutName(scoutId));

					break;

				case 14:
					playerId = readShort_big(curEvent, 1);
					
					// Each player record in s_rsPlayerInfo is 31 bytes long, and the top bit of
					// byte 5 marks the player for sale. Records in s_dbPlayerBuf are 24 bytes
					// long, and the personality sits in the high nibble of byte 10.
					boolean forSale = (s_rsPlayerInfo[playerId * 31 + 5] & 0x80) == 128;
					
					show_value[0] = getString(895);
					show_value[0] = replaceString(show_value[0],
							"PLAYER_NAME", getPlayerName(playerId));
					
					int charactor;
					String charactorPreWord, charactorValue;
					
					// 性格类型存放在高4位
					charactor = (s_dbPlayerBuf[24 * playerId + 10] & 0xf0) >> 4;
					
					// A personality of 0 leaves out the personality phrase. Only for-sale players
					// get that phrase in front of the value.
					charactorPreWord = (charactor == 0) ? ("")
							: (new StringBuffer().append(" ").append(
									getString(896)).toString());
					
					charactorPreWord = replaceString(charactorPreWord,
							"CHARACTOR_TYPE",
							getString(STR_CHARACTOR[charactor]));
					
					charactorValue = (new StringBuffer()).append(" ").append(
							getString(898)).toString();
					
					charactorValue = replaceString(charactorValue,
							"MONEY_VALUE",
							kMoney(readInt_big(curEvent, 3)));
					
					// 身世, 市场价值
					show_value[0] = (new StringBuffer()).append(
							show_value[0]).append(
							(forSale ? ((new StringBuffer())
									.append(charactorPreWord).append(
											charactorValue).toString())
									: (charactorValue))).toString();
					
					show_value[0] = (new StringBuffer()).append(
							show_value[0]).append(" ").append(
							getString(899)).toString();
					break;

				case 15:
					short toId;
					toId = readShort_big(curEvent, 1);
					s_mediaType = curEvent[3];
					String mediaText;
					mediaText = getString(STR_MEDIA_Q[s_mediaType]);
					show_value[0] = mediaText;

					// 用球员名字替换问题中的 '#'
					StringBuffer sbs = new StringBuffer(getString(STR_MEDIA_Q[s_mediaType]));
					// The question text must contain '#'. Without one, indexOf returns -1 and
					// deleteCharAt throws.
					int index = getString(STR_MEDIA_Q[s_mediaType]).indexOf('#');
					sbs.deleteCharAt(index);
					sbs.insert(index, getPlayerName(toId));
					s_mediaTitle = show_value[0] = sbs.toString();
					s_selectPlayerIndex = toId;
					// An answer index from 0 to 2 means the question has already been answered and
					// that answer is shown. Any other value leads to the answer prompt further
					// down.
					if ((curEvent[4] >= 0) && (curEvent[4] <= 2)) {
						mediaText = getString(STR_MEDIA_A[s_mediaType * 3
								+ curEvent[4]]);
						show_value[1] = mediaText;
					}
					break;

				case 16:
					show_value[0] = getString(1187);
					break;

				case 17:
					scoutId = curEvent[1];
					toId = readShort_big(curEvent, 2);

					show_value[0] = getString(897);
					show_value[0] = replaceString(show_value[0],
							"PLAYER_NAME", getPlayerName(toId));
					show_value[0] = replaceString(show_value[0],
							"SCOUT_NAME", getScoutName(scoutId));

					charactor = (s_dbPlayerBuf[24 * toId + 10] & 0xf0) >> 4;

					charactorPreWord = (charactor == 0) ? ("")
							: getString(896);

					charactorPreWord = replaceString(charactorPreWord,
							"CHARACTOR_TYPE",
							getString(STR_CHARACTOR[charactor]));

					charactorValue = replaceString(getString(898),
							"MONEY_VALUE", kMoney(getActualValue(toId)));

					show_value[0] = (new StringBuffer()).append(
							show_value[0]).append(charactorPreWord).append(
							charactorValue).toString();

					show_value[0] = (new StringBuffer()).append(
							show_value[0]).append(" ").append(
							getString(900)).toString();

					break;

				case 18:
					toId = readShort_big(curEvent, 1);
					show_value[0] = replaceString(
							getString(1217),
							"TEAM_A",
							(toId == s_humanTeamBackUp) ? ((new StringBuffer())
									.append('`').append(
											s_teamShortName[toId]).append('`')
									.toString())
									: (s_teamShortName[toId]));
					break;

				case 19:
					toId = readShort_big(curEvent, 1);
					show_value[0] = replaceString(
							getString(1218),
							"TEAM_A",
							(toId == s_humanTeamBackUp) ? ((new StringBuffer())
									.append('`').append(
											s_teamShortName[toId]).append('`')
									.toString())
									: (s_teamShortName[toId]));
					break;

				default:
					break;
				}
			}
		}

		// 如果是用新方法显示的消息
		if (type >= 50) {
			try {
				show_value[0] = getEventString(type,
						curEvent, show_value[0], false);

				if ((curEvent[14] != -1) && (type > 100)) {
					show_value[0] = (new StringBuffer()).append(
							show_value[0]).append(" ").toString();

					show_value[0] = (new StringBuffer()).append(
							show_value[0]).append(
							getEventString(type, curEvent,
									show_value[0], true).toString())
							.toString();

				}

			} catch (RuntimeException e) {
				show_value[0] = "";
			}
		}

		// 如果是有选择菜单标记选好了的事件
		if ((type > 0) && (type <= 6)) {
			int lineCount = 0;
			for (int mm = 0; mm <= 4; mm++) {
				if (show_value[mm] != null)
					lineCount += drawStringLines(show_value[mm], 20, 142 + lineCount
							* 12, 9, 1, 1, 2, -1);
			}
		} else if (type == 15) {
			int lineCount = 0;

			for (int part = 0; part < 2; part++) {
				if (show_value[part] != null)
					lineCount += drawStringLines(show_value[part], 20, 142 + lineCount * 12,
							9, 1, 1, (part == 1) ? 1 : 2, -1);

			}
		}
		// 说明是自由文本显示菜单标记选好了的事件
		else if ((type >= 50) || (type == 12)
				|| (type == 9) || (type == 11)
				|| (type == 14) || (type == 13)
				|| (type == 17) || (type == 7)
				|| (type == 10) || (type == 8)) {

			String string;
			int nLines;

			// Text wrapped to more than 6 lines scrolls, and that keeps the screen repainting
			// every frame.
			if ((nLines = GetLines(string = checkStringDisplayRect(
					show_value[0], 30, 223, false))) > 6) {
				s_shouldUpdate = true;
				drawScrollText(string, 30, 145 + 6 * 15, 145, 9, 6,
						2);
			} else
				drawStringLines(show_value[0], 30, 145, 9, 1, 1, 2,
						-1);

		}

		int rectId;
		// A touch on the arrow areas is fed in as an up (1) or down (16) key before key handling.
		if ((rectId = GetSelectedRectangleID()) == 0) {
			 keyPressed = 1; // 上
			} else if (rectId == 1) {
			 keyPressed = 16; // 下
			}

		if (haveKeyPressed(1)) {

			if (s_menuEventIndex != 0) {
				s_menuEventIndex--;
				// Moving up past the top row makes the page start follow the cursor. Moving down
				// onto the fifth row shifts the page so the cursor becomes its last row, which
				// keeps 4 rows visible.
				if (s_menuEventIndex < s_newsBeginIndex) {
					s_newsBeginIndex = s_menuEventIndex;
				}
			}
			// Changing the selection resets the button choice, the text scroll and the retry
			// prompt.
			s_menuButtonIndex = 0;
			s_scrollY = 0;
			s_isScorllBegin = true;
			s_tryAgain = false;
		} else if (haveKeyPressed(16)) {

			if (s_menuEventIndex < (s_newsCount - 1)) {
				s_menuEventIndex++;
			if (s_menuEventIndex == (s_newsBeginIndex + 4)) { // 每页显示4条news
				s_newsBeginIndex = s_menuEventIndex - 3;
			}
			}
			s_menuButtonIndex = 0;
			s_scrollY = 0;
			s_isScorllBegin = true;
			s_tryAgain = false;
		}
		// With the retry prompt, the event is removed either way. Button 0 reopens negotiation for
		// the player in bytes 3-4, which goes to state 1048584 when the team ID is 254 or more and
		// to 1048583 otherwise. Button 1 only refreshes the list.
		if (s_tryAgain) {
			drawStringLines(getString(907), 80, 250, 9, 1,
					1, 0, -1);
			drawImageString(g, getString(300), 75, 270, 1, 1,
					s_menuButtonIndex == 0 ? 1 : 0);
			drawImageString(g, getString(908), 143, 270, 1, 1,
					s_menuButtonIndex == 1 ? 1 : 0);
			spr_MenuView.PaintModule(g, 4,
					(s_menuButtonIndex == 0) ? 70 : 138, 270, 0);
			if (haveKeyPressed(8448)) {
				 registerNews = false;
				 s_curEvent = (byte[]) s_eventList
				 .elementAt(s_newsIndex[s_menuEventIndex]);
				 popEvent(s_newsIndex[s_menuEventIndex]);
				 s_menuEventIndex--;
				 if (s_menuEventIndex < 0) {
				 s_menuEventIndex = 0;
				 }
				 s_newsBeginIndex--;
				 if (s_newsBeginIndex < 0) {
				 s_newsBeginIndex = 0;
				 }
				 if (s_menuButtonIndex == 0) {
				 s_selectPlayerIndex = readShort_big(s_curEvent,
				 3);
				 if (getPlayerTeamID(s_selectPlayerIndex) >= 0xfe) {
				 changeMenuState(1048584);
				 } else {
				 s_resultType = 3;
				 changeMenuState(1048583);
				 }
				 } else {
				 refreshNewsIndex();
				 }
				 s_accept = -1;
				 s_tryAgain = false;
				}
			s_menuButtonIndex = changeSelect(64, 4, s_menuButtonIndex,
					2, true);
			return;
		}
		else if (((type == 15) && ((s_curEvent[4] < 0) || (s_curEvent[4] > 2)))) {
			drawImageString(g, getString(909), 75, 260, 1,
					1, 1);
			if (haveKeyPressed(8448)) {
				s_needDrawConfirm = true;
				 registerNews = false;
				s_menuIndex = 0;
			}
			return;
		}

		else if ((type > 6) && (type != 10) && (type != 8)) {
			drawGirlHelp(getString(466));
			return;
		}
		// 左下 选是 否
		else if (s_accept <= 0) {
			drawGirlHelp(getString(466));
			return;
		} else {

			drawStringLines(getString(910), 80, 228, 9,
					1, 1, 0, -1);

			// There are two buttons, or three for CPU transfer offers. The first label depends on
			// s_accept.
			if (s_menuButtonIndex == 0) {
				drawImageString(g,
						(s_accept == 1) || (s_accept == 22) ? (getString(78))
								: (s_accept == 20) ? getString(911)
										: getString(912), 75,
						270, 1, 1, 1);

				if (s_cpuTransferPlayer) {
					drawImageString(g, getString(913), 143,
							270, 1, 1, 0);
					drawImageString(g, getString(914), 192,
							270, 1, 1, 0);
				} else
					drawImageString(g, getString(914), 143,
							270, 1, 1, 0);
			} else if (s_menuButtonIndex == 1) {
				drawImageString(g,
						(s_accept == 1) || (s_accept == 22) ? (getString(78)) : ((s_accept == 20) ? (getString(911))
								: (getString(912))),
						75, 270, 1, 1, 0);

				if (s_cpuTransferPlayer) {
					drawImageString(g, getString(913),
							143, 270, 1, 1, 1);
				} else
					drawImageString(g, getString(914), 143, 270,
							1, 1, 1);

				if (s_cpuTransferPlayer) {
					drawImageString(g, getString(914), 192,
							270, 1, 1, 0);
				}
			} else if (s_menuButtonIndex == 2) {
				drawImageString(
						g,
						(s_accept == 1) ? (getString(78))
								: (getString(912)), 75, 270, 1, 1,
						0);
				drawImageString(g, getString(913),
						143, 270, 1, 1, 0);
				drawImageString(g, getString(914), 192, 270, 1, 1,
						1);
			}
			spr_MenuView
					.PaintModule(
							g,
							4,
							(s_menuButtonIndex == 0) ? 70
									: ((s_menuButtonIndex == 1) ? 138 : 187),
							270, 0);

			if (haveKeyPressed(256)) {
				s_curEvent = (byte[]) s_eventList
						.elementAt(s_newsIndex[s_menuEventIndex]);
				if ((s_curEvent[0] > 0) && (s_curEvent[0] <= 6))
					s_selectPlayerIndex = readShort_big(s_curEvent, 3);

				if (s_menuButtonIndex == 0) {
					// Accepting a type-10 offer removes it and every other type-10 event, walking
					// backward so the indices stay valid. Each removal steps the cursor back and
					// floors it at 0.
					if (s_accept == 20) {
						s_myofferedTeam = readShort_big(s_curEvent, 2);
						s_eventList.removeElementAt(s_newsIndex[s_menuEventIndex]);
						s_curEvent[0] = -1;

						s_menuEventIndex--;
						if (s_menuEventIndex < 0) {
							s_menuEventIndex = 0;
						}
						s_newsBeginIndex--;
						if (s_newsBeginIndex < 0) {
							s_newsBeginIndex = 0;
						}
						// 删除其余类型为10的事件
						for (int index = (s_eventList.size() - 1); index >= 0; index--) {

							s_curEvent = (byte[]) s_eventList.elementAt(index);
							if (s_curEvent[0] == 10) {
								popEvent(index);
								s_curEvent[0] = -1;

								s_menuEventIndex--;
								if (s_menuEventIndex < 0) {
									s_menuEventIndex = 0;
								}
								s_newsBeginIndex--;
								if (s_newsBeginIndex < 0) {
									s_newsBeginIndex = 0;
								}

							}
						}
						changeMenuState(133);
						s_accept = -1;
						s_tryAgain = false;
					} else if (s_accept == 22) {
						// Action 22 drops the event and goes on to the contract check screen.
						popEvent(s_newsIndex[s_menuEventIndex]);
						checkPlayerContractInMyTeam(false);
						changeMenuState(72);
					} else {
						s_curEvent = (byte[]) s_eventList
								.elementAt(s_newsIndex[s_menuEventIndex]);
						popEvent(s_newsIndex[s_menuEventIndex]);

						s_selectPlayerIndex = readShort_big(s_curEvent, 3);
						// Actions 2, 3 and 4 each open their own screen. Action 4 first fills the
						// input field with the fee from bytes 5-8.
						if (s_accept == 2) {
							s_resultType = 3;
							changeMenuState(1048588);
						} else if (s_accept == 3) {
							s_selectPlayerIndex = readShort_big(
									s_curEvent, 3);
							changeMenuState(1048589);
						}
						else if (s_accept == 4) {
							s_selectPlayerIndex = readShort_big(
									s_curEvent, 3);
							s_inputTextValue.setLength(0);
							s_inputTextValue.append(readInt_big(s_curEvent, 5));
							changeMenuState(1048590);
						} else {
							s_selectPlayerIndex = readShort_big(
									s_curEvent, 3);
							changeMenuState(1048584);
						}
					}
				} else if (s_menuButtonIndex == 1) {
					if (s_cpuTransferPlayer) {
						s_needDrawConfirm1 = true;
						return;
					}
					// Rejecting also steps the cursor back, except for type 8, which only removes
					// the event.
					if (type != 8) {
						popEvent(s_newsIndex[s_menuEventIndex]);
						s_menuEventIndex--;
						if (s_menuEventIndex < 0) {
							s_menuEventIndex = 0;
						}
						s_newsBeginIndex--;
						if (s_newsBeginIndex < 0) {
							s_newsBeginIndex = 0;
						}
						s_accept = -1;
						s_tryAgain = false;
					} else {
						popEvent(s_newsIndex[s_menuEventIndex]);
					}
					refreshNewsIndex();
					s_menuButtonIndex = 0;
				} else if (s_menuButtonIndex == 2) {
					// The third button drops a CPU transfer offer. If no negotiation for the
					// player is still open, it keeps the low 4 bits of the transfer type and sets
					// 0x30 and 0x80.
					if (s_cpuTransferPlayer) {
						popEvent(s_newsIndex[s_menuEventIndex]);
						if (!checkPlayerStillInNegotiate(s_selectPlayerIndex)) {
							// 保留低4位, 设置 0x30 和 0x80 标记
							setTransferType(
									s_selectPlayerIndex,
									getTransferType(s_selectPlayerIndex) & 0xf
											| 0x30
											| 0x80);

						}
						s_menuEventIndex--;
						if (s_menuEventIndex < 0) {
							s_menuEventIndex = 0;
						}
						s_menuButtonIndex = 0;
						s_newsBeginIndex--;
						if (s_newsBeginIndex < 0) {
							s_newsBeginIndex = 0;
						}
						refreshNewsIndex();
						s_accept = -1;
						s_tryAgain = false;
					}
				}
			} else if (haveKeyPressed(64)) {

				 // Left and right wrap the button choice among 3 buttons for CPU offers and 2
				 // otherwise.
				 s_menuButtonIndex = changeValueLoop(--s_menuButtonIndex, s_cpuTransferPlayer ? 3 : 2);
			} else if (haveKeyPressed(4)) {
				 s_menuButtonIndex = changeValueLoop(++s_menuButtonIndex, s_cpuTransferPlayer ? 3 : 2);
			}
		}
		// s_accept is cleared at the end of every frame and derived again from the current event
		// on the next one.
		s_accept = -1;
		s_shouldUpdate = true;
		s_updateMenu = true;

	}

	private static String getEventString(int eventType, byte[] eventData, String messageContent, boolean useExtendedMessage) {
		String output = "";
		// Event types below 100 map to string ids starting at 953, so type 50 gives 953 and type
		// 60 gives 963; higher types take a message id from byte 14 when useExtendedMessage is
		// set, otherwise from byte 1.
		if (eventType < 100) {
			output = getString(eventType - 50 + 953);
		} else {
			output = getMessage(useExtendedMessage ? eventData[14] : eventData[1]);
		}

		switch (eventType) {
			case 89:
				String messageXFer = getString(1236);
				messageXFer = replaceString(messageXFer, "PLAYER_NAME", getPlayerName(readShort_big(eventData, 3)));
				messageXFer = replaceString(messageXFer, "TEAM_B", getTeamName(eventData[1] & 0xff));
				messageXFer = replaceString(messageXFer, "TEAM_C", getTeamName(eventData[2] & 0xff));
				output = messageXFer;
				break;
			case 67:
			case 68:
				output = replaceString(output, "CLUB", getTeamName(s_humanTeamBackUp));
				output = replaceString(output, "PLAYER_NAME", getPlayerName(readShort_big(eventData, 3)));
				output = replaceString(output, "COACH_NAME", s_managerInfoValue[1]);
				break;
			case 72:
			case 73:
				if (eventType == 72 && eventData[10] == 2) {
					output = getString(1229);
				} else if (eventType == 73 && eventData[10] == 2) {
					output = getString(1230);
				}

				// A byte 9 value of 254 or 255, read unsigned, switches to string 1235 and skips
				// the TEAM_C replacement.
				if ((eventData[9] & 0xff) >= 254) {
					output = getString(1235);
				}

				output = replaceString(output, "CLUB", getTeamName(s_humanTeamBackUp));
				output = replaceString(output, "PLAYER_NAME", getPlayerName(readShort_big(eventData, 3)));
				output = replaceString(output, "COACH_NAME", s_managerInfoValue[1]);

				if (eventType == 72 || eventType == 73) {
					if ((eventData[9] & 0xff) < 254) {
						output = replaceString(output, "TEAM_C", getTeamName(eventData[9] & 0xff));
					}

					output = replaceString(output, "TRANSFER_FEE", kMoney(readInt_big(eventData, 5)));
				}
				break;
			case 90:

				// Only kinds 0 to 3 in byte 4 are built from strings 978 to 981 plus 982; any
				// other value falls through to the default replacements.
				if (eventData[4] >= 0 && eventData[4] <= 3) {
					messageXFer = "";
					String match = "";
					match += getString(978 + eventData[4]);
					match += getString(982);
					output = messageXFer + match;
					int t1 = -1, t2 = -1;

					t1 = eventData[3] & 0xff;
					t2 = eventData[2] & 0xff;
					output = replaceString(output, "PLAYER_NAME", getPlayerName(readShort_big(eventData, 5)));

					if (eventData[4] == 1) {
						output = replaceString(output, "TEAM_B", getTeamName(t1));
					} else if (eventData[4] == 0) {
						output = replaceString(output, "TEAM_B", getTeamName(t2));
					} else if (eventData[4] == 2 || eventData[4] == 3) {
						output = replaceString(output, "TEAM_B", getTeamName(t2));
					}
					break;
				}
				// other kinds get the generic replacements below
			default:

				output = replaceString(output, "CLUB", getTeamName(s_humanTeamBackUp));
				output = replaceString(output, "COACH_NAME", s_managerInfoValue[1]);
				// Byte 13 is one-based, so a value of 1 selects string 302.
				output = replaceString(output, "COMPETITION", getString(eventData[13] - 1 + 302));
				output = replaceString(output, "NATION", getString(TEAM_COUNTRY_NAME[getTeamCountry(s_humanTeamBackUp)]));

				if (eventData[2] != -1) {
					output = replaceString(output, "TEAM_B", getTeamName(eventData[2] & 0xff));
				}

				if (eventData[3] != -1) {
					output = replaceString(output, "TEAM_C", getTeamName(eventData[3] & 0xff));
				}

				if (eventData[4] != -1) {
					output = replaceString(output, "TEAM_D", getTeamName(eventData[4] & 0xff));
				}

				if (eventData[15] != -1 && eventData[16] != -1) {
					// Byte 15 packs both goal counts in nibbles, so 0x21 gives "2 : 1".
					output = replaceString(output, "SCORE_MATCH", (eventData[15] >> 4) + " : " + (eventData[15] & 0x0f));
				}

				if (readShort_big(eventData, 5) != -1) {
					output = replaceString(output, "PLAYER_NAME", getPlayerName(readShort_big(eventData, 5)));
					output = replaceString(output, "PLAYER_NAT", getPlayerNation(readShort_big(eventData, 5)));
					output = replaceString(output, "STAR_PLAYER", getPlayerName(readShort_big(eventData, 5)));
					output = replaceString(output, "PLAYER_POSITION", getPlayerSinglePosString(readShort_big(eventData, 5)));
					output = replaceString(output, "LAST_MATCH_SCORER", getPlayerName(readShort_big(eventData, 5)));
				}

				if (eventData[7] != -1) {
					output = replaceString(output, "SCORE_MATCH", (eventData[7] & 0xff) + " : " + (eventData[8] & 0xff));
				}

				// The table holds eleven entries in half-weeks. Entries below 4 are shown as 1 of unit
				// string 918; the rest are halved, so 16 is shown as 8 of unit string 618.
				if (eventData[9] > -1 && eventData[9] < INJURE_WEEKS.length) {
					int currentInjureWeeks = INJURE_WEEKS[eventData[9]];
					if (currentInjureWeeks < 4)
					{
						output = replaceString(output, "INJURY_TIME", 1 + " " + getString(918));
					} else {
						int weeks = currentInjureWeeks / 2;
						output = replaceString(output, "INJURY_TIME", weeks + " " + getString(618));
					}
				}

				if (eventData[10] != -1) {
					output = replaceString(output, "MATCH_NUMBER", (eventData[10] & 0xff) + "");
				}

				if (eventData[11] != -1) {
					// The fee is stored as a short in tens of the money unit, so a stored 500 is
					// shown as kMoney(5000).
					output = replaceString(output, "TRANSFER_FEE", kMoney(readShort_big(eventData, 11) * 10));
				}

				break;
		}

		return output;
	}

	private static void drawMenuMakeBid() {
		drawImageString(g, getPlayerName(s_selectPlayerIndex), 120, 48, 0, 2, 1);

		int leftHeight = 65;

		drawGirlHelp(getString(447 + ((!s_forNumInput) ? 0 : 1)));

		drawImageString(g, getString(921) + " ", 15, leftHeight, 1, 1, 2);
		drawImageString(g, kMoney(getTeamMoney(s_humanTeamBackUp)), 190, leftHeight, 1, 2, 2);
		leftHeight += 15;

		drawBrokenLine(20, leftHeight, 220, leftHeight + 65, 3, 2, 0);

		drawImageString(g, getString(922) + " ", 15, leftHeight + 10, 1, 1, 2);

		s_rightBottomStr = getString(213);

		if (s_needDrawConfirm) {
			s_isStopInput = true;
			drawConfirmRect(getString(923), -1, 2, true);

			// An empty input shows as zero money instead of being passed to Integer.parseInt,
			// which would throw on an empty string.
			drawImageString(g, (s_inputTextValue.length() == 0) ? kMoney(0) : kMoney(Integer.parseInt(s_inputTextValue.toString())), 120, 164, 1, 2, 1);

			if (haveKeyPressed(8448)) {
				b_MakeBid = false;
				if (s_confirmIndex == 0) {
					// When the bid screen was entered from state 1048595, the confirmed fee is
					// written back into the current event at offset 5 and control returns there;
					// otherwise a new event of kind 1 is pushed.
					if (s_preState == 1048595) {
						writeInt(s_curEvent, 5, s_transferFee);
						changeMenuState(1048595);
					} else {
						pushEvent(1, -1, -1, -1, -1);

						if (s_curState == 1048583) {
							changeMenuState(1048585);
						} else {
							changeMenuState(133);
						}
					}
				} else {
					s_needDrawConfirm = false;
				}
			}
			return;
		} else if (s_needDrawConfirm1) {
			s_isStopInput = true;
			s_needNumKey = false;

			drawConfirmRect(getString(807), -1, 2, true);

			if (haveKeyPressed(8448)) {
				b_MakeBid = false;
				if (s_confirmIndex == 0) {
					changeMenuState(133);
				} else {
					s_needDrawConfirm1 = false;
				}
			}
			return;
		} else if (s_curState == 1048588 && !s_nego) {
			drawImageString(g, getString(694), 15, 100, 1, 1, 2);
			drawImageString(g, "" + kMoney(readInt_big(s_curEvent, 5)), 190, 100, 1, 2, 2);
			String intro = ((s_curEvent[10] == 1) ? getString(627) : getString(628));
			drawImageString(g, getString(803), 20, 120, 1, 1, 2);
			drawImageString(g, intro, 190, 120, 1, 2, 2);

			drawImageString(g, getString(924) + " ", 15, 140, 1, 1, 2);
			drawImageString(g, kMoney(getActualValue(s_selectPlayerIndex)), 190, 140, 1, 2, 2);

			drawMenuItem(getString(925), 50, 190, (s_menuButtonIndex == 0));
			drawMenuItem(getString(926), 120, 190, (s_menuButtonIndex == 1));
			drawMenuItem(getString(927), 170, 190, (s_menuButtonIndex == 2));

			s_menuButtonIndex = changeSelect(64, 4, s_menuButtonIndex, 3, true);

			s_leftBottomStr = getString(211);

			if (haveKeyPressed(256)) {
				if (s_menuButtonIndex == 0) {
					s_nego = true;
				} else if (s_menuButtonIndex == 1) {
					pushEvent(2, -1, -1, getActualValue(s_selectPlayerIndex), -1);
					changeMenuState(1048585);
				} else {
					changeMenuState(133);
				}
			}
		} else {
			String minBidStr = (s_inputTextValue.length() == 0) ? kMoney(0) : kMoney(Integer.parseInt(s_inputTextValue.toString()));

			drawImageString(g, getString(928) + " ", 20, 110, 1, 1, 2);
			drawImageString(g, kMoney(getPlayerValue(s_selectPlayerIndex)), 190, 110, 1, 2, 2);

			drawBrokenLine(20, 130, 220, 145, 3, 2, 0);

			drawImageString(g, getString(929) + " ", 15, 140, 1, 1, 2);

			drawSelectList(getString(803), getString(TRANSFER_TYPE[s_transferType]), 20, 160, 190, (s_menuIndex == 0), false, (s_menuIndex == 0));

			if (s_nego) {
				drawInputBox(getString(930) + " ", minBidStr, 20, 180, 190, (s_menuIndex == 1), true, false);
			} else {
				drawInputBox(getString(930) + " ", minBidStr, 20, 180, 190, (s_menuIndex == 1), true, false);
			}

			if (b_MakeBid != true) {
				
				// The eight touch rectangles are registered only once per visit, guarded by
				// b_MakeBid; every path that leaves this screen or closes a confirm clears
				// b_MakeBid so they are registered again next time.
				RegisterRectangle(20, 160, getImageStringLen(getString(803), 1), 9, 2100);
				RegisterRectangle(20, 180, getImageStringLen(getString(930) + " ", 1), 9, 2101);
				// Value rectangles are centred on x 190 with the width of the drawn text, and the
				// 6-pixel arrow strips sit just outside each edge; they must be re-measured if the
				// text or font changes.
				RegisterRectangle(190 - (getImageStringLen(getString(TRANSFER_TYPE[s_transferType]), 1) >> 1), 160, getImageStringLen(getString(TRANSFER_TYPE[s_transferType]), 1), 9, 2102);
				RegisterRectangle(190 - (getImageStringLen(minBidStr, 1) >> 1), 180, getImageStringLen(minBidStr, 1), 9, 2103);
				
				RegisterRectangle(190 - (getImageStringLen(getString(TRANSFER_TYPE[s_transferType]), 1) >> 1)-6, 160, 6, 9, 2104);
				RegisterRectangle(190 + (getImageStringLen(getString(TRANSFER_TYPE[s_transferType]), 1) >> 1), 160, 6, 9, 2106);
				RegisterRectangle(190 - (getImageStringLen(minBidStr, 1) >> 1)-6, 180, 6, 9, 2105);
				RegisterRectangle(190 + (getImageStringLen(minBidStr, 1) >> 1), 180, 6, 9, 2107);
				
				b_MakeBid = true;
			}

			System.out.println(" kestrel s_menu_index : " + s_menuIndex);
			if (b_MakeBid && !s_needDrawConfirm && !s_needDrawConfirm1 && !s_needDrawConfirm2 && !s_needDrawConfirm3) {
				sid = GetSelectedRectangleID();
				if (sid > -1) {
					
					// even ids belong to the transfer type row, odd ids to the bid amount row
					s_menuIndex = (sid - 2100) % 2;
					// A tap on a left arrow strip is turned into key code 64 and a tap on the
					// value or right strip into key code 4, so the changeSelect and input box
					// calls below treat the tap like a left or right key press on that row.
					if(sid == 2104 || sid == 2105) keyPressed = 64;
					if(sid == 2106 || sid == 2107 || sid == 2102 || sid == 2103) keyPressed = 4;
				}
			}
			if (s_menuIndex == 1) {
				// The bid input box accepts at most 150000.
				s_maxInputNum = 150000;
				updateInputBox(false, false);
			} else {
				s_needNumKey = false;

				s_transferType = changeSelect(64, 4, s_transferType, TRANSFER_TYPE.length, true);
			}

			s_menuIndex = changeSelect(1, 16, s_menuIndex, 2, true);
			System.out.println(" kestrel ************************** s_menu_index : " + s_menuIndex);
			boolean goBidButtonNeedClose = false;
			if (s_inputTextValue.length() > 0) {
				// A typed bid larger than the club's money hides the left soft key and blocks the
				// bid key below; the warning text is drawn on two of every three s_ctrMenu ticks,
				// so it blinks.
				goBidButtonNeedClose = (Integer.parseInt(s_inputTextValue.toString()) > getTeamMoney(s_humanTeamBackUp));
			}

			if (goBidButtonNeedClose) {
				s_leftBottomStr = "";
				if(s_ctrMenu%3 != 0) {
					drawImageString(g, getString(931), 120, 200, 1, 2, 3);
				}
			} else {
				s_leftBottomStr = getString(212);
			}



			// The fee is stored and the confirm dialog opened only after the affordability check;
			// returning here skips the back key handling for this frame.
			if (haveKeyPressed(8192) && !goBidButtonNeedClose) {
				if (s_inputTextValue.length() > 0) {
					s_transferFee = Integer.parseInt(s_inputTextValue.toString());
				} else {
					s_transferFee = 0;
				}

				s_needNumKey = false;
				s_isStopInput = false;
				s_needDrawConfirm = true;
				return;
			}
		}

		if (haveKeyPressed(4096)) {
			b_MakeBid = false;
			// Backing out from state 133 first asks for confirmation through s_needDrawConfirm1;
			// other callers are returned to at once, with the typed value cleared.
			if (s_preState == 133) {
				s_needDrawConfirm1 = true;
			} else {
				changeMenuState(s_preState);

				s_inputTextValue.setLength(0);

				s_needNumKey = false;
				s_isStopInput = false;
			}

		}
	}

    /**
     * Draws and runs the contract screen, which has a salary input row (menu index 0) and a
     * contract length row (menu index 1). Amounts the player types are yearly; stored monthly
     * values are multiplied by 12 for display.
     */
    private static void drawMenuContract() {
        s_updateMenu = true;
        drawBackGround(0, false);
        drawGirlHelp(getString(445));
        drawImageString(g, getPlayerName(s_selectPlayerIndex), 120,
                47, 0, 2, 1);

        drawImageString(g, getString(932), 15, 65, 1, 1, 2);
        drawImageString(g, kMoney(getTeamAvailSal(s_humanTeamBackUp) * 12),
                225, 65, 1, 4, 2);
        drawImageString(g, getString(933), 15, 85, 1, 1, 2);
        int salary = getPlayerSalary(s_selectPlayerIndex);
        // Team ids of 254 and above show a current salary of 0 instead of the player's stored
        // salary.
        if (getPlayerTeamID(s_selectPlayerIndex) >= 254) {
            salary = 0;
        }
        drawImageString(g, getString(800), 20, 100, 1, 1, 2);
        drawImageString(g, kMoney(salary * 12), 225, 100, 1, 4,
                2);
        drawImageString(g, getString(934), 15, 115, 1, 1, 2);
        drawImageString(g, getString(800), 20, 130, 1, 1, 2);
        // The value 88888 is a marker set below when the gap is too large. It shows a fixed string
        // instead of a money amount.
        drawImageString(
                g,
                (s_wantedSal == 88888) ? getString(937)
                        : kMoney(s_wantedSal * 12), 225, 130,
                1, 4, 2);
        drawBrokenLine(15, 145, 220, 145, 3, 2, 0);
        drawImageString(g, getString(694), 15, 160, 1, 1, 2);
        // An empty input shows as 0. Otherwise the text is parsed, so the input must hold only
        // digits.
        drawInputBox(
                getString(935),
                s_inputTextValue.length() == 0 ? kMoney(0)
                        : kMoney(Integer
                                .parseInt(s_inputTextValue.toString())), 20,
                175, 190, s_menuIndex == 0, true, false);
        // s_contractLength is zero-based, so the label shows one more than it. Index 0 uses the
        // singular string 698 and higher values use 699.
        drawSelectList(getString(936),
                s_contractLength + 1 + " "
                        + ((s_contractLength > 0) ? getString(699) : getString(698)), 20,
                190, 190, s_menuIndex == 1, false, s_menuIndex == 1);

        int rightxt0Width = getImageStringLen((s_inputTextValue.length() == 0) ? kMoney(0) : kMoney(Integer
                .parseInt(s_inputTextValue.toString())), 1);

        int rightxt1Width = getImageStringLen((s_contractLength + 1) + " "
                + ((s_contractLength > 0) ? getString(699) : getString(698)), 1);
        // Touch rectangles are registered only once per visit. Every exit path below clears
        // b_MenuContract so they are registered again on the next entry.
        if (!b_MenuContract) {

            // Ids 500 and 502 cover the salary row and ids 501 and 503 cover the length row. The
            // value rectangles are centred on x = 190.
            RegisterRectangle(20, 175,
                    getImageStringLen(getString(935), 1), 9, 500);
            RegisterRectangle(190 - (rightxt0Width >> 1),
                    175, rightxt0Width, 9, 502);
            RegisterRectangle(20, 190,
                    getImageStringLen(getString(936), 1), 9, 501);
            RegisterRectangle(190 - (rightxt1Width >> 1),
                    190, rightxt1Width, 9, 503);
            b_MenuContract = true;
            b_MenuContractArrow = true;
        }
        
        if(b_MenuContract && (s_needDrawConfirm == false))
        {
            sid = GetSelectedRectangleID();
            if (sid > -1) {
            	
                System.out.println("Marlow !!!!!!!!!!!!!!!!!!!!!!!!!!!!!! SID : " +sid);
                // Even ids map to row 0 and odd ids to row 1. For example, 503 - 500 = 3, and 3 %
                // 2 = 1.
                s_menuIndex = (sid - 500) % 2;
                if (sid == 506 || sid == 502) {
                    keyPressed = 4;
                }
                if (sid == 504) {
                    keyPressed = 64;
                }
                if (sid == 505) {
                    keyPressed = 64;
                }
                if (sid == 507 || sid == 503) {
                    keyPressed = 4;
                }
                b_MenuContractArrow = false;
            }

        }

        s_rightBottomStr = getString(213);
        if (s_needDrawConfirm) {
            drawConfirmRect(getString(938), -1, 2, true);
            drawImageString(g, kMoney(s_contractSalary * 12), 120, 150, 1, 2, 1);
            s_needNumKey = false;
            if (haveKeyPressed(8448)) {
                b_MenuContract = false;
                b_MenuContractArrow = false;
                if (s_confirmIndex == 0) {
                    s_inputTextValue.setLength(0);
                    s_isStopInput = true;

                    // In state 131074 a confirmed offer is pushed as event 7 and counts as an
                    // immediate success, skipping the event 3 negotiation path.
                    if (s_curState == 131074) {
                        pushEvent(7, s_selectPlayerIndex, s_contractSalary,
                                s_contractLength + 1, -1);
                        s_reportType = 5;
                        s_bTalkSuccess = true;

                        changeMenuState(131075);
                        return;
                    }
                    byte ecode = -1;
                    int turn = -1;
                    // When there is no current event, -1 is sent for the event code and turn.
                    if (s_curEvent != null) {
                        ecode = s_curEvent[10];
                        turn = readInt_big(s_curEvent, 5);
                    }
                    pushEvent(3, s_selectPlayerIndex, s_contractSalary,
                            s_contractLength + 1, -1, ecode, turn, -1,
                            -1, -1, -1, -1);
                    // The result type depends on which state opened this screen.
                    if (s_preState == 1030) {
                        s_resultType = 3;
                    } else {

                        s_resultType = 4;
                    }
                    changeMenuState(1048585);
                } else {
                    s_needDrawConfirm = false;
                }
            }
        } else if (s_needDrawConfirm1) {
            drawConfirmRect(getString(807), -1, 2, true);
            s_isStopInput = true;
            s_needNumKey = false;
            if (haveKeyPressed(8448)) {
                b_MenuContract = false;
                b_MenuContractArrow = false;
                if (s_confirmIndex == 0) {
                    changeMenuState(s_preState);
                } else {
                    s_needDrawConfirm1 = false;
                }
            }

        } else {
            if (s_menuIndex == 0) {
                s_maxInputNum = 50000;
                updateInputBox(false, true);
            } else if (s_menuIndex == 1) {
                // The wanted salary is recomputed only when the length actually changes, not on
                // every frame.
                int old = s_contractLength;
                s_contractLength = changeSelect(64, 4, s_contractLength, 5,
                        true);
                if (old != s_contractLength) {
                    int pid, fromTid, playId;
                    // Outside states 131074 and 73, a current event with a code from 1 to 6
                    // supplies the player, the source team and the other team. The byte values are
                    // read unsigned.
                    if (s_curState != 131074
                            && s_curState != 73) {
                        if (s_curEvent == null
                                || s_curEvent[0] <= 0
                                || s_curEvent[0] > 6) {
                            pid = s_selectPlayerIndex;
                            fromTid = getPlayerTeamID(pid);
                            playId = s_humanTeamBackUp;
                        } else {
                            pid = readShort_big(s_curEvent, 3);
                            fromTid = s_curEvent[2] & 0xff;
                            playId = s_curEvent[1] & 0xff;
                        }
                    } else {
                        pid = s_selectPlayerIndex;
                        fromTid = playId = s_humanTeamBackUp;
                    }

                    // A lower rating from getPlayerA widens the gap, and the gap raises the wanted
                    // salary.
                    int diff = 60
                            - getPlayerA(pid, fromTid, playId,
                                    s_contractLength + 1);

                    int oSal = getWantedSalary(pid);
                    // Above 40 the player refuses and gets the 88888 marker. From 30 to 40 the
                    // salary scales from 100% to 200% of the base; for example, a gap of 35 gives
                    // 150%, so a base of 200 becomes 300. From 0 to 30 it scales from 25% to 100%;
                    // a gap of 15 gives 25 + 15*75/30 = 62%. Below 0 it is fixed at 25%.
                    if (diff > 40) {
                        s_wantedSal = 88888;
                    } else if (diff >= 30) {
                        s_wantedSal = (100 + (diff - 30) * 100
                                / 10) * oSal / 100;
                    } else if (diff >= 0) {
                        s_wantedSal = (25 + diff * (100 - 25) / (30)) * oSal
                                / 100;
                    } else {
                        s_wantedSal = 25 * oSal / 100;
                    }

                }
            }
            // Row switching runs after the row update, so a key handled by the active row also
            // reaches this call.
            s_menuIndex = changeSelect(1, 16, s_menuIndex, 2, true);

            // check permit
            boolean permitted = true;
            // The typed amount is yearly, so it is compared with the monthly available budget
            // times 12. An empty input is always permitted.
            if (s_inputTextValue.length() > 0) {
                permitted = getTeamAvailSal(s_humanTeamBackUp) * 12 >= Integer
                        .parseInt(s_inputTextValue.toString());
            }

            if (!permitted) {
                s_leftBottomStr = "";
                // The warning is hidden on every third frame, which makes it blink.
                if (s_ctrMenu % 3 != 0) {
                    drawImageString(g, getString(701),
                            120, 210, 1, 2, 3);
                }
            } else {
                s_leftBottomStr = getString(212);
            }

            if (haveKeyPressed(8192) && permitted) {
                b_MenuContract = false;
                b_MenuContractArrow = false;
                if (s_inputTextValue.length() > 0) {
                    // The yearly input is turned into a monthly salary with integer division. For
                    // example, 1200 gives 100 and 1210 also gives 100.
                    s_contractSalary = Integer.parseInt(s_inputTextValue
                            .toString()) / 12;
                } else {
                    s_contractSalary = 0;
                }

                // In state 73 the offer skips the confirm dialog and is pushed straight as event
                // 7.
                if (s_curState == 73) {
                    pushEvent(7, s_selectPlayerIndex, s_contractSalary,
                            s_contractLength + 1, -1);
                    s_reportType = 5;
                    s_bTalkSuccess = true;

                    changeMenuState(74);
                    return;
                }
                s_needDrawConfirm = true;
                return;
            }
            if (haveKeyPressed(4096)) {
                b_MenuContract = false;
                b_MenuContractArrow = false;

                if (s_curState == 131074) {
                    changeMenuState(131072);
                } else if ((s_curState == 1048584)
                        || (s_curState == 1048589)) {
                    s_needDrawConfirm1 = true;
                } else {

                    s_menuViewMode = 0;
                    changeMenuState(72);
                }
                return;
            }
        }
    }

    /**
     * Screen for asking a higher amount in an existing negotiation. s_curEvent must be non-null
     * here because it is read without a check.
     */
    private static void drawMenuAskForMore() {
        System.out.println("draw ask for more");
        int id = GetSelectedWithoutClear();
        if (id > -1) {
            b_MenuContractArrow = false;
        }
        if (anyKeyPressed()) {
            b_MenuContractArrow = false;
        }

        // Ids 504 and 506 act as the two arrow keys. The id is read again with the clearing call
        // so that a press is used only once.
        if (id == 504 || id == 506) {
            registerNews = false;
            id = GetSelectedRectangleID();
            if (id == 504) {
                keyPressed = 64;
            }
            if (id == 506) {
                keyPressed = 4;
            }
        }

        int type = getTransferType(s_selectPlayerIndex);
        boolean isLoaned = (type & 0x02) != 0;

        drawImageString(g, getPlayerName(s_selectPlayerIndex), 120,
                48, 0, 2, 1);
        drawImageString(g, getString(851), 15, 80, 1, 1, 2);
        drawImageString(g, kMoney(getPlayerValue(s_selectPlayerIndex)), 180, 80,
                1, 2, 2);

        drawBrokenLine(15, 100, 225, 100, 3, 2, 0);
        drawImageString(g, getString(940), 15, 120, 1, 1, 2);

        // The previous amount is the big-endian int at offset 5 of the event. It is shown as 0 for
        // loaned players, meaning transfer type bit 0x02 is set.
        int oldSal = readInt_big(s_curEvent, 5);

        if (isLoaned) {
            oldSal = 0;
        }

        drawImageString(g, getString(941), 20, 140, 1, 1, 2);
        drawImageString(g, kMoney(oldSal), 180, 140, 1, 2, 2);

        drawImageString(g, getString(942), 20, 160, 1, 1, 2);
        drawImageString(g, isLoaned ? getString(628)
                : getString(627), 180, 160, 1, 2, 2);
        drawImageString(g, getString(943), 15, 180, 1, 1, 2);

        String desc = isLoaned ? getString(944)
                : (getString(930) + " ");
        int salary = s_inputTextValue.length() == 0 ? 0 : Integer
                .parseInt(s_inputTextValue.toString());
        drawInputBox(desc, kMoney(salary), 20, 200, 180,
                true, true, false);

        drawImageString(g, getString(700), 230, 230, 1, 4, 1);

        drawGirlHelp(getString(447));

        if (s_needDrawConfirm) {
            drawConfirmRect(getString(807), -1, 2, true);

            boolean keep = checkPlayerStillInNegotiate(s_selectPlayerIndex);
            // While the leave prompt is shown, a player no longer in negotiation keeps the low
            // nibble of the transfer type and has bits 0x30 and 0x80 set.
            if (!keep) {
                int old = getTransferType(s_selectPlayerIndex);
                old &= 0x0f;
                old |= 0x30 | 0x80;
                setTransferType(s_selectPlayerIndex, old);
            }

            if (haveKeyPressed(8448)) {
                if (s_confirmIndex == 0) {
                    changeMenuState(s_preState);
                } else {
                    s_needDrawConfirm = false;
                }
            }
            return;
        }
        s_leftBottomStr = getString(212);
        s_rightBottomStr = getString(213);

        s_maxInputNum = 150000;
        updateInputBox(false, false);

        if (haveKeyPressed(8192)) {
            int ask = 0;
            if (s_inputTextValue.length() > 0) {
                ask = Integer.parseInt(s_inputTextValue.toString());
            }
            // The input is cleared before leaving so the next screen starts empty.
            s_inputTextValue.setLength(0);
            s_needNumKey = false;
            s_isStopInput = false;

            pushEvent(5, -1, -1, ask, -1);
            changeMenuState(133);
            return;
        }

        if (haveKeyPressed(4096)) {
            s_needDrawConfirm = true;
            return;
        }
    }

    /**
     * Returns true if the list already holds a live event (code above 0) from this team for this
     * player, in one of the listed code and flag states.
     */
    private static boolean is2rdTransferRequest(int fromTid, int pid) {
        for (int i = 0; i < s_eventList.size(); i++) {
            byte[] eventBuf = (byte[]) s_eventList.elementAt(i);
            int ecode;
            if ((ecode = eventBuf[0]) <= 0)
                continue;

            if (fromTid == (eventBuf[1] & 0xff)
                    && pid == readShort_big(eventBuf, 3)) {
                if (ecode == 1
                        || (ecode == 3 && eventBuf[15] == 1)
                        || (ecode == 2 && eventBuf[9] == 1)
                        || (ecode == 4)
                        || (ecode == 5 && eventBuf[9] == 1)
                        || (ecode == 6 && eventBuf[15] == 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks for an event with a code of 9 or less that involves the human team on either side and
     * is not in one of the states treated as finished.
     */
    private static boolean hasTransferNotComplete() {
        for (int i = 0; i < s_eventList.size(); i++) {
            byte[] eventBuf = (byte[]) s_eventList.elementAt(i);
            int ecode;
            if ((ecode = eventBuf[0]) > 9)
                continue;

            if (((eventBuf[1] & 0xff) == s_humanTeamBackUp || (eventBuf[2] & 0xff) == s_humanTeamBackUp)
                    && (ecode != 3 || eventBuf[15] == 2)
                    && (ecode != 2 || eventBuf[9] != 0)
                    && ecode != 1
                    && ecode != 1
                    && ecode != 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * The aim is the midpoint between a rank-based value and an ability-based value, rounded
     * toward the rank-based value. For example, rank aim 1 and ability aim 4 give 1 + (3 >> 1) =
     * 2; rank aim 4 and ability aim 1 give 4 + (-3 >> 1) = 2. Odd league ids use a 1..4 scale and
     * even ids use a 1..5 scale.
     */
    private static byte getLeagueAim(short teamId) {
        int leagueId = getLeagueTeamIndex(teamId);
        byte leagueAim = 0;
        byte tryHardAim = -1;
        byte matchesAim = 0;
        byte abilityAim = 0;
        short league_rank = getTeamLeagueRank(teamId, leagueId);
        // getLeagueTeamByAbility returns the shared s_teamBuffer, so it must be searched before
        // any other call refills that buffer.
        short team_rank_ability = getTeamRankByAbility(teamId,
                getLeagueTeamByAbility(leagueId));

        if ((leagueId & 1) != 0) {
            // try hard
            if (league_rank >= 10) {
                tryHardAim = 1;
            } else if (league_rank >= 7) {
                tryHardAim = 2;
            } else if (league_rank >= 3) {
                tryHardAim = 3;
            } else {
                tryHardAim = 4;
            }
            // matches
            if (team_rank_ability >= 15) {
                matchesAim = 1;
            } else if (team_rank_ability >= 10) {
                matchesAim = 2;
            } else if (team_rank_ability >= 7) {
                matchesAim = 3;
            } else {
                matchesAim = 4;
            }

            leagueAim = matchesAim;
        } else {
            // try hard
            if (league_rank >= 10) {
                tryHardAim = 1;
            } else if (league_rank >= 7) {
                tryHardAim = 2;
            } else if (league_rank >= 4) {
                tryHardAim = 3;
            } else if (league_rank >= 2) {
                // If the team is not found, the league rank is 0. In an even league that leaves
                // the rank aim at -1.
                tryHardAim = 4;
            } else if (league_rank == 1) {
                tryHardAim = 5;
            }
            // matches
            if (team_rank_ability >= 15) {
                matchesAim = 1;
            } else if (team_rank_ability >= 10) {
                matchesAim = 2;
            } else if (team_rank_ability >= 7) {
                matchesAim = 3;
            } else if (team_rank_ability >= 4) {
                matchesAim = 4;
            } else {
                matchesAim = 5;
            }

            leagueAim = matchesAim;
        }

        // average of points and matches
        abilityAim = tryHardAim;
        leagueAim = (byte) (((leagueAim - abilityAim) >> 1) + abilityAim);
        return leagueAim;
    }

    /**
     * Entries hold the rank in the high byte and the team id in the low byte. A team that is not
     * found gets rank 32, which falls into the lowest ability tiers.
     */
    private static byte getTeamRankByAbility(short teamId, short[] backUp) {
        for (int k = 0; k < backUp.length; k++) {
            if (teamId == (short) (backUp[k] & 0xff)) {
                return (byte) ((backUp[k] >> 8) & 0xff);
            }
        }
        return 32;
    }

    private static void getAllClubLeagueAims() {
        s_allClubLeagueAims = new byte[s_allLeagueTeam.length];
        for (int i = 0; i < s_allLeagueTeam.length; i++) {
            s_allClubLeagueAims[i] = getLeagueAim((short) i);
        }
        // The human team's aim is taken from the same table, which is indexed by team id.
        s_myLeagueAim = s_allClubLeagueAims[s_humanTeamBackUp];
    }

    /**
     * s_ablityBuffer has 32 slots, so a league may hold at most 32 teams.
     */
    private static short[] getLeagueTeamByAbility(int leagueId) {
        s_ablityBuffer = new byte[32];
        int playerNum = s_leagueTeamCount[leagueId];
        if (s_teamBuffer == null) {
            s_teamBuffer = new short[32];
        }

        clearShortArray(s_teamBuffer, (short) -1);
        setGetLeagueTeam(s_teamBuffer, leagueId, false);

        // get ability
        for (int i = 0; i < playerNum; i++) {
            // All abilities are computed before any rank is packed in. The ranking loop only keeps
            // the low byte of each team id, so a team id must fit in 8 bits.
            s_ablityBuffer[i] = countTAblityByPlayer(s_teamBuffer[i], false);
        }

        // get rank
        for (int i = 0; i < playerNum; i++) {
            byte ablity = s_ablityBuffer[i];
            // The rank is 1 plus the number of strictly stronger teams, so ties share a rank. For
            // example, abilities 80, 80 and 70 give ranks 1, 1 and 3.
            byte rank = 1;
            for (int j = 0; j < playerNum; j++) {
                if (s_ablityBuffer[j] > ablity) {
                    rank++;
                }
            }
            // rank in the high byte, team id in the low byte
            s_teamBuffer[i] = (short) (rank << 8 | s_teamBuffer[i] & 0xff);
        }
        return s_teamBuffer;
    }

    /**
     * The offset skips the teams of every earlier league class in s_allLeagueTeam. Returns the
     * 1-based position in the class, or 0 when the team is not found.
     */
    private static short getTeamLeagueRank(short teamId, int leagueClassId) {
        short offset = 0;
        short idx = -1;
        for (int i = 0; i < leagueClassId; i++) {
            offset += s_leagueTeamCount[i];
        }
        for (int i = 0; i < s_leagueTeamCount[leagueClassId]; i++) {
            if ((short) (s_allLeagueTeam[offset + i] & 0xff) == teamId) {
                idx = (short) i;
                break;
            }
        }
        return (short) (idx + 1);
    }

    private static short countClubMoneyByAbility(short teamId) {
        byte ability = countTAblityByPlayer(teamId, false);
        short cash;
        // Above 66 the cash rises by 100 per point up to 75. For example, ability 70 gives 500.
        // Above 75 it rises by 2000 per point; for example, 90 gives 30000.
        if (ability <= 66) {
            cash = 100;
        } else if (ability <= 75) {
            cash = (short) (1000 - (75 - ability) * 100);
        } else {
            cash = (short) (50000 - (100 - ability) * 2000);
        }
        return cash;
    }

    private static short countClubMoneyByLeagueRank(short teamId) {
        int leagueClassId = getLeagueTeamIndex(teamId);
        short rank = getTeamLeagueRank(teamId, leagueClassId);
        short cash;
        // Odd classes pay 5 per place above 18th, so rank 10 gives 45, and the winner gets 150.
        // Even classes pay ten times as much: rank 10 gives 450 and the winner gets 1500.
        if ((leagueClassId & 1) != 0) {
            if (rank >= 18) {
                cash = 5;
            } else if (rank > 1) {
                cash = (short) (5 + (18 - rank) * 5);
            } else { // 1
                cash = 150;
            }
        } else {
            if (rank >= 18) {
                cash = 50;
            } else if (rank > 1) {
                cash = (short) (50 + (18 - rank) * 50);
            } else {
                cash = 1500;
            }
        }
        return cash;
    }

    /**
     * When isAbs is true the result is a cash amount; otherwise it is a tier from 0 to 5. A team
     * that is not found gets 0 either way.
     */
    private static short countClubMoneyByChampion(short teamId,
            boolean isAbs) {
        if (s_teamBuffer == null) {
            s_teamBuffer = new short[32];
        }

        // The buffer is not cleared first, so all 32 entries are expected to be filled by this
        // call.
        setGetCupTeamRank(s_teamBuffer, 5, false);

        int rank = 0;
        boolean find = false;
        for (int i = 0; i < 32; i++) {
            if (s_teamBuffer[i] == teamId) {
                rank = i + 1;
                find = true;
                break;
            }
        }

        if (!find) {
            return 0;
        }
        int cash;
        if (rank > 16) {
            cash = isAbs ? 200 : 0;
        } else if (rank > 8) {
            cash = isAbs ? 400 : 1;
        } else if (rank > 4) {
            cash = isAbs ? 800 : 2;
        } else if (rank > 2) {
            cash = isAbs ? 1200 : 3;
        } else if (rank == 2) {
            cash = isAbs ? 1600 : 4;
        } else { // 1
            cash = isAbs ? 3000 : 5;
        }
        return (short) cash;
    }

    private static short countClubMoneyByNationCup(short teamId,
            boolean isAbs) {
        int leagueClassId = getLeagueTeamIndex(teamId);

        if (s_teamBuffer == null) {
            s_teamBuffer = new short[32];
        }

        clearShortArray(s_teamBuffer, (short) -1);
        // Two league classes share each cup, so classes 2 and 3 both use cup 1. Only the first 16
        // places are searched.
        setGetCupTeamRank(s_teamBuffer, leagueClassId >> 1, false);

        int rank = 0;
        boolean find = false;
        for (int i = 0; i < 16; i++) {
            if (s_teamBuffer[i] == teamId) {
                rank = i + 1;
                find = true;
                break;
            }
        }

        if (!find) {
            return 0;
        }

        int cash;
        if (rank > 8) {
            cash = isAbs ? 0 : 1;
        } else if (rank > 4) {
            cash = isAbs ? 100 : 2;
        } else if (rank > 2) {
            cash = isAbs ? 200 : 3;
        } else if (rank == 2) {
            cash = isAbs ? 300 : 4;
        } else { // 1
            cash = isAbs ? 500 : 5;
        }
        return (short) cash;
    }

    private static void initClubAbility() {
        s_allClubAbility = new byte[s_allLeagueTeam.length];
        s_allClubAbilityRank = new byte[s_allLeagueTeam.length];
        s_allClubNationCupAblilityRank = new byte[s_allLeagueTeam.length];
    }

    private static void getAllClubAbility(int country) {
        for (int i = 0; i < getCountryTeamCount(country); ++i) {
            int team = i + getCountryFirstIndex(country);
            s_allClubAbility[team] = countTAblityByPlayer(team, false);
            // Stores the team index as a placeholder; resortAllClubAbility later overwrites it
            // with the real rank.
            s_allClubAbilityRank[team] = (byte) team;
        }
    }

    private static void resortAllClubAbility() {
        int teamCount = s_allLeagueTeam.length;
        int unused = 0;
        for (int i = 0; i < teamCount; ++i) {
            // Rank is 1 plus the number of teams with a strictly higher ability, so tied teams
            // share a rank. For example, abilities 7, 9, 9 give ranks 3, 1, 1. The loop is
            // quadratic in the team count.
            short rank = 1;
            byte ability = s_allClubAbility[i];
            for (int j = 0; j < teamCount; ++j) {
                if (s_allClubAbility[j] > ability) {
                    rank++;
                }
            }
            // The narrowing cast wraps ranks above 127 to negative bytes; readers mask with 0xff
            // to undo this.
            s_allClubAbilityRank[i] = (byte) rank;
        }
    }

    private static void resortAllCountryClubAbility() {
        // Walks countries 0 to 4, using getCountryFirstIndex and getCountryTeamCount to find each
        // country's block of teams.
        for (int country = 0; country < 5; ++country) {
            int countryTeamCount = getCountryTeamCount(country);
            for (int i = 0; i < countryTeamCount; ++i) {
                // Same ranking as resortAllClubAbility, but counted only against teams of the same
                // country, for the nation cup.
                short rank = 1;
                byte ability = s_allClubAbility[getCountryFirstIndex(country) + i];
                for (int j = 0; j < countryTeamCount; ++j) {
                    if (s_allClubAbility[getCountryFirstIndex(country) + j] > ability) {
                        rank++;
                    }
                }
                s_allClubNationCupAblilityRank[i + getCountryFirstIndex(country)] = (byte) rank;
            }
        }
    }

    private static void getAllClubCupAims() {
        s_allClubCupAims = new byte[s_allLeagueTeam.length];
        for (int i = 0; i < s_allLeagueTeam.length; ++i) {
            if (i == 10) {
                i = 10;
            }
            byte moneyAim = (byte) countClubMoneyByNationCup((short) i, false);
            byte nationCupAbilityAim = getNationCupAbilityAim((short) i);
            // aim lies halfway between the current result and the ability based aim
            s_allClubCupAims[i] = (byte) ((nationCupAbilityAim - moneyAim >> 1) + moneyAim);
        }
        // Must run after the aims array is filled, since it reads the human team's entry from it.
        s_myNationCupAim = s_allClubCupAims[s_humanTeamBackUp];
    }

    private static void getAllClubChampionAims() {
        s_allClubChampionAims = new byte[s_allLeagueTeam.length];
        for (int i = 0; i < s_allLeagueTeam.length; ++i) {
            byte moneyAim = (byte) countClubMoneyByChampion((short) i, false);
            byte cupAbilityAim = getCupAbilityAim((short) i);
            if (i == 10) {
                i = 10;
            }
            // Same midpoint as the cup aims: an ability aim of 4 and a result of 2 give ((4 - 2)
            // >> 1) + 2 = 3. A negative gap rounds toward minus infinity, so 1 and 4 give -2 + 4 =
            // 2.
            s_allClubChampionAims[i] = (byte) ((cupAbilityAim - moneyAim >> 1) + moneyAim);
        }
        s_myChampionAim = s_allClubChampionAims[s_humanTeamBackUp];
    }

    private static void getMyCupAim() {
        s_myNationCupAim = getNationCupAbilityAim(s_humanTeamBackUp);
        // Clamps the aim into 1..5; values of 0 or below become 1.
        if (s_myNationCupAim <= 0) {
            s_myNationCupAim = 1;
            return;
        }
        if (s_myNationCupAim > 5) {
            s_myNationCupAim = 5;
        }
    }

    private static void getMyChampionAim() {
        s_myChampionAim = getCupAbilityAim(s_humanTeamBackUp);
        // Only 0 is raised to 1 here, because getCupAbilityAim never returns a negative value.
        if (s_myChampionAim == 0) {
            s_myChampionAim = 1;
            return;
        }
        if (s_myChampionAim > 5) {
            s_myChampionAim = 5;
        }
    }

    private static void setClubMoney(short team) {
        if (team == s_humanTeamBackUp) {
            s_MoneyRemain = getTeamMoney(team);
            // Above 550000 the human club gets a flat 10000 offer and bonus. From 600000 up it
            // gets none, which caps further growth.
            if (s_MoneyRemain > 550000) {
                if (s_MoneyRemain >= 600000) {
                    s_MoneyOffer = 0;
                    s_MoneyBonus = 0;
                } else {
                    s_MoneyOffer = 10000;
                    s_MoneyBonus = 10000;
                }
            } else {
                s_MoneyOffer = countClubMoneyByAbility(team);
                // The summed result codes are scaled by 10 to give money.
                s_MoneyBonus = (countClubMoneyByChampion(team, true) + countClubMoneyByNationCup(team, true)
                        + countClubMoneyByLeagueRank(team)) * 10;
            }
            // The budget is rebuilt from scratch each time, and the earned and used counters are
            // reset along with it.
            s_moneyBudget = s_MoneyOffer + s_MoneyRemain + s_MoneyBonus;
            s_moneyEarned = 0;
            s_moneyUsed = 0;
            return;
        }
        // This sum is narrowed to short, so totals above 32767 wrap before the check below is
        // reached.
        short money = (short) (getRSTeamMoney(team) + countClubMoneyByChampion(team, true)
                + countClubMoneyByNationCup(team, true) + countClubMoneyByLeagueRank(team) + countClubMoneyByAbility(team));
        if (money > 60000) {
            money = -5536;
        }
        setRSTeamMoney(team, money);
    }

    private static byte getCupAbilityAim(short team) {
        // Masking with 0xff reads the stored byte as unsigned, so ranks up to 255 stay positive.
        short rank = (short) (s_allClubAbilityRank[team] & 0xff);
        int aim = 0;
        for (int i = 0; i < 5; ++i) {
            // The aim counts how many thresholds the rank falls within, so a better (smaller) rank
            // gives a higher aim, from 0 to 5.
            if (rank <= ChAMPION_ABILITY_RECT[i]) {
                aim++;
            }
        }
        return (byte) aim;
    }

    private static byte getNationCupAbilityAim(short team) {
        short rank = (short) (s_allClubNationCupAblilityRank[team] & 0xff);
        // Starts at 1, so the nation cup aim ranges from 1 to 5, while the champion aim from
        // getCupAbilityAim can be 0.
        int aim = 1;
        for (int i = 0; i < 4; ++i) {
            if (rank <= NATION_CUP_ABILITY_RECT[i]) {
                aim++;
            }
        }
        return (byte) aim;
    }

    private static byte getLeagueResult(short team) {
        int leagueTeamIndex = getLeagueTeamIndex(team);
        int points = 0;
        int bonus = 0;
        short teamLeagueRank = getTeamLeagueRank(team, leagueTeamIndex);
        int result;
        // Odd league indexes use a separate scale where a top four finish (rank 0 to 3) gives 14.
        // Codes of 10 and above mark special outcomes, which countSalaryLimit reduces by 10 after
        // applying their extra.
        if ((leagueTeamIndex & 1) != 0) {
            if (teamLeagueRank <= 3) {
                result = 14;
            } else if (teamLeagueRank <= 6) {
                result = 3;
            } else if (teamLeagueRank <= 10) {
                result = 2;
            } else {
                result = 1;
            }
        } else if (teamLeagueRank == 0) {
            result = 10;
        } else if (teamLeagueRank == 1) {
            result = 5;
        } else if (teamLeagueRank <= 3) {
            result = 4;
        } else if (teamLeagueRank <= 6) {
            result = 3;
        } else if (teamLeagueRank <= 10) {
            result = 2;
        } else {
            result = 1;
        }
        return (byte) result;
    }

    private static void countSalaryLimit(short team) {
        int teamSalary = getTeamSalary(team);
        short leagueSpecial = 0;
        short leagueRunnerUp = 0;
        byte leagueResult = getLeagueResult(team);
        if (leagueResult >= 10) {
            if (leagueResult == 10) {
                // League result 10 (even league, rank 0) costs a third of the salary, and result
                // 14 adds half. In both cases 10 is then removed, so the aim comparison sees 0 or
                // 4.
                leagueSpecial = (short) (teamSalary * -1 / 3);
            } else if (leagueResult == 14) {
                leagueSpecial = (short) (teamSalary * 1 / 2);
            }
            leagueResult -= 10;
        } else if (leagueResult == 5) {
            leagueRunnerUp = (short) (teamSalary * 1 / 10);
        }
        // The difference is measured against the league aim, so s_allClubLeagueAims must be filled
        // before this runs.
        byte leagueDiff = (byte) (leagueResult - s_allClubLeagueAims[team]);
        short leagueChange = 0;
        // The league step is the largest band: -20% at three or more below the aim, and +20% at
        // two or more above it. A difference of -1 or 0 changes nothing.
        if (leagueDiff <= -3) {
            leagueChange = (short) (teamSalary * -2 / 10);
        } else if (leagueDiff == -2) {
            leagueChange = (short) (teamSalary * -1 / 10);
        } else if (leagueDiff > 0) {
            if (leagueDiff == 1) {
                leagueChange = (short) (teamSalary * 1 / 10);
            } else if (leagueDiff >= 2) {
                leagueChange = (short) (teamSalary * 2 / 10);
            }
        }
        short cupChange = 0;
        short cupWinner = 0;
        byte cupResult = (byte) countClubMoneyByNationCup(team, false);
        if (cupResult == 5) {
            // A cup result of 5 counts as a win and adds 5% on top of the aim-based change.
            cupWinner = (short) (teamSalary * 5 / 100);
        }
        byte cupDiff = (byte) (cupResult - s_allClubCupAims[team]);
        if (cupDiff <= -3) {
            cupChange = (short) (teamSalary * -1 / 10);
        } else if (cupDiff == -2) {
            cupChange = (short) (teamSalary * -1 / 20);
        } else if (cupDiff > 0) {
            if (cupDiff == 1) {
                cupChange = (short) (teamSalary * 1 / 20);
            } else if (cupDiff >= 2) {
                cupChange = (short) (teamSalary * 1 / 10);
            }
        }
        short championChange = 0;
        short championWinner = 0;
        byte championResult = (byte) countClubMoneyByChampion(team, false);
        if (championResult == 5) {
            // A champion result of 5 adds 15%. The champion bands of ±15% and ±30% are the widest
            // of the three competitions.
            championWinner = (short) (teamSalary * 15 / 100);
        }
        byte championDiff = (byte) (championResult - s_allClubChampionAims[team]);
        if (championDiff <= -3) {
            championChange = (short) (teamSalary * -3 / 10);
        } else if (championDiff == -2) {
            championChange = (short) (teamSalary * -15 / 100);
        } else if (championDiff > 0) {
            if (championDiff == 1) {
                championChange = (short) (teamSalary * 15 / 100);
            } else if (championDiff >= 2) {
                championChange = (short) (teamSalary * 3 / 10);
            }
        }
        int newSalary = teamSalary + leagueSpecial + leagueRunnerUp + leagueChange + cupChange + cupWinner
                + championChange + championWinner;
        // Only an upper cap is applied, so large penalties can push the salary down without limit.
        if (newSalary > 65000) {
            newSalary = 65000;
        }
        setTeamSalary(team, newSalary);
        // Recomputes the salary used by summing the 30 roster slots of the human team, read as
        // big-endian shorts at a stride of 64 bytes per team.
        if (team == 10) {
            s_salaryUsed = 0;
            for (int i = 0; i < 30; ++i) {
                short player = readShort_big(s_rsTeamInfo, s_humanTeamBackUp * 64 + (i << 1));
                // skip empty slots and flagged players
                if (player != -1 && (player & 0x8000) == 0) {
                    s_salaryUsed += getPlayerSalary(player);
                }
            }
        }
    }

    private static void freeAllAims() {
        // Drops every aim and ranking buffer together, so any later use needs them rebuilt first.
        s_allClubAbility = null;
        s_allClubAbilityRank = null;
        s_allClubNationCupAblilityRank = null;
        s_allClubCupAims = null;
        s_allClubChampionAims = null;
        s_allClubLeagueAims = null;
        s_ablityBuffer = null;
        s_teamBuffer = null;
    }

    private static void updateInputBox(boolean _alpha, boolean isHalfTeamNum) {
        if (_alpha) {
            spr_MenuView.PaintModule(g, 5, s_alph_arrowX, s_alph_arrowY, 0);
            spr_MenuView.PaintModule(g, 4, s_alph_arrowX + width_between_arrows, s_alph_arrowY, 0);
            for (int i = 0; i < no_of_alpha_in_a_row; ++i) {
                drawImageString(g, alpha[i + no_of_alpha_in_a_row * section_alpha],
                        s_alph_arrowX + (width_of_char * i + char_offset), s_alph_arrowY, 1, 1, 1);
            }
            drawImageString(g, "clr", s_alph_arrowX + width_between_arrows / 2 - 10, s_alph_arrowY + 12, 1, 1, 1);
            // The touch rectangles are registered once per selection. After any pick the flag is
            // cleared below, so they are registered again on the next draw.
            if (!s_RegisteredInputBox) {
                RegisterRectangle(s_alph_arrowX - 7, s_alph_arrowY, 17, 19, 50);
                RegisterRectangle(s_alph_arrowX + width_between_arrows - 5, s_alph_arrowY, 15, 19, 51);
                for (int i = 0; i < no_of_alpha_in_a_row; ++i) {
                    RegisterRectangle(s_alph_arrowX + width_of_char * i + 5, s_alph_arrowY - 5,
                            width_of_char + 5, 20, 52 + i);
                }
                RegisterRectangle(s_alph_arrowX + width_between_arrows / 2 - 20, s_alph_arrowY + 12, 25, 25, 77);
                s_RegisteredInputBox = !s_RegisteredInputBox;
            }
            // Ids 50 and 51 are the section arrows, 52 onward are the letters of the current row,
            // and 77 is clear.
            psid = GetSelectedWithoutClear();
            System.out.println("section_alpha===>" + section_alpha);
            System.out.println("no_of_sections" + no_of_sections);
            if (psid > -1) {
                s_RegisteredInputBox = false;
            }
            if (psid >= 50 && psid <= 77) {
                psid = GetSelectedRectangleID();
            }
            System.out.println("psid==>" + psid);
            if (s_inputTextValue.length() < 12) {
                // 50/51: previous/next letter section
                if (psid == 50) {
                    // Section switching wraps around in both directions.
                    if (section_alpha == 0) {
                        section_alpha = no_of_sections - 1;
                    } else {
                        section_alpha--;
                    }
                }
                if (psid == 51) {
                    if (section_alpha == no_of_sections - 1) {
                        section_alpha = 0;
                    } else {
                        section_alpha++;
                    }
                    System.out.println("no_of_sections" + no_of_sections);
                }
                // 77: clear button
                if (psid == 77) {
                    // Clear is mapped to the same key code that deletes one character.
                    keyPressed = 64;
                }
                // Letters are taken only while the text is shorter than 11, even though the outer
                // check allows up to 12.
                if (psid > 51 && psid <= 51 + no_of_alpha_in_a_row && s_inputTextValue.length() < 11) {
                    s_inputTextValue.append(alpha[psid - 52 + no_of_alpha_in_a_row * section_alpha]);
                }
            }
        }
        if (!_alpha && !s_forNumInput) {
            s_needNumKey = false;
        } else {
            s_needNumKey = true;
        }
        // Alphabetic entries allow up to 10 characters and numeric entries up to 6.
        int maxLen = _alpha ? 10 : 6;
        int num = 0;
        if (!_alpha) {
            if (s_inputTextValue.length() > 0) {
                // Assumes the numeric buffer holds only digits; empty text counts as 0.
                num = Integer.parseInt(s_inputTextValue.toString());
            }
            int len2;
            if (haveKeyHold(32772) || haveKeyPressed(4)) {
                if (isHalfTeamNum) {
                    // For half-team numbers the step is rounded down to a multiple of 12. For
                    // example, 20 + 12 gives 32 / 12 * 12 = 24.
                    len2 = (num + INCREMENTS[s_incrementType * 2 + 1]) / 12 * 12;
                } else {
                    len2 = num + INCREMENTS[s_incrementType * 2];
                }
                // Stepping past the maximum wraps to 0, and stepping below 0 wraps to the maximum.
                if (len2 > s_maxInputNum) {
                    len2 = 0;
                }
                s_inputTextValue.setLength(0);
                s_inputTextValue.append(len2);
            } else if (haveKeyHold(131136) || haveKeyPressed(64)) {
                if (isHalfTeamNum) {
                    len2 = (num - INCREMENTS[s_incrementType * 2 + 1]) / 12 * 12;
                } else {
                    len2 = num - INCREMENTS[s_incrementType * 2];
                }
                if (len2 < 0) {
                    len2 = s_maxInputNum;
                }
                s_inputTextValue.setLength(0);
                s_inputTextValue.append(len2);
            }
        } else if (keyCurrent != 0 && s_inputTextValue.length() <= maxLen) {
            int keyLog = CState.getKeyLog(keyCurrent);
            long pressTime = System.currentTimeMillis() - m_lastKeyPressedTime;
            m_lastKeyPressedTime = System.currentTimeMillis();
            // Accepted keys are digits 0 to 9 for numeric input and 2 to 9 for letters. Anything
            // else, or a stopped input, resets the last-key memory.
            if ((((keyLog < 0 || keyLog > 9) || _alpha || !s_forNumInput) && ((keyLog < 2 || keyLog > 9) || !_alpha)) || s_isStopInput) {
                m_lastKeyCode = -1;
            } else {
                int curr = keyCurrent;
                // A new key, or any key in numeric mode, appends the key's first letter, or for
                // numbers the key's last entry.
                if (curr != m_lastKeyCode || !_alpha) {
                    if (s_inputTextValue.length() < maxLen) {
                        m_charIndex = 0;
                        if (_alpha) {
                            s_inputTextValue.append(m_keymap[keyLog - 0][0]);
                        } else {
                            s_inputTextValue.append(m_keymap[keyLog - 0][m_keymap[keyLog - 0].length - 1]);
                        }
                    } else {
                        s_isStopInput = true;
                    }
                } else if (keyCurrent == m_lastKeyCode && pressTime > 200) {
                    // same key pressed again quickly: cycle through the letters of that key
                    if (pressTime < 1200) {
                        if (_alpha) {
                            // Cycles through all but the last entry of the key's map, which holds
                            // the digit, and replaces the last typed character.
                            m_charIndex = ++m_charIndex % (m_keymap[keyLog - 0].length - 1);
                            int l = s_inputTextValue.length();
                            s_inputTextValue.setCharAt(l == 0 ? 0 : l - 1, m_keymap[keyLog - 0][m_charIndex]);
                        }
                    } else if (s_inputTextValue.length() == maxLen) {
                        s_isStopInput = true;
                    } else {
                        m_charIndex = 0;
                        if (_alpha) {
                            s_inputTextValue.append(m_keymap[keyLog - 0][0]);
                        } else {
                            s_inputTextValue.append(m_keymap[keyLog - 0][m_keymap[keyLog - 0].length - 1]);
                        }
                    }
                } else {
                    // A repeat within 200 ms is ignored: the timer is rolled back so the window
                    // keeps counting from the earlier press.
                    m_lastKeyPressedTime -= pressTime;
                    keyCurrent = m_lastKeyCode;
                }
                m_lastKeyCode = keyCurrent;
            }
        }
        // Deleting a character marks the timer as expired, so the cursor moves on right away.
        if ((!_alpha && s_forNumInput || _alpha) && CState.haveKeyPressed(134217792)
                && s_inputTextValue.length() > 0) {
            s_isStopInput = false;
            s_inputTextValue.deleteCharAt(s_inputTextValue.length() - 1);
            CState.s_shouldOverTime = true;
            return;
        }
        if (System.currentTimeMillis() - m_lastKeyPressedTime > 1200L) {
            CState.s_shouldOverTime = false;
        }
    }

    // maps the pressed number key bit to its digit
    private static int getKeyLog(int key) {
        // Returns -2 when no number key bit is set, which falls outside both accepted ranges.
        if ((key & 0x400) != 0) {
            return 0;
        }
        if ((key & 0x40000) != 0) {
            return 1;
        }
        if ((key & 0x80000) != 0) {
            return 2;
        }
        if ((key & 0x100000) != 0) {
            return 3;
        }
        if ((key & 0x200000) != 0) {
            return 4;
        }
        if ((key & 0x400000) != 0) {
            return 5;
        }
        if ((key & 0x800000) != 0) {
            return 6;
        }
        if ((key & 0x1000000) != 0) {
            return 7;
        }
        if ((key & 0x2000000) != 0) {
            return 8;
        }
        if ((key & 0x4000000) != 0) {
            return 9;
        }
        return -2;
    }

    private static int drawInputBox(String label, String value, int x, int y, int valueX, boolean focused, boolean isSelector, boolean followLabel) {
        drawImageString(g, label, x, y, 1, 1, focused ? 1 : 2);
        if (isSelector) {
            int imageStringLen = getImageStringLen(value, 1);
            g.setColor(6842729);
            spr_MenuView.PaintModule(g, 5, valueX - (imageStringLen >> 1) - 6, y, 0);
            spr_MenuView.PaintModule(g, 4, valueX + (imageStringLen >> 1) + 2, y, 0);
            if (!b_MenuContractArrow) {
                // The arrow rectangles are registered once, until b_MenuContractArrow is reset
                // elsewhere.
                RegisterRectangle(valueX - (imageStringLen >> 1) - 6, y, 6, 9, 504);
                RegisterRectangle(valueX + (imageStringLen >> 1) + 2, y, 6, 9, 506);
                b_MenuContractArrow = true;
            }
            int overTime = 0;
        } else {
            int imageStringLen = getImageStringLen(label, 1);
            if (followLabel) {
                valueX = x + imageStringLen + 12;
            }
            g.setColor(16711680);
            if (focused) {
                long pressTime = System.currentTimeMillis() - m_lastKeyPressedTime;
                boolean overTime = false;
                // After 1.2 s idle the pending letter counts as committed, and the blinking cursor
                // moves to the next slot.
                if (pressTime > 1200L || s_shouldOverTime) {
                    overTime = true;
                }
                int length = value.length();
                // draw an underline for every empty slot, blinking at the cursor
                for (int i = 0; i <= 10; ++i) {
                    boolean filled = false;
                    if (!overTime) {
                        // The cursor blinks on 6 of every 9 frames of ctrGame.
                        filled = i == length && ctrGame % 9 <= 5 || i < length;
                    } else if (length == 0 && ctrGame % 9 <= 5 && i == 0) {
                        filled = true;
                    } else if (length == 10) {
                        filled = true;
                    } else if ((i < length + 1 || i == length + 1 && ctrGame % 9 <= 5) && length != 0) {
                        filled = true;
                    }
                    if (!filled) {
                        // The underlines start from the width of the text minus its last
                        // character, then step 10 px per slot, each 8 px long.
                        g.drawLine(valueX + (length == 0 ? 0
                                : getImageStringLen(value.substring(0, length - 1), 1) - s_inputNameoffsetX)
                                + (i - value.length()) * 10, y + 10,
                                valueX + (length == 0 ? 0
                                : getImageStringLen(value.substring(0, length - 1), 1) - s_inputNameoffsetX)
                                + (i - value.length()) * 10 + 8, y + 10);
                    }
                }
                s_needMoreBlank = true;
                drawImageString(g, value, valueX, y, 1, isSelector ? 2 : 1, 1);
                s_needMoreBlank = false;
                return valueX;
            }
        }
        drawImageString(g, value, valueX, y, 1, isSelector ? 2 : 1, focused ? 1 : 2);
        return valueX;
    }

    private static int drawSelectList(String label, String value, int x, int y, int valueX, boolean focused, boolean secondLine, boolean labelFocused) {
        drawImageString(g, label, x, y, 1, 1, labelFocused ? 1 : 2);
        if (secondLine) {
            y += CHAR_H[1] - 5;
        }
        int imageStringLen = getImageStringLen(value, 1);
        g.setColor(6842729);
        spr_MenuView.PaintModule(g, 5, valueX - (imageStringLen >> 1) - 6, y, 0);
        drawImageString(g, value, valueX, y, 1, 2, focused ? 1 : 2);
        spr_MenuView.PaintModule(g, 4, valueX + (imageStringLen >> 1) + 2, y, 0);
        if (!b_MenuContractArrow) {
            RegisterRectangle(valueX - (imageStringLen >> 1) - 6, y, 6, 9, 505);
            RegisterRectangle(valueX + (imageStringLen >> 1) + 6, y, 6, 9, 507);
            b_MenuContractArrow = true;
        }
        // Returns the right edge of the centred value text.
        return valueX + (imageStringLen + 1) / 2;
    }

    private static void drawInfo(String label, String value, int x, int y, boolean secondLine) {
        drawImageString(g, label, x, y, 1, 1, 2);
        if (secondLine) {
            x -= 20;
            y += CHAR_H[1];
        }
        int imageStringLen = getImageStringLen(label, 1);
        drawImageString(g, value, x + imageStringLen + 12, y, 1, 1, 1);
    }
}
