public final class CPlayer extends Actor 
{
	public CTeam m_myTeam;		// 本方球队
	public CTeam m_opTeam;		// 对方球队
	
	// 球员属性
	public int m_Number;		// 球员号码
	public int m_speed;		// 无球时的移动速度
	public int m_speedWithBall;	// 带球时的移动速度
	public int m_speedMove;	// 慢速移动时的速度
	public int m_speedFast;	// 无球时的加速跑速度
	public int m_speedFastWithBall;	// 带球时的加速跑速度
	
	public int   m_reaction;		// 反应

	public byte m_starAbility				= 0;		// 明星能力标记位
	
	public int   m_court;			// 所处位置，0为场上
	public int   m_dirToBall;		// 到球的方向
	public int   m_disToBall;		// 到球的距离
	public boolean m_beShoved;		// 是否刚被挤
	public int   m_curAbilitySpd;	// 当前的速度
	public int   m_curAbilityTech;	// 当前的技术
	public int   m_pressType;// 压迫方式
	public int	 m_fatigue;	// 体力
	public boolean m_destReached;	// 移动目的地是否到达
	public boolean m_destChanged; // 移动目的地是否改变
	private int 	m_destRangeRadius;	// 判定到达目的地时与目的地的距离
	public long m_waitEndsTick;
	private long   m_inertiaEndsTick;	// 转身惯性结束的时刻
	
	public int   m_currState,	// 当前状态
					m_nextState;		// 出击目的状态
	public int   m_runTick;			// 跑了多少帧
	public int   m_currDir;	// 当前的方向
	protected int m_nextDir;		// 出击目的方向
	
	private int   m_param1, m_param2;	// 下一步走向的地方 x, y
	public int m_param3;		// 跑动方式
	
	public int	m_idea	= -1;				// 思路，0: 追铲
	public int	m_ideaParam1;				// idea 0: 准备追铲的对方球员号
	
	public int   m_preState, m_preDir;		// 刚刚出击的准备状态和方向

	public boolean m_isFastRun;
	public boolean    m_doHumanWallJump;	// 是否作为人墙起跳
	public long	m_protectTick;
	private int m_runningTick;
	private int[] m_turnFastDelay	= new int[6];	// 变向加速
	private long m_foolEndsTick;
	public long m_feintEndsTick	= 0;
	private int m_outBallParam1, m_outBallParam2, m_outBallParam3;
	
	protected static boolean s_GKPickingUpBall;		// 守门员正在拾球
	
	public boolean m_isFocus;			// 是否是当前控制球员
	public static int s_radar;
	public static int s_power;	// 力度
	
	private static int s_lastInputDir;
	
	public int m_dribbleState	= 0;	// 带球的快慢
	public boolean m_fastrun;		// 临时快跑标记


	boolean m_steponball;			// 踩球停球标记
	boolean m_protectBall;

	public boolean m_withBall;
	public static CPlayer s_ballOwner, s_ballLastOwner, s_ballFastOwner;
	public static int s_ctrWithBall, s_ctrWithoutBall;
	
	public int m_behavior;
	
	public static int s_vectorX, s_vectorY;
	
	public int m_tacState;
	
	public int m_coachSetTacState;
	
	public int m_markID;	// 盯防的球员号
	
	public static boolean[] s_oneTwoPressed = new boolean[2];
	
