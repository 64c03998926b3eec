public final class CTeam 
{	
	public static CTeam[]	s_teams;
	public static CTeam 	s_team0;
	public static CTeam 	s_team1;

	public boolean			m_leftSide;
	public CPlayer[] 		m_players	= new CPlayer[18];
	public CPlayer			m_GK;
	
	public int				m_ID;
	public int				m_type;						// 1 - 电脑控制
	private boolean 		m_needRefresh;

	public static int		s_matchState	= -1;
		
	public static int		s_kickTeamID;
	private static CTeam	s_kickTeam;
	protected static CPlayer s_kickPlayer;
	
	private static int		s_placementX;					
	private static int		s_placementY;				
	
	public static int		s_period;
	public static int 		s_ctrMatchState;
	public static int		s_placementScreenCursorX;
	public static int		s_placementScreenCursorY;
	public static int		s_savePenaltyDir;
		
	private static boolean 	s_allowPass;
	private static boolean 	s_allowLongPass;	
	public static boolean 	s_allowShoot;	
	public static boolean 	s_placementByCPU;
	public static boolean	s_isGKSavingPenalty;
	public static boolean	s_sideCelebration = false;
	public static CPlayer	s_sideCelePlayer = null;
	public static CPlayer	s_foulPlayer = null;
	public static boolean	s_specialCelebration;
	public static int 		s_shootoutRound;
	

	/**
	 * Records the new restart state and kicker, updates stats, and resets the per-state flags and
	 * counters; kickTeamID must index s_teams, and s_team0 and s_team1 must already be set.
	 */
	public static void setMatchState(int matchState, int kickTeamID, int placementX, int placementY)
	{					
		// The result is discarded, so this only advances the random sequence once per state
		// change.
		Device.random(0, 3);
		
		s_sideCelebration = false;
		s_specialCelebration = false;
		// Side celebration applies only when state 9 is entered, the match may end, s_aiMode is
		// not 3 and isWin() holds.
		if (matchState == 9 && Device.canEndMatch() && Device.s_aiMode != 3 && Device.isWin())
		{
			if ( Device.s_whichHalf == 5 )//shootout
			{
				// In a shootout, even rounds celebrate with the next penalty kicker of team 0 and
				// odd rounds with its goalkeeper.
				if (s_shootoutRound % 2 == 0){
					s_sideCelePlayer = s_team0.m_players[getNextPenaltyKickerID(0)];
				}
				else{
					s_sideCelePlayer = s_team0.m_GK;
				}
			}
			else
			{
				s_sideCelePlayer = CPlayer.s_focusPlayer;
			}
			s_sideCelebration = true;
		}

	
		if (matchState == 5)
		{
			Device.increaseValueOfStatItem(kickTeamID, 2);
		}

		else if (matchState == 7 || matchState == 6)
		{
			// Stat item 3 is not counted when the fouling player and the current kick player are
			// on the same team; if either is null it is always counted.
			if (s_foulPlayer == null || s_kickPlayer == null || 
					s_foulPlayer.m_myTeam.m_ID != s_kickPlayer.m_myTeam.m_ID)
			{
				Device.increaseValueOfStatItem(kickTeamID, 3);
			}
		}
	
				
		s_matchState 	= matchState;
		s_kickTeamID 	= kickTeamID;
		s_kickTeam 		= s_teams[kickTeamID];
		s_placementX	= placementX;
		s_placementY 	= placementY;
		
		if (matchState == 1)
		{
			if(Device.s_weather!=0)
			{
				Device.initSnow();
			}
			
			setAllPlayerStand();
			CPlayer.s_ballFastOwner = null;
		}
		
		if (matchState == 7 || matchState == 6)
		{
			// Free-kick and direct-kick spots are clamped to ±133888 by ±84736 so the restart
			// never starts off the pitch.
			s_placementX	= Device.limit(placementX, -133888, 133888);	
			s_placementY	= Device.limit(placementY, -84736,  84736);
			
			// 禁区任意球
			if (s_kickTeam.m_leftSide && placementX < -106496 || !s_kickTeam.m_leftSide && placementX > 106496)
				s_placementX = s_kickTeam.m_leftSide ? -106496 : 106496; 
		}
		
		if (matchState == 2)
			s_period 	= 4;
		else
			s_period 	= 0;
		
		s_ctrMatchState = 0;
		// State 8 forbids passing; states 1, 2, 3 and 8 forbid long passes.
		s_allowPass 	= (matchState != 8);
		s_allowLongPass = (matchState != 1 && matchState != 2 && 
				matchState != 3 && matchState != 8);
		// Shooting needs state 7 or 8, a ball owner, and that owner within shooting range.
		s_allowShoot 	= (matchState == 8 || matchState == 7) && CPlayer.s_ballOwner != null && CPlayer.s_ballOwner.calShootRange();
		if ( CPlayer.s_ballOwner != null && 
				 (matchState == 7 || matchState == 6) )
		{
			Device.setSpecialCamera(false, CPlayer.s_ballOwner, false);
		}
		s_team0.m_needRefresh = false;
		s_team1.m_needRefresh = false;
		
		// 摆放光标初始位置 (0,0)
		s_placementScreenCursorX = 0;
		s_placementScreenCursorY = 0;
		
		
		// 电脑摆放开关
		s_placementByCPU = (s_kickTeam.m_type == 1) && 
								(s_matchState == 5 || 
								 s_matchState == 3 || 
								 s_matchState == 6 || 
								 s_matchState == 7 || 
								 s_matchState == 4);
		
		s_isGKSavingPenalty = (s_matchState == 8);
		s_savePenaltyDir = 0;

		if (s_matchState <= 9 && Device.canEndMatch() && s_matchState == 9)
		{
			return;
		}
	}

	private static void setAllPlayerStand()
	{
		for (int i = 0; i < 11; i++)
		{
			// During state 1 the player in slot 0 of each team is not reset by stand(), but every
			// player's velocity is still zeroed.
			if (!(i == 0 && s_matchState == 1))
			{
				s_team0.m_players[i].stand(true);
				s_team1.m_players[i].stand(true);
			}

			s_team0.m_players[i].m_vX = 0;
			s_team0.m_players[i].m_vY = 0;
			s_team0.m_players[i].m_vZ = 0;
			
			s_team1.m_players[i].m_vX = 0;
			s_team1.m_players[i].m_vY = 0;
			s_team1.m_players[i].m_vZ = 0;
		}
	}

	
	private static int getPlayerInitalPosX(CPlayer player)
	{
		int formationGridX;
		if (s_kickTeamID == player.m_myTeam.m_ID)
			formationGridX = (player.m_formationGridX + 16) *4/5 - 16;
		else
			formationGridX = (player.m_formationGridX + 16) *2/3 - 16;

		// Players whose m_role is not 0 are kept at grid -11 or higher.
		if (player.m_role != 0 && formationGridX < -11) 
			formationGridX = -11;
	
		// The result is capped at -1, or at -3 for players with formation Y in -2..2.
		if (formationGridX > -3 && player.m_formationGridY > -3 && player.m_formationGridY < 3)
			formationGridX = -3;
		else if (formationGridX > -1) 
			formationGridX = -1;
			
		return player.m_myTeam.GridToPos(formationGridX);
	}
	
	public static void clearAll()
	{
		for (int i = 0; i < 2; i++)
		{
			for (int j = 0; j < 11; j++)
			{
				CPlayer p = s_teams[i].m_players[j];

				s_teams[i].m_haveNewOrder[j]	= false;
				
				p.m_coachSetTacState 	= -1;
				p.m_tacState 			= -1;	
				p.m_doHumanWallJump		= false;
	
				// X must be computed before Y because getPlayerInitalPosX reads s_kickTeamID,
				// which setMatchState has already updated.
				p.m_posX 				= getPlayerInitalPosX(p); 
				p.m_posY 				= s_teams[i].GridToPos(p.m_formationGridY); 
				p.m_posZ 				= 0; 
				p.m_currDir 			= (i == 0 ? 2 : 6);
			}
		}
		
		setAllPlayerStand();
		
		s_team0.initCommandList();
		s_team1.initCommandList();
		
		if (CPlayer.s_ballOwner != null) 
			CPlayer.s_ballOwner.loseBall();
		
		CPlayer.s_ballFastOwner = null; 		
		CPlayer.clearBallReceivers(true, null);
		
		s_team0.m_potentialPlayer = null;
		s_team1.m_potentialPlayer = null;			
		
		Actor.s_ball_heldbyplayer = false;
		
		s_team0.m_morale = 0;
		s_team1.m_morale = 0;
	}
		
	private static int getNextPlayerID(int teamID, int fromID, int toID, int step)
	{
		// Returns the first slot from fromID, moving by step, whose m_court is 0, or -1 if none.
		// toID is exclusive and must be reachable by step, or the loop overruns the array.
		for (int i = fromID; i != toID; i += step)
		{
			if (s_teams[teamID].m_players[i].m_court == 0)
				return i;
		}
		return -1;
	}
	
}
