public final class CPlayer extends Actor
{
	public CTeam m_myTeam;
	public int m_Number;
	public int m_curAbilityTech;
	public int m_curAbilityReact;

	public int m_currState;
	public int m_nextState;

	//facing direction, 0-7
	public int m_currDir;
	protected int m_nextDir;

	private int m_outBallParam3;
	public boolean m_withBall;

	public boolean m_mustChangeAction;

	public int m_behavior;

	public final void setBehavior(int behavior)
	{
		m_behavior = behavior;
		//behaviors whose action loops
		m_actionCycle = (m_behavior == 0
				|| m_behavior == 1
				|| m_behavior == 23
				|| m_behavior == 24
				|| m_behavior == 33
				|| m_behavior == 34
				|| m_behavior == 37
				|| m_behavior == 39
				|| m_behavior == 61
				|| m_behavior == 62
				|| m_behavior == 56
				|| m_behavior == 57
				|| m_behavior == 32);

		int act = 0;
		switch( m_behavior )
		{
		case 0:
			if( m_Number == 0 )
				act = 10;
			else if( CTeam.s_matchState == 0 )
				act = 0;
			else if( m_myTeam.m_ID == CTeam.s_kickTeamID
					&& m_Number == CTeam.s_kickPlayerID
					&& CTeam.s_period >= 5
					&& CTeam.s_period != 12 )
				act = CTeam.s_matchState == 3 ? 160 : 155;
			break;

		case 1:
		case 34:
			act = 78;
			break;

		case 4:
		case 5:
			if( m_withBall )
			{
				if( m_curAbilityReact <= 2 )
					act = 55;
				else if( m_curAbilityReact >= 5 )
					act = 63;
				else
					act = 59;
			}
			break;

		case 6:
		case 7:
			if( m_withBall )
			{
				if( m_curAbilityReact <= 2 )
					act = 67;
				else if( m_curAbilityReact >= 5 )
					act = 73;
				else
					act = 70;
			}
			else
				act = 119;
			break;

		case 8:
		case 9:
			act = 146;
			break;

		case 10:
			if( m_curAbilityTech <= 2 )
				act = 35;
			else if( m_curAbilityTech >= 5 )
				act = 45;
			else
				act = 40;
			break;

		case 11:
			if( s_oneTwoPlayer[ m_myTeam.m_ID ] != null && s_oneTwoPlayer[ m_myTeam.m_ID ] != this )
				act = 188;
			else
				act = 15;
			break;

		case 12:
			act = 114;
			break;

		case 13:
			act = 88;
			break;

		case 14:
			act = 50;
			break;

		case 15:
			act = 109;
			m_slideTraceEffect = true;
			break;

		case 16:
			act = 99;
			break;

		case 17:
			act = 141;
			break;

		case 18:
			if( m_outBallParam3 != 0 )
				act = 193;
			else
				act = 188;
			break;

		case 19:
		case 20:
			act = 122;
			break;

		case 21:
		case 22:
			act = 130;
			break;

		case 23:
			act = 10;
			break;

		case 24:
			act = 83;
			break;

		case 25:
		case 26:
			act = 126;
			break;

		case 27:
		case 28:
			act = 133;
			break;

		case 29:
		case 30:
			if( m_curAbilityTech <= 2 )
				act = 20;
			else if( m_curAbilityTech >= 5 )
				act = 30;
			else
				act = 25;
			break;

		case 31:
			act = 136;
			break;

		case 32:
			act = 150;
			break;

		case 33:
			act = 164;
			break;

		case 35:
			act = 173;
			break;

		case 36:
			act = 175;
			break;

		case 37:
			act = 166;
			break;

		case 38:
			act = 171;
			break;

		case 39:
			act = 155;
			break;

		case 40:
			act = 212;
			break;

		case 41:
			act = 217;
			break;

		case 46:
			act = 162;
			break;

		case 47:
			act = 185;
			break;

		case 53:
			act = 198;
			break;

		case 54:
			act = 238;
			break;

		case 55:
			act = 205;
			break;

		case 56:
			act = 151;
			break;

		case 57:
			act = 245;
			break;

		case 60:
			act = 228;
			break;

		case 61:
			act = 233;
			break;

		case 63:
			act = 207;
			break;

		case 64:
			act = 218;
			break;

		case 71:
			act = 251;
			m_actionCycle = true;
			break;

		case 72:
			act = 249;
			m_actionCycle = true;
			break;

		case 80:
			act = 247;
			break;

		case 90:
			act = 104;
			m_slideTraceEffect = true;
			break;

		case 91:
			act = 223;
			break;

		case 102:
			act = 0;
			break;

		case 103:
		case 104:
			act = 21;
			break;

		case 107:
			if( m_withBall )
				act = 5;
			else
				act = 136;
			break;

		case 108:
			act = 17;
			break;

		case 109:
			act = 19;
			break;

		case 110:
			act = 25;
			break;
		}


		//the goalkeeper switches between its own sprite sets
		if( ( m_Number == 0 )
			&& ( this != Actor.s_menuPlayer ) )
		{
			if( m_withBall
					&& ( m_behavior == 0
							|| m_behavior == 1 ) )
				Actor.s_ball_heldbygk = false;

			ASprite animSet;
			if( m_behavior > 0 && m_behavior < 100 )
				animSet = ASprite.s_anims[ 0 ];
			else if( m_behavior == 107 && !m_withBall )
				animSet = ASprite.s_anims[ 0 ];
			else
				animSet = ASprite.s_anims[ 1 ];
			if( m_anim != animSet )
			{
				m_mustChangeAction = true;
				m_anim = animSet;
			}

		}

		//fix the animation direction: directions past 4 are mirrored with a flip
		int tansDir  = (m_currDir -  1) & 7;
		boolean needFlip = false;
		boolean hasDireForBallPossession = true;

		if( tansDir > 4 )
		{
			needFlip = true;
		}
		switch( m_behavior )
		{
		case 0:
			if( act == 160 )
			{
				if( m_posY > 0 )
					needFlip = true;
				else
				{
					needFlip = false;
					act = 161;
				}
				tansDir = 0;
				break;
			}
			if( needFlip )
				tansDir = 8 - tansDir;
			break;

		case 1:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 23:
		case 24:
		case 29:
		case 30:
		case 31:
		case 32:
		case 34:
		case 36:
		case 37:
		case 39:
		case 40:
		case 60:
		case 61:
		case 63:
		case 90:
		case 91:
		case 102:
		case 107:
			if( needFlip )
				tansDir = 8 - tansDir;
			break;

		case 4:
		case 9:
		case 19:
		case 25:
			tansDir >>= 1;
			needFlip = false;
			break;

		case 5:
		case 8:
		case 20:
		case 26:
			// This folds the eight rotated directions onto four mirrored rows; tansDir 0 gives 4 &
			// 3 = 0, and tansDir 2 gives (4 - 1) & 3 = 3.
			tansDir = (4 - ( tansDir >> 1 )) & 3 ;
			needFlip = true;
			break;

		case 6:
		case 7:
		case 21:
		case 22:
		case 27:
		case 28:
			// Subtraction binds before the shift, so this is (8 - tansDir) >> 1; tansDir 6 becomes
			// 1, matching the unflipped tansDir 2 >> 1.
			if( needFlip )
				tansDir = 8 - tansDir >> 1;
			else
				tansDir >>= 1;
			break;

		case 33:
		case 35:
		case 38:
		case 46:
		case 53:
			needFlip = ( m_currDir > 4 || m_currDir == 0 );
			if( m_currDir > 2 && m_currDir < 7 )
				tansDir = 1;
			else
				tansDir = 0;
			break;

		case 41:
		case 71:
			tansDir = 0;
			needFlip = false;
			break;

		// This case has no break and falls into case 55, so behavior 47 sets its own flip and then
		// takes case 55's direction rule.
		case 47:
			{
				needFlip = ( m_currDir > 0 && m_currDir < 5 );
			}
		case 55:
			if( m_currDir > 2 && m_currDir < 7 )
				tansDir = 0;
			else
				tansDir = 1;
			break;

		case 54:
			tansDir = 0;
			break;

		case 56:
			needFlip = m_currDir  == 0  || m_currDir >= 5;
			tansDir = 0;
			if( m_currDir == 0 
					&& m_myTeam.m_ID == CTeam.s_leftTeamID  )
			{
				needFlip = false;
			}
			break;

		case 57:
			tansDir = 0;
			needFlip = false;
			if( m_currDir == 2 )
				act = 245;
			else if( m_currDir == 6 )
				act = 246;
			else if( m_currDir == 0 )
			{
				act = 245;
				needFlip = true;
			}
			break;

		case 62:
			break;

		case 64:
			tansDir = tansDir + 4 & 7;
			// The assignment inside the condition is deliberate: the flip is worked out again
			// after the half-turn rotation, and only rotated values 5 to 7 are mirrored.
			if( needFlip = ( tansDir > 4 ))
				tansDir = 8 - tansDir;
			break;

		case 72:
			tansDir = 0;
			needFlip = true;
			break;

		case 80:
			tansDir = m_currDir == 2 ? 0  :  1;
			needFlip = m_currDir == 6 ;
			break;

		case 100:
		case 105:
			act = m_posX > 0 ? 16 : 15;
			tansDir = 0;
			needFlip = m_posX <= 0;
			break;

		case 101:
		case 106:
			act = m_posX < 0 ? 15 : 16;
			tansDir = 0;
			needFlip = m_posX >= 0;
			break;

		case 103:
			tansDir /= 2;
			needFlip = false;
			break;

		case 104:
			tansDir = (4 - ( tansDir >> 1 )) & 3 ;
			needFlip = true;
			break;

		case 108:
		case 109:
		case 110:
			tansDir = 0;
			if( needFlip )
				act++;
			break;

		default:
			hasDireForBallPossession = false;
			break;
		}


		// Behaviors without a direction rule leave the current action and flip untouched; this
		// also covers ones that picked act above, such as 2 and 3.
		if( hasDireForBallPossession )
		{
			// A flip change alone forces a restart of the action, even when the action index stays
			// the same.
			if( m_flipX != needFlip )
				m_mustChangeAction = true;
			m_flipX = needFlip;
			setAction( act + tansDir, m_mustChangeAction );
			// The forced restart lasts for one call only, so it is cleared after it is used.
			m_mustChangeAction = false;
		}

	}

