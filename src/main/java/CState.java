import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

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
	public static int s_curState;

	/**
	 * Kept apart from s_curState so a screen can return to where it came from. It has to be set
	 * before s_curState is overwritten, or the old value is lost.
	 */
	static int s_preState;

	static int s_menuIndex; // 游标

	static int s_menuEventIndex; // for event content to move the cursor

	static int s_menuButtonIndex; // 游标

	static int s_competitionIndex;

	static boolean s_canEnterLevel18;

	static boolean s_enterFixtuer;

	public static int s_lastLevel;

	public static int s_lastState;

	// 显示在屏幕下方的文字
	public static String s_leftBottomStr;
	public static String s_rightBottomStr;

	public static boolean b_option_registeredOnce;

	public static boolean device_b_regOnce;

	public static boolean b_IGP_registeredOnce;

	public static boolean b_COUNTRY_registeredOnce;

	public static boolean b_LEAGUE_registeredOnce;

	public static int s_mySelectedCountry;

	public static int s_currentCountry;

	public static int[] s_countryToSelected;

	/**
	 * This and the other static final fields declared without a value must each be assigned
	 * exactly once in a static initializer of this class. If that assignment is missing or
	 * duplicated, the class does not compile.
	 */
	public static final int[] SELECT_MENU_START_Y;

	public static boolean s_shouldContinue;
	public static boolean s_shouldUpdate;
	public static final int[] REPORTER_POSS;
	public static Image s_president;
	public static final int[] BACKGROUND_COLORS;

	public static final int[] RECTS_COLORS;

	public static int[] LEAGUE_SELECT_STRING;
	public static int[] LEAGUE_AIMS;
	public static int[] LEAGUE2_AIMS;
	public static int[] CHAMPION_AIMS;

	public static int[] NATION_CUP_AIMS;
	public static boolean b_SeasonReportPageFirst;
	public static String s_scrollHistoryUpString;
	public static int[] CUP_NAME;
	public static int s_leagueRecapsCountx;
	public static int s_leagueRecapsXStart;
	public static int s_leagueRecapsSimpleStart;
	public static int s_leagueRecapsx;
	public static int s_leagueRecapsy;
	public static int s_leagueRecapFlag;
	public static int s_leagueRecapsStart1;
	public static int s_leagueRecapsCountx1;

	public static String s_tvString;
	public static int s_tvBaseString; // 电视文字基准线
	public static int s_tvEndString; // 电视文字结束位置
	public static int s_tvStringLength; // 读取字符数组长度
	public static int s_subLength; // 每次显示的长度
	public static int s_drawLine; // 每次显示的当前行数
	/**
	 * A short table rather than floats, because the platform profile this class targets
	 * (javax.microedition) may lack floating point. Results read from it are scaled integers.
	 */
	public static final short[] s_cosTable;

	public static String[] s_myTvStepString;

	public static int s_myStartTime;

	public static boolean setTime;

	public static int[] s_mainTVAnimFlag;
	public static int[] s_mainTVTimeFlag;
	public static int[] s_mainTVFrames;

	public static int s_updateDateFlag;

	public static boolean s_isSkipToMatch;

	public static boolean s_isDayRun;

	public static boolean s_isUpdataFromLoad;

	public static boolean s_isBeforeMatch;

	/**
	 * A byte holds only -128..127, so any duration stored here must fit that range, or it wraps to
	 * a negative value.
	 */
	public static final byte[] MAIN_MENU_ANIM_TIME;

	public static int s_mainMenuUpFlag;
	public static int s_mainMenuDownFlag;
	public static int s_mainMenuLeftFlag;
	public static int s_mainMenuRightFlag;

	public static int UPFLAG;
	public static int DOWNFLAG;
	public static int LEFTFLAG;

	public static boolean s_needDrawConfirm;
	public static boolean s_needDrawConfirm1;
	public static boolean s_needDrawConfirm2;

	public static boolean s_needDrawConfirm3;

	public static int s_confirmIndex;
	public static int s_TrainingStep;
	public static boolean s_mainMenuRegistered;
	public static int sid;
	public static boolean s_isDrawStartMenu;

	/**
	 * Unlike the tables above, this is not final, so the array reference itself can be replaced at
	 * run time.
	 */
	public static short[] s_MenuMoveMent;

	public static final short[] s_mainMenuCoordinate;

	public static final int[] s_mainMenuTittles;

	public static final int[] s_maniMenuDetails;

	public static int s_mainMenuTittle;

	public static int s_mainmenuDetail;

	public static boolean s_mouseMoving;
	public static int s_mouseX;
	public static int s_mouseY;
	public static int s_mouseMoveStep;
	public static int s_lastMenuIndex;
	public static String s_mainNews;

	public static int[] s_mainMenuAnimFlag;
	public static int[] s_mainMenuTimeFlag;
	public static boolean s_fisrtGoMainMenu;

	public static int s_matchUpdate;

	public static final int[] MAIN_MENU_ANIM_INDEX;

	public static byte[] s_enterMenuFlag;

	public static boolean s_haveNewCup;

	public static int[] s_unLuckOrder;

	public static short[] s_cloundPos;

	public static int[] GAME_RESULT_RECORDS_TITLE;

	public static int s_gameResultIndedx;

	public static boolean s_needRollStatus;

	public static int[] newsString;

	public static String[] s_shotPlayerName;
	public static String[] s_shotTime;
	public static byte[] s_shotMessagePlus;
	public static int s_teamCID;
	public static int s_teamDID;
	public static int s_teamCVSteamDscore;
	public static boolean s_needCountTeamCandTeamD;

	public static int s_humPosInGroup;
	public static int s_humGroup;

	public static int[] s_managerLevelLable;

	public static int[] s_allCupName;

	public static int s_continueWin;

	public static int s_continueUndeatead;

	public static byte[] BANED_YELLOW_COUNT;

	public static boolean b_ListForcoachndScout;

	public static int nameSID;
	public static int CountForParentStates;
	public static int[] competitionTable;
	public static boolean s_enterMyFixture;
	public static boolean b_newcarrier_registeredOnce1;
	public static boolean b_newcarrier_registeredOnce2;
	public static boolean b_newcarrier_registeredOnce3;
	public static boolean b_newcarrier_registeredOnce4;
	public static boolean b_newcarrier_registeredOnce5;
	public static boolean b_newcarrier_registeredOnce;
	public static boolean b_ManagerReputation;
	public static boolean[] s_hasWinCup;
	public static boolean s_hasNoCup;
	public static int s_cupIndex; // 联赛冠军杯的index值
	public static int[] s_managerRankTitles;
	public static final int[] MANAGER_TITLE_POS;
	public static final int[] RANK_ANIM;

	public static boolean s_showManagerScore;

	static boolean registerManagerReputation;

	static final int[] s_randomFirstName;
	static final int[] s_randomSecondName;
	static final int[] s_managerInfoTitle;
	static final int[] s_managerRecordTitle;
	static final int[] s_managerObjTitle;
	static final int[] s_managerNationality;

	static String[] s_managerInfoValue;
	public static int s_managerObjective;
	public static int s_managerObjective2;

	public static int s_managerPorait;

	public static int s_inputYearIndex;
	public static int s_inputMonthIndex;
	public static int s_inputDayIndex;

	public static int[] s_imputDayMax;

	public static int[] s_managerInfoHelp;
	public static boolean s_needManagerInfoScroll;
	public static String s_managerScrollString;
	public static int s_managerScrollLength;
	public static int s_linesLimit;
	public static int[] s_matchRecordTitle;
	public static int[] s_matchRecordLeftTitle;
	public static int[] s_competionRecordTitle;
	public static int[] s_competionRecordLeftTitle;
	public static String[] s_matchReord;
	public static String[] s_competitionReord;

	public static int s_managerFireMessage;
	public static int s_managerFireType;
	public static int s_managerOfferTeamMax;
	public static int s_managerOfferTeammin;
	public static int[] s_managerOffereTeam;
	public static short[] s_managerOfferTeams;
	public static int s_managerOfferTeamCount;

	public static int[] CUP_INDEX_TABLE;

	static boolean registerClubFinance;

	public static byte[] s_unitaryMoneyRanks; // 俱乐部收入排行
	public static byte[] s_unitarySalaryRanks; // 俱乐部工资排行
	public static int s_unitaryMoney; // 俱乐部总收入
	public static int s_unitarySalary; // 俱乐部总工资

	/**
	 * Not final, so this and similar lookup arrays can be reassigned while the game runs, and
	 * readers must not cache the reference.
	 */
	public static int[] SAVEING_TYPE;

	public static boolean b_IngameOptionRegister;
	public static boolean b_IngameOptionRegisterArrow;

	public static int s_newsCount;
	public static int s_unOpenNewsCount;

	public static int s_mySelectPlayerList;

	public static boolean s_isChangetoPlayerTactic;

	public static final int[] STR_ATTRIBUTE;

	public static final int[] REORDER_ATTRIBUTE;

	public static final int[] STR_PERFORMANCE;

	public static final int[] STR_CHARACTOR;

	public static final int[] STR_MATCHTYP;

	public static final int[] STR_TEAM_EXPLAIN;

	public static final int[] INJURE_WEEKS;

	/**
	 * Stored as a long so it can hold millisecond tick values, which overflow an int.
	 */
	public static long s_playerScrollTick;

	public static final int[] FREE_LIST_RECT_X;
	public static final int[] FREE_LIST_RECT_W;

	public static int s_menuViewMode;

	public static boolean s_DrawPlayerListRegistered;

	public static int s_old_sid;

	public static int pressed_sid;

	static boolean registerFreeSearch;

	public static boolean b_TeamTactic_registered;

	public static boolean b_PlayerTactic_registered;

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

	public static int s_editFormationType;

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

	public static boolean s_hasBackUp;

	static boolean registerTeamFormation; // 球队战术的注册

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

	static int s_selectPlayerIndex;
	static int s_selectScoutIndex;
	public static boolean b_BrowsePlayerOk;

	public static int s_isFakeMatchSecondStart; // 假比赛第二次进入

	public static boolean b_InMatchOptions;

	public static boolean b_drawLevel19State_fistHalf_Registered;

	public static boolean b_MenuItemRegistrationOver; // 菜单选项全部注册完成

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

	public static int s_selectTeamFlag;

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

	static boolean s_bNewLegend;

	public static short[] CLOUND_POSION;

	/**
	 * Hashtable rejects null keys and null values with a NullPointerException, so nothing stored
	 * here may be null.
	 */
	public static Hashtable s_menuIndexhash;
	public static int s_accept;
	public static boolean s_tryAgain;
	public static boolean s_cpuTransferPlayer;
	public static boolean s_changeMenuState;
	public static byte[][] s_eventDataCache;
	/**
	 * Paired with s_eventDataCache. Both describe events, so any change to one list has to be
	 * mirrored in the other to keep them in step.
	 */
	public static Vector s_eventList;

	public static String RS_EVENTS_INFO;

	static final int[][] PLAYER_ABILITY_LEVELS;

	static final int[] TEAM_ABILITY_LEVELS;

	static byte[] s_curEvent;

	public static byte[] s_newsIndex;
	public static int s_newsBeginIndex;
	public static String[] s_newsTittle;
	public static String[] s_newsDate;
	public static int s_eventMsg_ball_offset;

	static int[] STR_MEDIA_Q;
	static int[] STR_MEDIA_A;
	static int s_mediaType;
	static String s_mediaTitle;
	static boolean registerNews;

	static int s_transferFee; // 转会费

	static int s_transferType;

	static boolean s_nego;

	static int[] TRANSFER_TYPE;
	public static boolean b_MakeBid;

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
	public static boolean s_RegisteredInputBox;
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
	public static int section_alpha;
	public static int no_of_alpha_in_a_row;
	public static int width_of_char;
	public static int char_offset;
	public static int no_of_sections;

	/**
	 * Plain flag with no initializer, so it starts false when the class loads.
	 */
	public static boolean s_needMoreBlank;

}
