import java.util.Hashtable;
import java.util.Vector;

public final class CState extends Device {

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
	 * A starting y value chosen by how many items a select menu holds.
	 */
	public static final int[] SELECT_MENU_START_Y = {
		120, 100, 100, 90, 80, 70, 60, 60, 50, 40
	};


	public static final int[] REPORTER_POSS = new int[]{
		269, 264, 258, 252
	};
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
	  
	  public static boolean s_haveNewCup = false;
	  
	  public static boolean b_SeasonReportPageFirst = false;
	  public static String s_scrollHistoryUpString = "";
	  
	  public static int[] CUP_NAME = {302, 303, 304, 305};

	  public static int s_leagueRecapFlag = 0;
	  public static int s_leagueRecapsStart1 = 0;
	public static int s_leagueRecapsCountx1 = 0;
  public static int s_tvBaseString = 313;
	public static int s_tvEndString = 314;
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
		-940, -906, -819, -866, -707, -766, -643, -574, -500, -423,
		-342, -259, -174, -87, 0, 87, 174, 259, 342, 422,
		500, 574, 643, 707, 766, 819, 866, 906, 940, 966,
		985, 996, 1000
	};
	public static String []s_myTvStepString = new String[5];
	public static int[] s_mainTVAnimFlag = new int[8];
	public static int[] s_mainTVTimeFlag = new int[8];
	public static int[] s_mainTVFrames = {
		12, 7, 6, 5, 4, 2, 2, 2, 2, 4, 5, 6, 7,
		12, 12, 11, 10, 9, 8, 8, 9, 10, 11, 12, 0, 3, 9, 4, 8, 4,
		0, 3, 9, 3, 6, 3, 0, 3, 9, 3, 6, 3, 0, 3,
		9, 3, 6, 3, 1, 2, 1, 0, 4, 5, 4, 3, 7, 8, 7, 6
	};

	public static boolean s_isBeforeMatch = true;

	/**
	 * These are timing rows laid end to end, and MAIN_MENU_ANIM_INDEX supplies each row's offset
	 * and length. The rows hold 17, 6, 23, 10, 9, 8, 14, 8, 13, 15, 14, 13 and 10 values.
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

	public static int s_confirmIndex = 1;

	 public static int s_TrainingStep = 0;
	 public static boolean s_mainMenuRegistered = true;
	 public static int sid = -1;
	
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

	/**
	 * The size 9 matches the nine main menu items.
	 */
	public static int[] s_mainMenuAnimFlag = new int[9];
	public static int[] s_mainMenuTimeFlag = new int[9];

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
		/**
		 * There are five levels, one label each.
		 */
		public static int[] s_managerLevelLable = new int[]{ 376, 377, 378, 379, 380};
		public static int[] s_allCupName ={302, 381, 305};
		/**
		 * Three thresholds, one per competition in the same order as s_allCupName.
		 */
		public static byte[] BANED_YELLOW_COUNT = new byte[]{
			2, 2, 5};
		public static boolean b_ListForcoachndScout = false;
		public static int  nameSID = 4000;
		public static int CountForParentStates = 0;
		public static int []competitionTable = new int []{3,2,1} ;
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
		//for offers
		public static int []s_managerOffereTeam = new int[]{
		    77, 72, 72, 0, 77, 72, 72, 0, 72, 0, 77, 72, 81, 78, 100, 78, 100, 81,
		};
		public static short []s_managerOfferTeams = new short[3];
		
		public static int []CUP_INDEX_TABLE = new int[]{
		    1, 0xf,0, 2
		};
		  static boolean registerClubFinance = false;
		public static int []SAVEING_TYPE = new int []{
		535, 536, 537, 538
		};

		
		public static boolean b_IngameOptionRegister = false;
		public static boolean b_IngameOptionRegisterArrow = false;
		
		public static int s_newsCount = 0;
		public static int s_unOpenNewsCount = 0;
		
		
		public static int s_mySelectPlayerList = 0;
		         public static final int []STR_ATTRIBUTE = new int[]{
		          499, 500,557,565,561,564,560,554,562,558,556,563,555,559};
		public static int s_old_sid = 1;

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
		temprectVector = new Vector<>(20);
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
		s_menuIndexhash = new Hashtable<>();
		// This is a cache of 100 events of 20 bytes each, the same record width as s_statusEvents.
		s_eventDataCache = new byte[100][20];
		s_eventList = new Vector<>();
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

}