	private boolean posBehindMe( int x, int y )
	{
		int distX = x - m_posX;
		int distY = y - m_posY;
		switch( m_currDir )
		{
		case 0:
			return distY > 0;
		case 1:
			return distY > distX;
		case 2:
			return distX < 0;
		case 3:
			return distY < - distX;
		case 4:
			return distY < 0;
		case 5:
			return distY < distX;
		case 6:
			return distX > 0;
		case 7:
			return distY > - distX;
		}
		return false;
	}

	//whether (x, y) lies on the clockwise side of the line through me in direction dir
	public final boolean posClockwiseOfMe( int x, int y, int dir )
	{
		int distX = x - m_posX;
		int distY = y - m_posY;
		switch( dir )
		{
		case 0:
			return distX > 0;
		case 1:
			return distY > - distX;
		case 2:
			return distY > 0;
		case 3:
			return distY > distX;
		case 4:
			return distX < 0;
		case 5:
			return distY < - distX;
		case 6:
			return distY < 0;
		case 7:
			return distY < distX;
		}
		return false;
	}

	public static int dirTo( int dx, int dy )
	{
		// Direction 0 is -y and direction 2 is +x. Both zero gives 0, and dy 0 is tested before
		// the division, so dx here is never 0.
		if( dx == 0 )
			return dy > 0 ? 4 : 0;

		if( dy == 0 )
			return dx > 0 ? 2 : 6;


		//slope in 8.8 fixed point
		int slope = ( dy << 8 ) / dx;
		if( slope < 0 )
			slope = -slope;
		if( slope <= 106 )
			return dx > 0 ? 2 : 6;
		if( slope >= 618 )
			return dy > 0 ? 4 : 0;

		if( dx > 0 )
		{
			if( dy > 0 )
				return 3;
			else
				return 1;
		}
		else
		{
			if( dy > 0 )
				return 5;
			else
				return 7;
		}
	}

