import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Menu state machine: changeMenuState resets shared menu fields and runs per-state setup for the
 * target state; many states share setup through grouped case labels.
 */
public final class CState extends Device {
	// State change
	public static int s_curState;
	static int s_preState;
	static int s_menuIndex;
	static int s_menuEventIndex;
	static int s_menuButtonIndex;
	static boolean s_enterFixtuer = false;
	public static boolean s_shouldUpdate;
	public static int s_leagueRecapFlag = 0;
	public static String s_tvString;
	public static int s_tvBaseString;
	public static int s_tvStringLength;
	public static int s_subLength;
	public static int s_drawLine;
	public static int s_myStartTime = 0;
	public static int s_updateDateFlag = 0;
	public static boolean s_isSkipToMatch = false;
	public static boolean s_isBeforeMatch = false;

	public static boolean s_needDrawConfirm = false;
	public static boolean s_needDrawConfirm1 = false;

	public static int s_TrainingStep = 0;
	public static boolean s_mainMenuRegistered = false;
	
	public static boolean s_isDrawStartMenu = false;

	// menu information
	public static String s_mainNews;
	public static byte[] s_enterMenuFlag;

	public static boolean s_haveNewCup = false;

	public static int s_gameResultIndedx = 0;
	
	public static boolean s_needRollStatus = false;
	
	public static int s_mySelectPlayerList = 0;
	
	public static int s_menuViewMode = 0;
	public static boolean s_DrawPlayerListRegistered = false;	
	
	public static int s_editFormationType = 0;
	public static boolean s_hasBackUp = false;

	public static int s_isDisplaySubFormation = 0; 
	
	// other menu specific variable
	// --search player
	static String[] s_searchValue;
	static int s_searchBirth;
	static int s_searchPosition;
	static int s_searchTransfer;
	static int s_searchTransferIndex;
	static int s_searchContract;

	// --Set PlayerList info
	static int[] s_playerListIndex;
	static int s_playerListCount;
	static int s_playerListBeginIndex;
	static int s_curPage;
	static int s_curStatusPage;
	static int MAX_STATUS_EVENT_NUM;
	static byte[][] s_statusEvents;
	static int s_statusCount;
	// --Show Player info
	static int s_selectPlayerIndex;
	
	public static boolean b_MenuItemRegistrationOver = false;
	
	public static int s_selectTeamFlag = 0;
	
	static boolean s_bNewScout = false;
	static boolean s_bNewCoach = false;
	static boolean s_bNewLegend = false;
	
	public static Hashtable s_menuIndexhash;
	public static int s_accept;
	public static boolean s_tryAgain;   
	public static boolean s_cpuTransferPlayer;		//是否从CPU转会

	public static boolean s_changeMenuState = false;
	
	public static byte[][] s_eventDataCache;
	public static Vector s_eventList;
	
	static byte[] s_curEvent;
	static int s_transferFee;
	static int s_transferType;
	static boolean s_nego;
	static int s_contractLength;
	static int s_wantedSal;
	
	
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
				ans_interestTeam0 = s_curEvent[1] & 0xFF;
				ans_interestTeam1 = s_curEvent[2]& 0xFF;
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
}
