public final class CState extends Device
{
	public static boolean s_isSkipToMatch = false;
    public static short[] s_cloundPos;
    public static short[] CLOUND_POSION;
	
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
}