	//get dif value between two 8 dir , span is -3 - 4
	public static int dirDifference( int dir0, int dir1 )
	{
		int dif = dir1 - dir0;
		if( dif > 4 )
			dif = dif - 8;
		else if( dif < -3 )
		{
			dif += 8;
		}

		return dif;
	}

	//whether two 8 dirs are at most one step apart
	public static boolean dirIn3( int dir0, int dir1 )
	{
		int dif = dir1 - dir0;
		// A difference of ±7 wraps between directions 0 and 7, so they count as neighbours.
		if( ( dif < 2 && dif > -2 )
				|| ( dif == 7 )
				|| ( dif == -7 )
		)
			return true;

		return false;
	}

	private static boolean dirIn5( int dir0, int dir1 )
	{
		int dif = dir1 - dir0;
		// This is true when the two directions are at most two steps apart around the circle;
		// differences of ±6 and ±7 wrap around.
		if( ( dif < 3 && dif > -3 )
				|| dif > 5
				|| dif < -5
		)
			return true;

		return false;
	}

	/**
	 * The angular distance in steps, from 0 to 4, worked out by testing the ranges from narrowest
	 * to widest.
	 */
	private static int dirWithDir( int dir0, int dir1 )
	{
		int dif = dir1 - dir0;
		if( dif == 0 )
			return 0;

		if (dirIn3(dir0, dir1))
		{
			return 1;
		}

		if (dirIn5(dir0, dir1))
		{
			return 2;
		}
		if( dif != -4 && dif != 4 )
			return 3;
		return 4;
	}


