import java.io.DataInputStream;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class CState extends Device
{

  	public static int s_curState;//当前状态
  	static int s_menuIndex;//当前选中的菜单项
  	static int s_menuButtonIndex;
  	public static String s_leftBottomStr;//左底脚句子

  	public static int s_mySelectedCountry;
  	public static int s_currentCountry;
  	public static int [] s_countryToSelected;  //国家所在序号
  	public static boolean s_shouldContinue;
  	public static boolean s_shouldUpdate = false;
  	public static Image s_president;

  	public static final int[] BACKGROUND_COLORS;

  	public static int[] LEAGUE_SELECT_STRING;

  	public static int s_updateDateFlag;
  	public static boolean s_isUpdataFromLoad;
  	public static boolean s_needDrawConfirm;
  	public static int sid;
  	static String[] s_managerInfoValue;

  	public static int s_managerObjective;
  	public static int s_managerObjective2;
  	public static int s_inputYearIndex;
  	public static int s_inputMonthIndex;
  	public static int s_inputDayIndex;

  	public static int s_mySelectPlayerList;
  	public static int s_menuViewMode;
  	static int[] s_playerListIndex;
  	static int s_playerListBeginIndex;
  	static int s_selectPlayerIndex;
  	public static int s_menuCount; // for menu only
  	public static String RS_EVENTS_INFO;
  	public static void drawBackGround$537f5423(int palette, boolean backGround, int adjust, boolean menuBlank, boolean shouldDrawBlankRectangle, boolean shouldDrawPresident)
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
  			drawBackGround$537f5423(palette, true, 0, true, true, !hidePresident);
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
        drawSeasonSum$4868d30e(0, s_updateDateFlag);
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
        drawSeasonSum$4868d30e(2, s_updateDateFlag);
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
        drawMenuPlayerResultReport$1385ff();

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

}
