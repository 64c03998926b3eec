public final class CTeam
{
	public static CTeam[]	s_teams;

	public CTeam			m_opTeam;
	public static int		s_leftTeamID;

	public boolean			m_leftSide;

	public int				m_goals;

	public CPlayer[]		m_players		= new CPlayer[ 18 ];
	public int				m_ID;
	public int				m_type;
	public int				m_state			= -1;

	public int				m_rcvGoAndKickX				= 0;
	public int				m_rcvGoAndKickY				= 0;
	public int				m_rcvBallGoAndKickX			= 0;		// 球的跑位点
	public int				m_rcvBallGoAndKickY			= 0;
	public int				m_rcvFitFrameOff				= -1;
	public int				m_rcvAddedKeyFrame			= 0;		// 跑到接应点所需帧数的附加帧
	public boolean			m_rcvUseNewPointingSystem	= false;
	public static int		s_rcvUseNewPointingSystemTeamID;	// 用新指点系统的队伍

	private static final int[]	DIR_TRANSFORM	= { -1, -1, 0, 1, 1, 1, 0, -1, -1, -1 };		// 8方向的格子偏移表
	public static int						s_markX;
	public static int						s_markY;
	public boolean[]		m_haveNewOrder	= new boolean[ 11 ];
	public int				m_pressTime		= 0;
	public static int[][]	s_standbyPoints	= new int[ 5 ][ 4 ];	// [][0]=动作类型, [][2],[][3]=目标点
	public int				m_feintStyle;
	private int				m_dribbleScore	= 5;
	private int				m_offsideGridX;
	protected int[]			m_commandList	= new int[ 176 ];
	private int[]			m_commandIndex	= new int[ 11 ];
	public static int		s_matchState	= -1;
	public static int		s_period;
	public int				m_emotionMode	= 0;
	public int				m_emotionRun	= 0;
	public int				m_emotionCount;
	public int				m_emotionFacePointX;
	public int				m_emotionFacePointY;
	public static boolean	s_specialCelebration;
	public int				m_specialDirectType;

	private void takeCoachOrder()
	{
		CPlayer destObj = null;
		if( CPlayer.s_ballOwner != null )
		{
			destObj = CPlayer.s_ballOwner;
		}
		else if( CPlayer.s_ballFastOwner != null )
		{
			destObj = CPlayer.s_ballFastOwner;
		}

		CPlayer m;
		// Only the first 11 of the 18 player slots are driven here. Index 0 is handled last, and
		// it alone gets the goalkeeper branches.
		for( int i = 10; i >= 0; i-- )
		{
			m = m_players[ i ];
			// 某些队员已经出局
			if( m.m_court != 0 )
			{
				continue;
			}

			// This branch covers kick-off and a ball held by a keeper. It skips index 0 and the
			// player currently flagged for substitution in this team. Those players keep their own
			// handling in the else branch.
			if( i != 0 && ( Actor.s_ball_heldbygk || s_matchState == 4 ) && Device.s_whichHalf != 5
					&& ( m_ID != Device.s_changeSubTeamId || m.m_Number != Device.s_changeSubs[ Device.s_changeSubTeamId ][ Device.s_changeSubTeamId ] ) )
			{
				// 开球和门将有球时，所有球员回到默认站位
				if( m_haveNewOrder[ i ] )
				{
					deleteAllCommand( i );
					m_haveNewOrder[ i ] = false;
				}

				// The return to the default position is queued only when the player has no
				// commands left, so a half-finished return is not restarted every frame.
				if( m_commandIndex[ i ] == 0 )
				{
					m.m_destX = GridToPosRandom( m.m_defaultGridX );
					m.m_destY = GridToPosRandom( m.m_defaultGridY );
					m.m_tacState = m.m_coachSetTacState;
					addCommand( i, 1, m.m_destX, m.m_destY, 1 );
					addCommand( i, 6, -1, -1, m.m_dirToBall );
					addCommand( i, 12, -1, -1, Device.random( 0, 5 ) );
				}
			}
			else
			{
				// A one-two runner is left alone while team state is 1 and commands remain. It is
				// released once its queue empties or the team state changes.
				if( CPlayer.s_oneTwoPlayer[ m_ID ] != null && CPlayer.s_oneTwoPlayer[ m_ID ] == m && !m.m_isBallReceiver )
				{
					if( m_state == 1 )
					{
						if( m.m_startToRunFor12 )
						{
							// 让他快速跑动
							deleteAllCommand( i );
							addCommand( i, 1, GridToPosRandom( 16 ), m.m_posY, 1 );
							m.m_startToRunFor12 = false;
							m.m_tacState = 4;
							continue;
						}
						else if( m_commandIndex[ i ] == 0 )
						{
							CPlayer.s_oneTwoPlayer[ m_ID ] = null;
						}
						else
						{
							continue;
						}
					}
					else
					{
						// 战术改变了，也会撤销
						CPlayer.s_oneTwoPlayer[ m_ID ] = null;
					}
				}

				boolean haveNew = false;
				// The keeper takes a new order at once only during state 0 or outside period 0.
				// Otherwise it falls through to the generic rules below.
				if( i == 0 && m_haveNewOrder[ i ] && ( s_matchState == 0 || s_period != 0 ) )
				{
					haveNew = true;
					m.m_tacState = m.m_coachSetTacState;
					m_haveNewOrder[ i ] = false;
				}
				else
				{
					// These coach states, or any match state other than 0, take effect
					// immediately. Other states wait for canDoNewOrderNow.
					if( m.m_coachSetTacState == 5 || m.m_coachSetTacState == 1 || m.m_coachSetTacState == 3
							|| m.m_coachSetTacState == 2 || m.m_coachSetTacState == 4 || m.m_coachSetTacState == 7
							|| m.m_coachSetTacState == 8 || s_matchState != 0 ) // 立即改变战术
					{
						m.m_tacState = m.m_coachSetTacState;
						if( m_haveNewOrder[ i ] )
						{
							haveNew = true;
							if( m.m_coachSetTacState != 1 )
							{
								m.m_destGridX = m.m_coachSetDestGridX;
								m.m_destGridY = m.m_coachSetDestGridY;
								if( !s_specialCelebration )
								{
									m.m_destX = GridToPosRandom( m.m_destGridX );
									m.m_destY = GridToPosRandom( m.m_destGridY );
								}
							}

							if( m.m_coachSetTacState == 8 )
							{
								m.m_markID = m.m_coachSetMarkID;
							}
						}
					}
					else if( m_haveNewOrder[ i ] )
					{
						// A player still running one of the immediate-type states has its queue
						// cleared before switching, so leftover commands from the old state do not
						// run.
						if( m.m_tacState == 5 || m.m_tacState == 1 || m.m_tacState == 7
								|| m.m_tacState == 8 || m.m_tacState == -1 || m.m_tacState == 3
								|| m.m_tacState == 2 || m.m_tacState == 4 )
						{
							deleteAllCommand( i );
							m.m_tacState = m.m_coachSetTacState;
						}

						if( canDoNewOrderNow( i ) )
						{
							haveNew = true;
							m.m_tacState = m.m_coachSetTacState;

							m.m_destGridX = m.m_coachSetDestGridX;
							m.m_destGridY = m.m_coachSetDestGridY;
							m.m_destX = GridToPosRandom( m.m_destGridX );
							m.m_destY = GridToPosRandom( m.m_destGridY );
						}
					}
				}

				if( haveNew )
				{
					m_haveNewOrder[ i ] = false;
				}

				// Targets are clamped to ±135168 in x and ±86016 in y. Every command queued below
				// therefore aims inside those limits.
				m.m_destX = Device.limit( m.m_destX, -135168, 135168 );
				m.m_destY = Device.limit( m.m_destY, -86016, 86016 );
				// 守门员
				if( i == 0 && ( s_matchState == 0 || s_period != 0 && s_period != 12 ) )
				{
					gkTakeCoachOrder( m, m.m_disToBall );
				}
				else
				{
					switch( m.m_tacState )
					{
						case 0:
						case 2:
						case 3:
						case 4:
						case 10:
							{
								if( s_matchState == 8 )
								{
									deleteAllCommand( i );
									break;
								}

								if( m_state == -1 && s_matchState != 3 && tryToDefend( i ) )
								{
									break;
								}

								if( haveNew )
								{
									deleteAllCommand( i );
									addCommand( i, 1, m.m_destX, m.m_destY, -1 );
									addCommand( i, 6, -1, -1, -1 );
								}
								else if( m_commandIndex[ i ] == 0 )
								{
									if( destObj != null )
									{
										if( m_state == 1 )
										{
											// 越位线之后，退回越位线前一格
											if( PosToGrid( m.m_posX ) > m_offsideGridX && ( Device.s_tickCounter & 0x7 ) == 0 )
											{
												if( isInPlayfield( m_offsideGridX - 1, PosToGrid( m.m_posY ) ) )
												{
													addCommand( i, 1, GridToPosRandom( m_offsideGridX - 1 ), GridToPosRandom( PosToGrid( m.m_posY ) ), -1 );
													addCommand( i, 6, -1, -1, -1 );
												}
												break;
											}

											// 离持球者太近时向其侧面让开一格
											if( m.m_disToBall <= 16384 && ( Device.s_tickCounter & 0x7 ) == 0 )
											{
												boolean clockwise = destObj.posClockwiseOfMe( m.m_posX, m.m_posY, destObj.m_currDir );
												// Addition binds tighter than &, so the turn of +2
												// or -2 is applied first and the result wrapped into
												// 0..7. For example, 1 - 2 = -1, and -1 & 7 = 7.
												int sideDir = convertDir( destObj.m_currDir ) + ( clockwise ? 2 : -2 ) & 7;
												// DIR_TRANSFORM is read at sideDir + 2 for the x
												// step and at sideDir for the y step. That is why
												// the table carries two extra entries: indices stay
												// within 0..9. For sideDir 7, x uses index 9 (-1)
												// and y uses index 7 (-1).
												if( isInPlayfield( PosToGrid( m.m_posX ) + DIR_TRANSFORM[ sideDir + 2 ], PosToGrid( m.m_posY ) + DIR_TRANSFORM[ sideDir + 0 ] ) )
												{
													addCommand( i, 1, GridToPosRandom( PosToGrid( m.m_posX ) + DIR_TRANSFORM[ sideDir + 2 ] ), GridToPosRandom( PosToGrid( m.m_posY )
															+ DIR_TRANSFORM[ sideDir + 0 ] ), -1 );
													addCommand( i, 6, -1, -1, -1 );
												}
											}
										}
									}
									else
									{
										addCommand( i, 6, -1, -1, -1 );
									}
								}
							}
							break;

						case 1:
							{
								if( m_type == 0 )
									break;

								if( !m_rcvUseNewPointingSystem && ( m.ballOverMeIn( 4 ) || m.canTrap() ) )
								{
									if( m_commandIndex[ i ] != 0 )
										break;

									// The dribble score is reset to 5 or 6 depending on the ball
									// state, before decide reads it.
									if( Actor.s_ball_state == 1 || Actor.s_ball_state == 10 )
										m_dribbleScore = 5;
									else
										m_dribbleScore = 6;

									int celeScore = decide( m );
									int dist = Device.fastDistance( s_standbyPoints[ celeScore ][ 2 ] - m.m_posX, s_standbyPoints[ celeScore ][ 3 ] - m.m_posY );

									deleteAllCommand( i );
									int decide = 0; // 0：自动处理，1：跑过去踢，2：指定目标踢
									if( s_standbyPoints[ celeScore ][ 0 ] != 1 )
									{
										// rnd of 0..4 (half the cases) lets the player act
										// automatically. 5..7 runs to the target only if the
										// player is not already facing it. 8..9 kicks straight at
										// the target. Forcing rnd to 9 guarantees the direct kick
										// when the ball state is 1 or 10 and the last owner was
										// not number 0.
										int rnd = Device.random( 0, 9 );
										if( ( Actor.s_ball_state == 1 || Actor.s_ball_state == 10 )
												&& ( CPlayer.s_ballLastOwner != null && CPlayer.s_ballLastOwner.m_Number != 0 ) )
										{
											rnd = 9;
										}

										if( rnd <= 4 )
										{
											decide = 0;
										}
										else if( rnd <= 7 )
										{
											if( CPlayer.dirTo( s_standbyPoints[ celeScore ][ 2 ] - m.m_posX, s_standbyPoints[ celeScore ][ 3 ] - m.m_posY ) != m.m_currDir )
												decide = 1;
											else
												decide = 0;
										}
										else
										{
											decide = 2;
											// With a direct kick chosen, action 5, or actions 4, 3
											// or 10000 more than 65536 away, are turned back into
											// run-then-kick.
											if( s_standbyPoints[ celeScore ][ 0 ] == 5 || ( s_standbyPoints[ celeScore ][ 0 ] == 4 || s_standbyPoints[ celeScore ][ 0 ] == 3 || s_standbyPoints[ celeScore ][ 0 ] == 10000 )
													&& dist > 65536 )
												decide = 1;
										}
									}

									if( decide == 1 )
									{
										// For action 10000 the run target is the far end line at x
										// = ±135168 on the attacking side, not the stored point.
										if( s_standbyPoints[ celeScore ][ 0 ] == 10000 )
											addCommand( i, 9, m_leftSide ? 135168 : -135168, 0, -1 );
										else
											addCommand( i, 9, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
									}
									if( decide != 2 )
										addCommand( i, 13, -1, -1, -1 );

									switch( s_standbyPoints[ celeScore ][ 0 ] )
									{
										case 1:
											// Action 1 discards whatever the earlier steps queued,
											// including the kick command added at line 313.
											deleteAllCommand( i );
											break;
										case 3:
											if( decide != 2 )
												addCommand( i, 3, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
											else
											{
												addCommand( i, 10, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
												addCommand( i, 13, -1, -1, -1 );
											}
											break;
										case 4:
											if( decide != 2 )
												addCommand( i, 2, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
											else
											{
												addCommand( i, 10, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
												addCommand( i, 13, -1, -1, -1 );
											}
											break;
										case 5:
											addCommand( i, 1, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
											break;
										case 10000:
											if( decide != 2 )
												addCommand( i, 4, -1, -1, Device.random( 0, 13312 ) );
											else
											{
												addCommand( i, 11, -1, -1, -1 );
												addCommand( i, 13, -1, -1, -1 );
											}
											break;
										default:
											break;
									}
								}
								else if( haveNew )
								{
									deleteAllCommand( i );

									if( !m_rcvUseNewPointingSystem )
									{
										if( m_state == -1 && m.m_isBallReceiver && CPlayer.s_ballFastOwner == null && CPlayer.s_ballLastOwner != null
												&& ( m.m_starAbility & ( 1 << 5 ) ) == 0
												&& ( Actor.s_ball_state == 0 || CPlayer.s_ballLastOwner.m_Number == 0 ) )
										{
											// The reaction delay is halved by the shift. It
											// applies only to a waiting receiver without the star
											// ability bit 5.
											addCommand( i, 12, -1, -1, m.m_reaction >> 1 );
										}

										addCommand( i, 1, m.m_destX, m.m_destY, -1 );
									}
									else
									{
										// 转向球的跑位点
										int newDir = CPlayer.dirTo( m_rcvBallGoAndKickX - m.m_posX, m_rcvBallGoAndKickY - m.m_posY );
										// 目标和当前方向一致时，不用加命令
										if( CPlayer.dirDifference( m.m_currDir, newDir ) != 0 )
											addCommand( i, 6, -1, -1, newDir );
									}
								}
								else if( m_rcvUseNewPointingSystem && m_commandIndex[ i ] == 0 )
								{
									int dest = -1;
									// The normal speed is tried first. Only if that is too slow is
									// m_speedFast used, with dest set to 0 for the run command.
									int runFrames = CPlayer.getRunFrames( m.m_speed, m.m_posX, m.m_posY, m_rcvGoAndKickX, m_rcvGoAndKickY ) + m_rcvAddedKeyFrame;
									if( runFrames > m_rcvFitFrameOff )
									{
										runFrames = CPlayer.getRunFrames( m.m_speedFast, m.m_posX, m.m_posY, m_rcvGoAndKickX, m_rcvGoAndKickY ) + m_rcvAddedKeyFrame;
										dest = 0;
									}

									// A run that fits in fewer frames than remain waits one frame
									// and is re-evaluated on the next call. An exact match runs to
									// the receive point. A longer run drops the new pointing
									// system and chases the ball's landing point instead.
									if( runFrames < m_rcvFitFrameOff )
									{
										// 时间还有富余，先等一帧
										m_rcvFitFrameOff--;
										// Writing -1 into player i's first command slot and
										// setting the count to 1 queues a single placeholder
										// command. The receiver idles this frame while
										// m_rcvFitFrameOff counts down toward the run time. Each
										// player owns 16 slots starting at i << 4, which is why
										// m_commandList holds 11 * 16 = 176 entries.
										m_commandList[ ( i << 4 ) ] = -1;
										m_commandIndex[ i ] = 1;
									}
									else
									{
										deleteAllCommand( i );

										if( runFrames == m_rcvFitFrameOff )
										{
											// 刚好
											addCommand( i, 1, m_rcvGoAndKickX, m_rcvGoAndKickY, dest );
										}
										else
										{
											// 来不及，直接去球的落点
											addCommand( i, 1, Actor.s_football.m_destX, Actor.s_football.m_destY, 1 );
											m_rcvUseNewPointingSystem = false;
											m_specialDirectType = 0;
										}

										// s_teams[1 - m_ID] assumes team IDs are 0 and 1.
										if( m_ID == s_rcvUseNewPointingSystemTeamID && s_teams[ 1 - m_ID ].isPointInMyFBZ( m.m_posX, m.m_posY ) )
										{
											addCommand( i, 11, -1, -1, -1 );
										}
										else
										{
											int passMode = 0;
											// passMode 3 is used when the ball was last touched by
											// the other team.
											if( CPlayer.s_ballLastOwner != null && CPlayer.s_ballLastOwner.m_myTeam.m_ID != m_ID )
											{
												passMode = 3;
											}

											m.selectPassPoint( m_leftSide ? 2 : 6, passMode );
											addCommand( i, 10, CPlayer.s_passPointX, CPlayer.s_passPointY, -1 );
										}
										addCommand( i, 13, -1, -1, -1 );
									}
								}
								else if( m_rcvUseNewPointingSystem )
								{
									m_rcvFitFrameOff--;
								}
								else
								{
									// 球还在飞行时不改变路线
									if( CPlayer.s_ballFastOwner != m && ( CPlayer.s_ballFastOwner == null || CPlayer.s_ballFastOwner.m_myTeam.m_ID == m_ID )
											&& ( Actor.s_football.m_vX != 0 || Actor.s_football.m_vY != 0 ) && !Actor.s_ballDestReached )
										break;

									deleteAllCommand( i );
									addCommand( i, 1, Actor.s_football.m_posX, Actor.s_football.m_posY, 1 );
								}
							}
							break;

						case 5:
							{
								// A ball carrier picks a new action only with an empty queue, or
								// when its single queued command is a finished type-1 move.
								if( m_type == 0 || m_commandIndex[ i ] != 0 && ( m_commandIndex[ i ] != 1 || m_commandList[ ( i << 4 ) ] != 1 || !m.haveCommandFinished() ) )
									break;

								int celeScore = decide( m );

								// A type-5 action chosen while still short of the offside line
								// lowers m_dribbleScore by one each time. The score is first
								// capped to 5 if it was higher. Any other action resets it to 5,
								// and action 1 then adds one.
								if( s_standbyPoints[ celeScore ][ 0 ] == 5 && PosToGrid( m.m_posX ) < m_offsideGridX - 1 )
								{
									if( m_dribbleScore > 5 )
										m_dribbleScore = 5;
									else
										m_dribbleScore--;
								}
								else
								{
									m_dribbleScore = 5;
								}

								if( s_standbyPoints[ celeScore ][ 0 ] == 1 )
									m_dribbleScore++;

								switch( s_standbyPoints[ celeScore ][ 0 ] )
								{
									case 1:
										addCommand( i, 12, -1, -1, 5 );
										break;
									case 3:
										addCommand( i, 3, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
										break;
									case 4:
										addCommand( i, 2, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
										break;
									case 5:
										if( m_feintStyle != -1 && ( m.m_currState == 1 || m.m_currState == 0 ) )
										{
											addCommand( i, 6, -1, -1, CPlayer.dirTo( s_standbyPoints[ celeScore ][ 2 ] - m.m_posX, s_standbyPoints[ celeScore ][ 3 ] - m.m_posY ) );
											addCommand( i, 5, -1, -1, m_feintStyle );
										}
										else
											addCommand( i, 1, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 ); // 走位
										break;
									case 10000:
										addCommand( i, 4, -1, -1, Device.random( 0, 13312 ) );
										break;
									default:
										break;
								}
							}
							break;

						case 7:
							{
								if( s_matchState != 0 || m_state == -1 && tryToDefend( i ) )
									break;

								if( haveNew )
								{
									deleteAllCommand( i );
									m_pressTime = 0;
								}
								else
								{
									m_pressTime++;
								}

								// Shifting right by 8 changes the scale, so 100 here corresponds
								// to 25600 in raw position units.
								int distToBall = m.m_disToBall >> 8;

								// Pressing rebuilds the queue every frame, so any commands left
								// over are cleared first.
								if( m_commandIndex[ i ] != 0 )
								{
									deleteAllCommand( i );
								}

								if( distToBall > 100 )
								{
									getMarkPos( destObj.m_Number, 1 );
									addCommand( i, 1, s_markX, s_markY, -1 );
									addCommand( i, 6, -1, -1, -1 );
									break;
								}

								if( m.m_idea != 0 && ( destObj.m_vX != 0 || destObj.m_vY != 0 ) )
								{
									// 跟随持球者
									m.tracePlayerBegin( destObj.m_Number );
								}
								else
								{
									getMarkPos( destObj.m_Number, 0 );
									addCommand( i, 1, s_markX, s_markY, 1 );
								}

								// Entering our zone resets the press counter. A ball carrier in
								// state 4 is blocked when within 7680 and chased with a tackle
								// otherwise.
								if( isPointInMyFBZ( destObj.m_posX, destObj.m_posY ) )
								{
									m_pressTime = 0;
									if( destObj.m_currState == 4 )
									{
										if( distToBall <= 7680 )
										{
											deleteAllCommand( i );
											addCommand( i, 6, -1, -1, -1 );
											addCommand( i, 8, -1, -1, -1 );
										}
										else
											gotoTackle( i );
									}
								}
							}
							break;

						case 8:
							if( m_state == -1 && tryToDefend( i ) || destObj == null && CPlayer.s_oneTwoPlayer[ 1 - m_ID ] == null )
								break;

							if( haveNew )
							{
								deleteAllCommand( i );
								addCommand( i, 1, m.m_destX, m.m_destY, -1 );
								addCommand( i, 6, -1, -1, -1 );
							}
							else if( m_commandIndex[ i ] == 0 )
							{
								if( destObj != null && m.m_markID == destObj.m_Number )
								{
									if( PosToGrid( destObj.m_posX ) < -5 )
									{
										getMarkPos( m.m_markID, 0 );
									}
									else
									{
										getMarkPos( m.m_markID, 1 );
									}
								}
								else
								{
									// An opponent inside the box line (grid x ≤ -11) and near the
									// centre (|grid y| < 5) is marked with mode 1. Everywhere else
									// mode 2 is used.
									if( PosToGrid( m_opTeam.m_players[ m.m_markID ].m_posX ) <= -11 // 禁区线
											&& Math.abs( PosToGrid( m_opTeam.m_players[ m.m_markID ].m_posY ) ) < 5 )
									{
										getMarkPos( m.m_markID, 1 );
									}
									else
									{
										getMarkPos( m.m_markID, 2 );
									}
								}
								addCommand( i, 1, s_markX, s_markY, destObj == CPlayer.s_ballFastOwner ? 1 : -1 );
								addCommand( i, 6, -1, -1, -1 );
							}
							break;

						case 9:
							if( haveNew )
							{
								deleteAllCommand( i );
							}
							break;

						case 11:
							if( haveNew )
							{
								deleteAllCommand( i );
								addCommand( i, 6, -1, -1, -1 );
							}
							break;

						case 12:
							if( haveNew )
							{
								deleteAllCommand( i );
								addCommand( i, 12, -1, -1, Device.random( 15, 25 ) );
								addCommand( i, 1, m.m_destX, m.m_destY, -1 );
							}
							break;

						case 13:
							if( haveNew )
							{
								deleteAllCommand( i );
								CPlayer opp = m_opTeam.m_players[ m.m_coachSetMarkID ];
								// The marker stands 6144 behind the opponent. Adding 4 and masking
								// with & 7 reverses the direction, for example 6 becomes 2.
								CPlayer.parseVector( 6144, ( opp.m_currDir + 4 ) & 7 );
								addCommand( i, 1, opp.m_posX + CPlayer.s_vectorX, opp.m_posY + CPlayer.s_vectorY, 0 );
								addCommand( i, 6, -1, -1, m.m_dirToBall );
							}
							else if( m_commandIndex[ i ] == 0 )
							{
								CPlayer opp = m_opTeam.m_players[ m.m_coachSetMarkID ];
								// The opponent's targets are saved before selectGoodSpace can
								// overwrite them. They are compared afterwards to decide whether
								// that player must re-plan.
								int backupGridX = opp.m_coachSetDestGridX;
								int backupGridY = opp.m_coachSetDestGridY;
								int backupDestX = opp.m_destX;
								int backupDestY = opp.m_destY;
								selectGoodSpace( opp.m_Number, opp.m_destGridX, opp.m_destGridY, false );
								// 选位后目标格子变了，或实际目标点偏移过大，通知对方重设目标
								if( opp.m_coachSetDestGridX != backupGridX || opp.m_coachSetDestGridY != backupGridY )
								{
									m_opTeam.m_haveNewOrder[ opp.m_Number ] = true;
								}
								else
								{
									// With an unchanged grid, the opponent's target is snapped to
									// the grid centre. A re-plan is flagged only when the old
									// target lay more than 7680 from it.
									opp.m_destX = GridToPos( backupGridX );
									opp.m_destY = GridToPos( backupGridY );

									int destOffset = Device.fastDistance( backupDestX - opp.m_destX, backupDestY - opp.m_destY );
									if( destOffset > 7680 )
										m_opTeam.m_haveNewOrder[ opp.m_Number ] = true;
								}
								// The marker repositions only when it has drifted more than 3840
								// from the opponent.
								if( Device.fastDistance( m.m_posX - opp.m_posX, m.m_posY - opp.m_posY ) > 3840 )
								{
									CPlayer.parseVector( 6144, ( opp.m_currDir + 4 ) & 7 );
									addCommand( i, 1, opp.m_posX + CPlayer.s_vectorX, opp.m_posY + CPlayer.s_vectorY, 0 );
									addCommand( i, 6, -1, -1, m.m_dirToBall );
								}
							}
							break;

						case 19:
							if( haveNew )
							{
								deleteAllCommand( i );
								addCommand( i, 6, -1, -1, -1 );
							}
							m.wait( 0 );
							break;

						case 20:
							if( haveNew )
							{
								deleteAllCommand( i );

								// A player past either end line at ±135168 first steps back onto
								// it. Otherwise it pauses 10 to 20 frames.
								if( m.m_posX > 135168 )
									addCommand( i, 1, 135168, m.m_posY, 0 );
								else if( m.m_posX < -135168 )
									addCommand( i, 1, -135168, m.m_posY, 0 );
								else
									addCommand( i, 12, -1, -1, Device.random( 10, 20 ) );

								// A target within 160 of the centre line in shifted units is moved
								// to grid row 8 or -8, chosen at random.
								if( Math.abs( m.m_destY >> 8 ) < 160 )
								{
									// 防止目标点太靠近中线
									m.m_destY = GridToPosRandom( Device.random( 0, 1 ) == 0 ? 8 : -8 );
								}

								if( m_emotionRun == 5 )
								{
									addCommand( i, 200, m.m_destX, m.m_destY, 1 );
								}
								else if( m_emotionRun == 0 )
								{
									addCommand( i, 1, m.m_destX, m.m_destY, 1 );
								}
								else
								{
									addCommand( i, 1, m.m_destX, m.m_destY, 1 );
									if( m_emotionRun == 1 )
										addCommand( i, 200, -1, -1, 3 );
									else if( m_emotionRun == 2 )
										addCommand( i, 200, -1, -1, 4 );
								}
								if( i == 0 && m.m_currState == 8 )
								{
									m.m_nextState = m.m_currState = 11;
								}
							}
							else if( m_commandIndex[ i ] == 0 && m_emotionCount > 0 )
							{
								if( m_emotionRun == 3 )
								{
									addCommand( i, 200, -1, -1, 12 );
								}
								else if( m_emotionRun == 4 )
								{
									addCommand( i, 200, -1, -1, 13 );
								}

								m_emotionCount--;
							}
							else if( m_commandIndex[ i ] == 0 && m_emotionCount == 0 )
							{
								// 每队只触发一次庆祝闪光
								if( Device.s_CelebrateFlashFrameInfo == 0 && ( Device.s_haveFlashFrameInfo & ( 1 << m_ID ) ) == 0 )
								{
									Device.s_haveFlashFrameInfo |= ( 1 << m_ID );
									Device.s_CelebrateFlashFrameInfo = (byte)( 1 << m_ID );
								}
								addCommand( i, 200, -1, -1, m_emotionMode );

								if( m_emotionMode == 14 )
								{
									m.m_nextDir = CPlayer.dirTo( m_emotionFacePointX - m.m_posX, m_emotionFacePointY - m.m_posY );
								}

								// In match state 9 the facing toward the coach overrides the
								// mode-14 facing set just above.
								if( s_matchState == 9 )
								{
									m.m_nextDir = CPlayer.dirTo( Actor.s_coach.m_posX - m.m_posX, Actor.s_coach.m_posY - m.m_posY );
								}
							}
							break;

						case 21:
							if( haveNew )
							{
								deleteAllCommand( i );
								if( m.m_posX > 135168 )
									addCommand( i, 1, 135168, m.m_posY, 0 );
								else if( m.m_posX < -135168 )
									addCommand( i, 1, -135168, m.m_posY, 0 );
								else
									addCommand( i, 12, -1, -1, Device.random( 10, 20 ) );
								addCommand( i, 1, m.m_destX, m.m_destY, -1 );

								if( m_emotionRun == 1 )
									addCommand( i, 200, -1, -1, 3 );
								else if( m_emotionRun == 2 )
									addCommand( i, 200, -1, -1, 4 );
							}
							else if( m_commandIndex[ i ] == 0 )
							{
								if( CPlayer.s_ballLastOwner != null && CPlayer.s_ballLastOwner.m_myTeam.m_ID == m_ID )
								{
									if( m_emotionMode == 14 )
										m.m_nextDir = CPlayer.dirTo( m_emotionFacePointX - m.m_posX, m_emotionFacePointY - m.m_posY );
									else
										m.m_nextDir = CPlayer.dirTo( CPlayer.s_ballLastOwner.m_posX - m.m_posX, CPlayer.s_ballLastOwner.m_posY - m.m_posY );
								}

								// Modes 17 and match state 9 both play animation 2 facing the
								// coach. Mode 16 also plays 2, but keeps the earlier facing.
								if( m_emotionMode != 17 && s_matchState != 9 )
								{
									if( m_emotionMode == 16 )
										addCommand( i, 200, -1, -1, 2 );
									else
										addCommand( i, 200, -1, -1, m_emotionMode );
								}
								else
								{
									addCommand( i, 200, -1, -1, 2 );
									m.m_nextDir = CPlayer.dirTo( Actor.s_coach.m_posX - m.m_posX, Actor.s_coach.m_posY - m.m_posY );
								}
							}
							break;

						case 22:
							if( haveNew )
							{
								deleteAllCommand( i );
								if( s_period == 1 )
									addCommand( i, 6, -1, -1, CPlayer.dirTo( Actor.s_referee.m_posX - m.m_posX, Actor.s_referee.m_posY - m.m_posY ) );
								else
									addCommand( i, 12, -1, -1, Device.random( 15, 35 ) );

								int rnd = Device.random( 0, 9 );
								if( rnd < 5 )
									addCommand( i, 200, -1, -1, 5 );
								else
									addCommand( i, 200, -1, -1, 6 );

								if( s_matchState == 1 )
								{
									if( i == 0 )
									{
										if( getGuardPos() )
										{
											addCommand( i, 1, m.m_destX, m.m_destY, -1 );
										}
									}
									else
									{
										addCommand( i, 1, GridToPos( m.m_defendGridX ), m.m_posY, -1 );
									}
								}
							}
							break;

						case 24:
							if( haveNew )
							{
								deleteAllCommand( i );

								addCommand( i, 12, -1, -1, Device.random( 15, 45 ) );
								if( Device.canEndMatch() )
								{
									if( m_goals > m_opTeam.m_goals )
									{
										if( Device.s_whichHalf == 5 )
											addCommand( i, 200, -1, -1, 3 );
										else
											addCommand( i, 200, -1, -1, 2 );
									}
									else if( m_goals < m_opTeam.m_goals )
									{
										// 垂头丧气
										if( Device.random( 0, 1 ) == 0 )
											addCommand( i, 200, -1, -1, 6 );
										else
											addCommand( i, 200, -1, -1, 5 );
									}
								}
								// The losing side always queues animation 19 toward (0, -86016),
								// whether or not the match can end.
								if( m_goals < m_opTeam.m_goals )
								{
									addCommand( i, 200, 0, -86016, 19 );
								}
								else
								{
									addCommand( i, 1, m.m_destX, m.m_destY, -1 );
								}
							}
							break;

						case 26:
							if( haveNew )
							{
								deleteAllCommand( i );
								addCommand( i, 200, -1, -1, 11 );
							}
							break;

						case 28:
						case 29:
							{
								deleteAllCommand( i );
								int emotionArg;
								int initPosX;
								if( m.m_tacState == 28 )
								{
									// Only state 28 picks its argument by side, using 6 for the
									// left team and 2 otherwise. It also uses the player's initial
									// x. State 29 uses a fixed x of -91136.
									emotionArg = m_ID == s_leftTeamID ? 6 : 2;
									initPosX = getPlayerInitalPosX( m );
								}
								else
								{
									emotionArg = 0;
									initPosX = -91136;
								}
								addCommand( i, 200, emotionArg, initPosX, 19 );
							}
							break;

						case 30:
							// This state rebuilds its queue on every call, with no haveNew check.
							deleteAllCommand( i );
							m.m_destReached = false;
							addCommand( i, 200, -7680, -91136, 20 );
							addCommand( i, 200, -1, -1, 5 );
							break;

						case 31:
							if( haveNew )
							{
								deleteAllCommand( i );
								addCommand( i, 12, -1, -1, 3 );
								addCommand( i, 200, -1, -1, 2 );
								addCommand( i, 1, 0, 0, -1 );
							}
							break;

						case 32:
							if( haveNew )
							{
								deleteAllCommand( i );
								addCommand( i, 12, -1, -1, 3 );
								if( Device.random( 0, 9 ) < 5 )
									addCommand( i, 200, -1, -1, 5 );
								else
									addCommand( i, 200, -1, -1, 6 );
							}
							break;

						default:
							break;
					}
				}
			}
		}
	}

}