	/**
	 * These are shared outputs written by parseVector; read them straight after the call and
	 * before any other call replaces them.
	 */
	public static int s_vectorX;
	public static int s_vectorY;

	public static void parseVector( int inc, int dir )
	{
		switch( dir )
		{
		case 0:
			s_vectorX = 0;
			s_vectorY = -inc;
			break;
		case 4:
			s_vectorX = 0;
			s_vectorY = inc;
			break;
		case 6:
			s_vectorX = -inc;
			s_vectorY = 0; 
			break;
		case 2:
			s_vectorX =  inc;
			s_vectorY = 0; 
			break;
		case 1:
			// 362/512 ≈ 0.707, which is √2/2, so diagonal moves have the same length as straight
			// ones; for inc 512 this gives 362.
			s_vectorX = inc * 362 >> 9//*( Math.sqrt( 2 )/2 ))
			;
			s_vectorY = -s_vectorX;
			break;
		case 3:
			s_vectorY = inc * 362 >> 9//*( Math.sqrt( 2 )/2 ))
			;
			s_vectorX = s_vectorY ;
			break;
		case 5:
			s_vectorY = inc * 362 >> 9 //*( Math.sqrt( 2 )/2 ))
			;
			s_vectorX = -s_vectorY;
			break;
		case 7:
			s_vectorX = -( inc * 362 >> 9 )//*( Math.sqrt( 2 )/2 )))
			;
			s_vectorY = s_vectorX ;
			break;
		}
	}

	public static void parseVector( int inc, int desX, int desY )
	{
		// A zero distance gives a zero vector, so there is no divide by zero. inc * desX has to
		// fit in an int.
		int distance = Device.fastDistance( desX, desY );
		if( distance == 0 )
			s_vectorX = s_vectorY = 0;
		else
		{
			s_vectorX = ( inc * desX / distance );
			s_vectorY = ( inc * desY / distance );
		}
	}