	public final void updatePlayerAI()
	{
		if (m_court != 0)
			return; 
		
		updatePlayerEffect();
	
		if ( this == s_menuPlayer )
		{			
			if ( CTeam.s_period == 2
					&& m_actionOver )
			{
				if ( m_behavior == 80 )
				{
					setBehavior( 7 );
					m_vY = m_vX = 0;
				}
				else if ( m_behavior == 7 )
				{
					if ( m_currDir == 2 )
						m_currDir = 6;
					else
						m_currDir = 2;
					setBehavior( 80 );
					parseVector_screen(768, m_currDir);
					m_vX = s_vectorX;
					m_vY = s_vectorY;
				}
			}
			else if ( CTeam.s_period == 12 
					&& m_actionIDNow == 244 )
			{
				if ( m_actionOver )
				{
					m_currDir = 4;
					parseVector_screen(768, m_currDir);
					m_vX = s_vectorX;
					m_vY = s_vectorY;
					setBehavior( 1 );
					s_coach.setAction( 4, true );
				}
			}
			return;
		}
		
		if(m_doHumanWallJump)
		{
			int dir = CPlayer.dirTo(s_football.m_posX - m_posX, s_football.m_posY - m_posY) ;
			// 转身面向球
			if(m_currDir != dir )
			{
				m_currDir = dir;
				m_nextDir  = m_currDir;
				doStand();
			} 		
			
			if( m_disToBall < ( 50 << 8 ) )
			{
				// 球够高时起跳
				if ( s_football.m_posZ > ( 10 << 8 ) )
				{
					setBehavior( 13 );
				}
				else
				{
					m_coachSetTacState = 0;
					m_myTeam.m_haveNewOrder[m_Number] = true;
				}
			}
			
			if ( m_behavior == 13 ) {
				if ( m_actionOver ) {
					m_coachSetTacState = 0;
					m_myTeam.m_haveNewOrder[m_Number] = true;
				}
			}
			return;
		}
		
		// 调整拿球计数
		if ( m_withBall )
			CPlayer.s_ctrWithBall++;
		else if ( s_ballLastOwner == this )
			CPlayer.s_ctrWithoutBall++;

		// 追铲
		if (m_idea == 0)
		{
			// A target number of 0 or any match state other than 0 cancels the idea, but this tick
			// still chases the player at m_ideaParam1.
			if( m_ideaParam1 == 0 ||
					CTeam.s_matchState != 0 )
				m_idea = -1;

			CPlayer fPlayer = m_opTeam.m_players[m_ideaParam1];
			int dis = Device.fastDistance(fPlayer.m_posX - m_posX, fPlayer.m_posY - m_posY);
			int fPlayerSpeed = Device.fastDistance(fPlayer.m_vX, fPlayer.m_vY);
			// Within 15<<8 of the target the runner heads for the computed tackle point; farther
			// out it aims ahead of the target by its speed plus 4<<8 along its facing.
			if (dis < (15 << 8))
			{
				m_myTeam.computeTacklePoint(m_Number, m_ideaParam1);
				runTo(CTeam.tacklePointX, CTeam.tacklePointY, false);
			}
			else
			{
				// 跑向对方球员前方
				parseVector(fPlayerSpeed + (4 << 8), fPlayer.m_currDir);
				runTo(fPlayer.m_posX + s_vectorX, fPlayer.m_posY + s_vectorY, true);
			}
		}
		
		// 带球快跑转身时按延迟表拖长帧
		if (m_isFastRun &&
				m_withBall &&
				  (m_actionIDNow >= 146 && m_actionIDNow <= 149))
		{
			// The delay table is indexed by the current frame; a negative entry on the next frame
			// ends the turn early, a positive entry holds the current frame one more tick by
			// stepping the frame back.
			if (m_frameIDNow < m_turnFastDelay.length - 1 && m_turnFastDelay[m_frameIDNow + 1] < 0)
			{
				m_actionOver = true;
			}
			else if (m_actionOver)
			{
				// Each positive entry is spent one tick at a time, so a frame with delay n is
				// shown n extra ticks before the action may finish.
				if (m_turnFastDelay[m_frameIDNow] > 0)
				{
					m_turnFastDelay[m_frameIDNow] --;
					m_frameIDNow --;
					m_actionOver = false;
				}
			}
			else if (m_frameIDNow > 0 && m_turnFastDelay[m_frameIDNow - 1] > 0)
			{
				m_turnFastDelay[m_frameIDNow - 1] --;
				m_frameIDNow --;
			}
		}
		
		switch (m_currState)
		{
			case 0:
			case 1:
				if (m_currState == 1)
				{	
					if ( s_ballOwner != null && s_ballOwner == this )
					{
						// With the ball the run counter grows three times as fast as without it.
						m_runTick += 3;						
					}
					else
					{
						m_runTick ++;
					}
				}
				
				// While a non-looping action is still playing, only turns may be cut short by a
				// pickup or trap; behaviours 29 and 30 keep the ball attached to the carrier.
				if (!m_actionOver && !m_actionCycle)
				{
					if (isTurnBehavior(m_behavior))
					{
						if (canPickup())
						{
							doPickup();
							return;
						}
						if (canTrap())
						{
							doTrap();
							return;
						}
						break;
					}
					if ((m_behavior != 29 && m_behavior != 30) || !m_withBall)
						break;
					Actor.setBallCarried(this);
					return;
				}
				
				if (!m_withBall && m_protectBall)	// 只保持一次
				{
					m_protectBall = false;
					m_protectTick = 0;
				}
				
				if (m_nextState == 7)
				{
					doSaveBall(false);
					return;
				}
				
				if (canTackle())
				{
					// dirWithDir compares the two facings; relativeDir below 3 gives a sliding
					// tackle its full chance, otherwise only a 1-in-10 roll allows it.
					int relativeDir = 4 - dirWithDir(m_currDir, s_ballOwner.m_currDir);
					// 当前控制的球员不自动铲球
					if (!m_isFocus
							&& (m_Number != 0 || !m_myTeam.isPointInMyFBZ(m_posX, m_posY) || Device.random(0, 9) >= 5)
							&& (relativeDir < 3 || Device.random(0, 9) < 1)
							&& Device.random(0, ((m_starAbility & 0x40) != 0) ? 12 : 20) < (5 + (m_pressType << 1)))
					{
						doSlideTackle();
						return;
					}
					
					// A standing tackle is tried only when this player is not behind the ball
					// owner; otherwise the state falls through untouched.
					if (!s_ballOwner.posBehindMe(m_posX, m_posY))
					{
						doTackle();
						return;
					}
					break;
				}
				
				// Only the low three bits of a direction are compared, so values differing above
				// bit 2 count as the same of the eight directions.
				if ((m_nextDir & 7) != (m_currDir & 7))
				{
					if (canPickup())
					{
						doPickup();
						return;
					}
					if (canTrap())
					{
						doTrap();
						return;
					}
					// The fast owner already facing the ball keeps its current action instead of
					// turning.
					if (s_ballFastOwner == this && m_currDir == m_dirToBall)
						break;
					doTurn();
					return;
				}
				
				switch (m_nextState)
				{
					case 0: 	doStand();					break;
					case 1: 	doRun();					break;
					case 2:		doOutBall(2, false);		break;
					case 3:		doOutBall(3, false); 		break;
					case 4: 	doOutBall(4, false);		break;
					case 5:		doTackle();					break;
					case 6:		doSlideTackle();			break;
					case 8:		doStandWithBall();			break;
					case 11:	doEmotion();				break;
					case 13:	doFeint();					break;
					default:								break;
				}
				
				if (canPickup())
				{
					doPickup();
					return;
				}
				if (canTrap())
				{
					doTrap();
					return;
				}
				break;
			case 2:
			case 3:
			case 4:
					if (m_actionOver)
					{
						if (m_behavior == 47 || m_behavior == 36)
						{
							doGetUp();
							return;
						}
						
						// 超出纵向边界时跑回边界
						if (m_posY > (84 << 10))
						{
							doStand();
							runTo(m_posX, (84 << 10), false);
							return;
						}
						else if (m_posY < -(84 << 10))
						{
							doStand();
							runTo(m_posX, -(84 << 10), false);
							return;
						}
						else
							doFool(m_reaction >> 1);
					}	
					else if (m_withBall)
					{
						sendBallOutAtKeyFrame();
					}
					else if (m_behavior == 15 || m_behavior == 36)
					{
						// Braking starts from frame 2 for behaviour 15 and frame 3 for behaviour
						// 36; while still moving the special motion is continued and nothing else
						// runs this tick.
						if ( m_frameIDNow >= ((m_behavior == 15) ? 2 : 3 ) )
							updateSpeed();
						if (m_vX != 0 || m_vY != 0)
						{
							persistSpecialDirect();
							return;
						}
					}
					else if (m_currState == 2)
					{
						// 二过一
						if ( s_oneTwoPressed[m_myTeam.m_ID] )
						{
							// The one-two request is consumed per team even when the goalkeeper
							// receives it, so it fires at most once.
							s_oneTwoPressed[m_myTeam.m_ID] = false;
							
							if ( m_Number != 0 )
								setOneTwoPlayer();
						}
					}
				break;		
			case 5:
				if (m_actionOver)
				{
					goodTackleOrGoodDribble();			
					if (s_ballOwner != null)
						doFool(m_reaction + 2);
					else
						doStand();
				}
				else if (m_frameIDNow < 4)
				{
					persistTackle();
				}
				break;
			case 6:
				if (m_actionOver)
				{
					goodTackleOrGoodDribble();			
					if (s_ballOwner != null)
						doFool(m_reaction + 2 - m_pressType);
					else
						doStand();
				}
				else if (m_frameIDNow < 3)
				{
					persistSlideTackle();
				}
				break;	
			case 7:
				gkSaveBall();
				break;
			case 8:
				if (!m_withBall)
					stand(false);
				
				if (m_actionOver)
				{
					if (m_behavior == 104 || m_behavior == 103)
					{
						// Pickup behaviours 103 and 104 end with the ball held by the keeper and
						// the shared picking-up flag cleared.
						Actor.s_ball_heldbygk = true;
						s_GKPickingUpBall = false;
						setBehavior(107);
					}
					else if (m_behavior == 107)
					{
						doStandWithBall();
					}
					else
					{
						// Holding the ball outside its own area with behaviour 108 counts as a
						// foul only in AI mode 0 during normal play.
						if (Device.s_aiMode == 0 &&
								m_behavior == 108 && 
									CTeam.s_matchState == 0 &&
										!m_myTeam.isPointInMyFBZ( m_posX , m_posY ) )
							doFoul(0);
						else if (m_nextState == 3)
						{
							// The kick parameters are copied before doKickOutBall so later writes
							// to m_param1..3 do not change the kick.
							m_outBallParam1 = m_param1;
							m_outBallParam2 = m_param2;
							m_outBallParam3 = m_param3;
							doKickOutBall();
						}
					}
				}
				break;
			case 9:
				if (m_actionOver)
				{
					m_vY = m_vX = 0;
					if (m_behavior == 17)
					{
						doGetUp();
					}
					else if (m_foolEndsTick <= Device.s_tickCounter)
					{
						if (m_nextState == 5)
							doTackle();
						else
							doStand();
					}
					else
						setBehavior(0);
				}
				else
					updateSpeed();
				break;
			
			case 10:
				if (m_behavior >= 2 && m_behavior <= 7)
				{
					if (canPickup())
						doPickup();
					else if (canTrap())
						doTrap();
					
					if ( ! m_actionOver )
					{
						// 动作未完前延长惯性时间
						m_inertiaEndsTick += 1;
					}
					else
					{
						setBehavior(1);
					}
				}
				else if (Device.s_tickCounter <= m_inertiaEndsTick)
					doTurnInertia();
				else
					m_currState = 1;
				break;
				
			case 11:
				if (m_actionCycle)
				{
					if (m_actionOver)
					{
						if (m_currDir != m_nextDir)
							doTurn();
						else
						{
							switch (m_nextState)
							{
								case 0:		doStand();break;
								case 1: 	doRun();	break;
								case 11:	doEmotion();break;
								default:	break;
							}
						}
						break;
					}
				}
				else
					updateSpeed();
				
				if (m_actionOver)
				{
					if (m_behavior == 36)
					{
						doGetUp();
					}
					else
						doStand();
				}
				break;	
			
			case 12:
				if (m_actionOver && m_foolEndsTick <= Device.s_tickCounter)
				{
					doStand();
					return;
				}
				break;
			
			case 13:
				if (m_actionOver || m_actionCycle)
				{
					if (m_nextState == 13)
					{
						doFeint();
						return;
					}
					
					// 假动作后转向快跑
					if (m_param3 == 3)
					{
						m_fastrun = true;
						m_dribbleState = 1;
						// The stored feint direction is added as an offset and wrapped to 0..7,
						// e.g. facing 6 with offset 3 gives 1.
						m_currDir = ((m_currDir + m_preDir) &7);
						m_nextDir = m_currDir;
						m_preDir = -1;
					}
					// 踩球停留
					else if (m_param3 == 2)
					{
						if (m_feintEndsTick > Device.s_tickCounter)
							return;
						else
						{
							m_preDir = -1;	
							m_feintEndsTick = 0;
						}
					}
					// 个人技术上的假动作
					else if (m_param3 == 1)
					{
						// While the controlled player holds radar 6, or before the feint end tick,
						// the feint keeps playing.
						if ((m_isFocus && s_radar == 6) || m_feintEndsTick > Device.s_tickCounter  )
						{
							return;
						}
						else
						{
							m_feintEndsTick = 0;
							m_myTeam.m_feintStyle = -1;
						}
					}
					else
						m_preDir = -1;
					
					// 球重新由球员带着
					Actor.s_ball_heldbyplayer = false;
					Actor.setBallCarried(this);
					
					m_destReached = true;
					if (m_param3 == 3)					
					{
						parseVector_screen(m_speedWithBall, m_currDir & 7);
						s_football.m_posX += s_vectorX;
						s_football.m_posY += s_vectorY;
					}	
					
					if (m_param3 == 2)
					{
						m_currState = 0;
						m_nextState = 0;
						m_steponball = true;
						doStand();
						return;
					}
					
					// Sets the last input direction only if unset (-1), except a fast-run feint,
					// which always overwrites it below.
					if (s_lastInputDir == -1)
						s_lastInputDir = m_currDir;

					if (m_preState != -1)
						m_dribbleState = 1;

					if (m_param3 == 3)
					{
						s_lastInputDir = m_currDir;
						Actor.s_carriedNear = true;
					}
					
					// After a feint the run mode becomes 7 (fast) or 3 (normal dribble).
					m_param3 = m_fastrun ? 7 : 3;	
					
					doRun();
				}
				break;
			default: break;
		}
	}