	public static void parseVector_screen( int inc, int dir )
	{
		parseVector( inc, dir );
		// The step is scaled by 480/256 = 1.875 and then measured again in screen distance, so the
		// on-screen speed comes out even in every direction.
		inc = inc * 480 >> 8;
		int distance = Device.screenDistance( s_vectorX, s_vectorY );
		if( distance != 0 )
		{
			s_vectorX = ( inc * s_vectorX / distance );
			s_vectorY = ( inc * s_vectorY / distance );
		}
	}
	public static int parseVector_screen( int inc, int desX, int desY, int gk_yz )
	{
		parseVector( inc, desX, desY );
		inc = inc * 480 >> 8;
		int distance = Device.screenDistance( s_vectorX, s_vectorY );
		if( distance != 0 )
		{
			s_vectorX = ( inc * s_vectorX / distance );
			s_vectorY = ( inc * s_vectorY / distance );

			// gk_yz is scaled by the same screen ratio; the result is 0 when the vector is zero or
			// when gk_yz is 0.
			if( gk_yz != 0 )
				return ( gk_yz * inc / distance );
		}
		return 0;

	}

	private boolean myPosInAcrossingZone()
	{
		if( ( m_myTeam.m_leftSide ?  m_posX >= 48128
				: m_posX <= -48128 )
				&& ( m_posY >= 24064
						|| m_posY <= -24064 ) )
			return true;
		return false;
	}

	private static boolean isTurnBehavior( int behavior )
	{
		if( behavior >= 2 && behavior <= 9 )
			return true;

		return false;
	}

	public static CPlayer[] s_oneTwoPlayer = new CPlayer[ 2 ];
	public static int[] s_oneTwoStartPointX = new int[ 2 ];
	public boolean m_startToRunFor12;
	public byte[] m_playerEffects = new byte[ 32 ];
	public int m_effectIndex ;
	public int m_ctrRainEffect;
	public boolean m_slideTraceEffect;
	public int		m_slideTraceID;