	private void updateSpeed() {
		if (m_vX != 0) {
			// Acceleration never flips the sign of a velocity component; a step that would cross
			// zero stops that axis instead.
			if ((m_vX > 0 && (m_vX + m_aX) < 0) || (m_vX < 0 && (m_vX + m_aX) > 0))
				m_vX = 0;
			else
				m_vX += m_aX;
		}

		if (m_vY != 0) {
			if ((m_vY > 0 && (m_vY + m_aY) < 0) || (m_vY < 0 && (m_vY + m_aY) > 0))
				m_vY = 0;
			else
				m_vY += m_aY;
		}
	}

	public final void doStand()
	{		
		m_vX = m_vY = 0;
		m_currState = 0;
		m_nextState = 0;
		
		m_nextDir = m_currDir;
		
		if (m_steponball)
		{
			m_steponball = false;
			setBehavior(40);
		}
		else if (m_protectBall)
		{
			// The ball-protect pose (91) lasts until m_waitEndsTick, then the player drops to the
			// plain stand.
			if (Device.s_tickCounter > m_waitEndsTick)
			{
				setBehavior(0);
				m_protectBall = false;
			}
			else
				setBehavior(91);
		}
		else
			setBehavior(0);
		
		if (m_withBall)
			Actor.setBallCarried(this);
	}