	/**
	 * The static slots are indexed by team ID, so each of the two teams has at most one one-two
	 * runner; a second call replaces the first.
	 */
	private void setOneTwoPlayer()
	{
		s_oneTwoPlayer[ m_myTeam.m_ID ] = this;
		s_oneTwoStartPointX[ m_myTeam.m_ID ] = m_posX;
		m_startToRunFor12 = true;
		m_nextState = 1;
		m_currState = 1;
		m_actionOver = true;
		m_nextDir = m_myTeam.convertDir(2);
		m_currDir = m_myTeam.convertDir(2);
	}

	
	private void updatePlayerEffect()
	{
		//each effect takes 8 bytes: level, action, frame, dir, x (2 bytes), y (2 bytes)
		if( Device.s_weather == 2 ) 
		{		
			if( m_behavior == 15 )
			{
				int id = ( m_effectIndex ) * 8 + 0;
				m_playerEffects[ id + 0 ] = 7;
				int action;
				if( m_currDir == 4 )
				{
					action = 3;
				}
				else if( m_currDir != 2 
						&& m_currDir != 3 
						&& m_currDir != 7 )
				{
					action = 2;
				}
				else
				{
					action = 4;
				}
				m_playerEffects[ id + 1 ] = (byte)action;
				m_playerEffects[ id + 2 ] = (byte) ( ASprite.s_anims[ 7 ]._anims_naf[ action ] & 0xFF );
				m_playerEffects[ id + 3 ] = 0;

				Device.pos3DTo2D( m_posX, m_posY, m_posZ );
				// The screen coordinates are stored low byte first in two bytes each, so only
				// their low 16 bits are kept.
				m_playerEffects[ id + 4 ] =  (byte) ( Device.s_pos2Dx & 0xFF );
				m_playerEffects[ id + 4 + 1] = (byte) ( ( Device.s_pos2Dx >>8 ) & 0xFF );
				m_playerEffects[ id + 6 ]	 =  (byte) ( Device.s_pos2Dy & 0xFF );
				m_playerEffects[ id + 6 + 1] = (byte) ( ( Device.s_pos2Dy >>8 ) & 0xFF );

				m_effectIndex = ( m_effectIndex +1 ) %  4;
			}

			else {
				// Footstep effects appear only on every fourth frame and only while the player is
				// moving. The counter still increases while standing still.
				if( m_ctrRainEffect++ %  4 == 0 && ( m_vX != 0 || m_vY != 0 ) )
				{
					int id = ( m_effectIndex ) * 8 + 0;
					m_playerEffects[ id + 0 ] = 7;
					int action = 6;
					m_playerEffects[ id + 1 ] = (byte)action;
					m_playerEffects[ id + 2 ] = (byte) ( ASprite.s_anims[ 7 ]._anims_naf[ action ] & 0xFF );
					m_playerEffects[ id + 3 ] = 0;

					Device.pos3DTo2D( m_posX, m_posY, m_posZ );
					m_playerEffects[ id + 4 ] =  (byte) ( Device.s_pos2Dx & 0xFF );
					m_playerEffects[ id + 4 + 1] = (byte) ( ( Device.s_pos2Dx >>8 ) & 0xFF );
					m_playerEffects[ id + 6 ]	 =  (byte) ( Device.s_pos2Dy & 0xFF );
					m_playerEffects[ id + 6 + 1] = (byte) ( ( Device.s_pos2Dy >>8 ) & 0xFF );

					m_effectIndex = ( m_effectIndex +1 ) %  4;
				}
			}
		}


		//add rain effect
		if( Device.s_weather == 1 ) 
		{		
			if( m_ctrRainEffect++ %  4 == 0 && ( m_vX != 0 || m_vY != 0 ) )
			{
				int id = ( m_effectIndex ) * 8 + 0;
				m_playerEffects[ id + 0 ] = 7;
				int action = 0;
				m_playerEffects[ id + 1 ] = (byte)action;
				m_playerEffects[ id + 2 ] = (byte) ( ASprite.s_anims[ 7 ]._anims_naf[ action ] & 0xFF );
				m_playerEffects[ id + 3 ] = 0;

				Device.pos3DTo2D( m_posX, m_posY, m_posZ );
				m_playerEffects[ id + 4 ] =  (byte) ( Device.s_pos2Dx & 0xFF );
				m_playerEffects[ id + 4 + 1] = (byte) ( ( Device.s_pos2Dx >>8 ) & 0xFF );
				m_playerEffects[ id + 6 ]	 =  (byte) ( Device.s_pos2Dy & 0xFF );
				m_playerEffects[ id + 6 + 1] = (byte) ( ( Device.s_pos2Dy >>8 ) & 0xFF );

				m_effectIndex = ( m_effectIndex +1 ) %  4;
			}
		}
		

		//slide trace effect
		if( m_slideTraceEffect )
		{
			// Slide traces share a ring of 10 entries across all players, each 4 ints wide, so a
			// new slide can reuse another player's entry.
			m_slideTraceID =  Device.s_traceIndex++;
			if( Device.s_traceIndex >= 10 )
				Device.s_traceIndex = 0;

			int id = m_slideTraceID * 4;

			int direction = 0;
			int action = 0;
			int tansDir  = (m_currDir -  1) & 7;
			if( tansDir > 4 )
			{
				direction = 64;
				tansDir = 8 - tansDir;
			}
			// Bit 64 marks a mirrored trace, using the same fold as the sprite direction in
			// setBehavior.
			Device.s_slideTraceData[ id ] = action + tansDir | direction;
			Device.s_slideTraceData[ id + 1 ] = 0;

			m_slideTraceEffect = false;
		}
		if( m_slideTraceID >=0
				&&         ( 	m_behavior == 15
						|| m_behavior == 90
				)
		)
		{
			int id = m_slideTraceID * 4;
			// Trace entries whose second value is 4 or more are no longer moved to follow the
			// player.
			if( Device.s_slideTraceData  [id +1] < 4 )
			{
				Device.pos3DTo2D( m_posX, m_posY, m_posZ );
				Device.s_slideTraceData[ id +2 ] =   ( Device.s_pos2Dx );
				Device.s_slideTraceData[ id +3 ] =   ( Device.s_pos2Dy );
			}
		}
		//remove all effect
		if( !m_inCamera )
		{
			// Only the first byte of each slot is set to -1; that byte marks the slot empty, and
			// the rest is left as it was.
			for( int i = 0; i < 4; i++ )
				m_playerEffects[ 8 * i ] =  -1;
		}
	}


}