	private void doRun() {
		if (m_fastrun && m_param3 == 0)
			m_runningTick ++;
		
		// 跑向目的点的跑动方式先检查是否到达
		if ( m_param3 == 0 || m_param3 == 1 || m_param3 == 2 || m_param3 == 8 )
		{
			if ( m_currState != 1 )// 刚进入跑动
			{
				// The arrival radius starts at 512 on entering a run; afterwards it is set from
				// the run speed.
				m_destRangeRadius = 512;
			}
			
			if ( Device.fastDistance(m_param1 - m_posX, m_param2 - m_posY) <= m_destRangeRadius)
			{
				// 到达目的地, 吸到点上
				m_destReached = true;
				m_posX = m_param1;
				m_posY = m_param2;
			}
			else
			{
				// 下一步离目的点更远则认为已到达
				m_destReached = 
					Math.abs(m_param1 - (m_posX + m_vX)) + Math.abs(m_param2 - ( m_posY + m_vY)) > 
					Math.abs(m_param1 - m_posX) + Math.abs(m_param2 - m_posY);		
			}			
			
			if ( m_destReached )
			{
				m_runningTick = 0;
				
				// Only the fast owner continues running after arrival; marking states 8 and 7
				// re-check the mark point and chase it if it moved farther than the radius.
				if ( this != s_ballFastOwner )
				{
					if ( m_tacState == 8
							||
							( m_tacState == 7 && s_ballOwner != null )
						)
					{
						if ( m_tacState == 8 )
							m_myTeam.getMarkPos(m_markID, 2);
						else
							m_myTeam.getMarkPos(s_ballOwner.m_Number, 2);
						
						// 盯防点已移动则继续跑过去
						if ( Device.fastDistance(
								m_param1 - CTeam.s_markX, 
								m_param2 - CTeam.s_markY)
								> m_destRangeRadius )
						{
							runTo(CTeam.s_markX, CTeam.s_markY, true);
						}
						else
						{
							doStand();
						}
					}
					else
						doStand();
					
					return;
				}
				
				// 带球状态清除
				m_param3 = 0;
				m_dribbleState = 0;
				m_fastrun = false;	
			}
		}
			
		int speedNow = -1;

		switch ( m_param3 )
		{
			case 0:
				if ( m_destChanged && false == m_beShoved )
				{
					speedNow = m_withBall ? m_speedWithBall : m_speed;
					if ( speedNow == m_speedWithBall )
						m_dribbleState = ( m_curAbilityTech == 5 && m_curAbilitySpd == 5 ) ? 1 : 0;	
					parseVector(speedNow, m_param1 - m_posX, m_param2 - m_posY);
					m_destChanged = false;
				}
				if (m_fastrun)
				{
					// After more than 3 ticks of fast running toward a point, mode 0 switches to
					// mode 8 and forces a new velocity.
					if ( m_runningTick > 3)
					{
						m_runningTick = 0;
						m_param3 = 8;
						m_dribbleState = 1;
						m_destChanged = true;
					}
				}
				
				setBehavior(1);
				break;
				
			case 1: 
			case 2:
				if ( m_withBall )
				{
					doStand();
					m_nextDir = m_currDir;
					return;
				}
				else
				{
					if (m_destChanged && false == m_beShoved)
					{						
						// Outfield players and a keeper in tactic state 17 use the slow move
						// speed; otherwise the keeper walks at normal speed.
						if (m_Number != 0 || m_tacState == 17)
							speedNow = m_speedMove;						
						else
							speedNow = m_speed;						
						
						parseVector(speedNow, m_param1 - m_posX, m_param2 - m_posY);
						m_destChanged = false;
					}
				}
				
				if (m_param3 == 2)
					setBehavior(24);
				else
					setBehavior(23);
				break;
			
			case 3:
				int gkDir = 0;
				if ( s_ballOwner != null )
				{
					m_myTeam.getMarkPos(s_ballOwner.m_Number, 1);
					gkDir =
						dirTo(CTeam.s_markX - m_posX, CTeam.s_markY - m_posY);
				}
				if (m_withBall)
					speedNow = m_speedWithBall;
				else
					speedNow = m_speed;

				if ( s_ballOwner == null && m_currDir == m_dirToBall )
					parseVector(speedNow, s_football.m_posX - m_posX, s_football.m_posY - m_posY);
				else
				{
					// 方向与盯防点相差不大时朝盯防点跑
					if ( (m_isFocus && CTeam.s_placementByCPU) || 
							s_ballOwner == null || 
							s_ballOwner.m_myTeam.m_ID == m_myTeam.m_ID 
							||
							Math.abs( CPlayer.dirDifference(m_currDir, gkDir) ) > 1
						)
						parseVector(speedNow, m_currDir);
					else
					{
						parseVector(speedNow, CTeam.s_markX - m_posX, CTeam.s_markY - m_posY);
						m_currDir = gkDir;
					}
				}
				
				if ( this == s_ballFastOwner && 
						this == s_ballLastOwner && 
						false == m_withBall
					)
				{
					setBehavior( m_behavior );
				}
				else
				{
					if ( s_radar == 4 && s_power > 3 )
						speedNow >>= 1;
					
					setBehavior( 1 );
				}
				break;	
			
			case 4: 
			case 5:
				if ( m_withBall )
				{
					doStand();
					m_nextDir = m_currDir;
					return;
				}
				speedNow = m_speedMove;				
				parseVector(speedNow, m_param1);
				if (m_param3 == 5)
					setBehavior(24);
				else
					setBehavior(23);
				break;
			
			case 7:
				// A fatigue above 100 falls back to the normal speeds instead of the sprint
				// speeds.
				if (s_ballFastOwner != this && (!m_withBall))
					speedNow = m_fatigue > 100 ? m_speed : m_speedFast;
				else
					speedNow = m_fatigue > 100 ? m_speedWithBall : m_speedFastWithBall;				
				{
					if ( (s_ballFastOwner != this &&
							m_currDir != m_dirToBall ) )
					{
						
						parseVector(speedNow, m_currDir);
					}
					else
					{
						if (m_dirToBall != m_currDir)
						{
							// In match state 9 a sprint whose ball direction is exactly opposite
							// (difference 4) loses the ball instead of turning.
							if ( CTeam.s_matchState == 9  &&
									Math.abs(m_dirToBall - m_currDir) == 4 )
							{
								loseBall();
								doStand();
								return;
							}
							else
							{
								m_nextDir = m_dirToBall;
								doTurn();
							}
							m_dribbleState = 0;
							m_fastrun	= false;
							return;
						}
						else
						{
							if (m_withBall)
								parseVector(speedNow, m_currDir);
							else
								parseVector(speedNow, s_football.m_posX - m_posX, s_football.m_posY - m_posY);
						}
					}
				} 				
				setBehavior(32);
				break;
				
			case 8:
				if ( m_destChanged &&
						false == m_beShoved
					)
				{
					if (s_ballFastOwner != this && !m_withBall)
						speedNow = m_fatigue > 100 ? m_speed : m_speedFast;
					else
						speedNow = m_fatigue > 100 ? m_speedWithBall : m_speedFastWithBall;	

					parseVector(speedNow, m_param1 - m_posX, m_param2 - m_posY);
					m_destChanged = false;
				}	
				setBehavior(32);
				break;
				
			default:
				break;
		}
		
		if (speedNow != -1)
		{
			// The arrival radius is half the speed plus 256, e.g. speed 1024 gives 768, then
			// scaled with the velocity.
			m_destRangeRadius = (speedNow >> 1) + 256;
			
			m_vX = s_vectorX;
			m_vY = s_vectorY;
			int vDis = 0;
			
			// 按屏幕距离换算速度
			if ( ( vDis = Device.screenDistance(m_vX, m_vY) ) != 0 )
			{
				// Velocity is rescaled so its screen length equals speed*480/256, e.g. speed 512
				// gives 960; the arrival radius is scaled the same way. A zero screen length is
				// skipped to avoid dividing by zero.
				int vVal = (speedNow * 480) >> 8;
				
				m_vX =  (m_vX * vVal) / vDis;
				m_vY =  (m_vY * vVal) / vDis;
				
				m_destRangeRadius = (m_destRangeRadius * vVal) / vDis;
			}
		}

		if ( CTeam.s_matchState != 0 )
		{
			// Outside normal play, running modes 0, 3, 7 and 8 turn the facing to match the
			// velocity and restart the behaviour for the new direction.
			if (m_currDir != dirTo(m_vX, m_vY) &&
					(m_vX != 0 || m_vY != 0) &&
						( 	m_param3 == 0 || 
							m_param3 == 3 || 
							m_param3 == 8 ||
							m_param3 == 7
						))
			{
				m_currDir = dirTo(m_vX, m_vY);
				setBehavior(m_behavior);
			}
		}
		
		m_currState = 1;
		m_nextState = 1;
		
		if (m_withBall)
		{
			// m_currState was just set to 1, so this branch depends only on the dribble state.
			if (m_currState == 1 && m_dribbleState == 1)
			{
				doFastDribble();	
				return;
			}
			
			Actor.setBallCarried(this);
		}
	}
}
