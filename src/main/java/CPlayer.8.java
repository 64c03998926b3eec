public final class CPlayer extends Actor {
    public CTeam m_myTeam;
    public int m_Number;
    public int m_ownNumber;
    public int m_successSaveTime;
    public int m_reaction;
    public int m_controlRange;

    // bit flags of special abilities; 0x80 widens the keeper's reach
    public byte m_starAbility = 0;

    public int m_dirToBall;
    public int m_disToBall;
    public int m_curAbilityAtt;
    public int m_currState;
    public int m_nextState;
    public int m_currDir;
    protected int m_nextDir;

    private int m_param1=0;
    private int m_param2=0;

    public int m_idea = -1;
    public int m_preState;
    public int m_preDir;
    public boolean m_preFastRun;
    public boolean m_doHumanWallJump;
    private long m_foolEndsTick;
    public static int s_savePointX;
    public static int s_savePointY;
    public static int s_savePointZ;
    private static int s_saveTick;
    private static int s_saveMin;
    protected static boolean s_GKPickingUpBall;
    public static int s_radar = 0;
    public int m_dribbleState = 0;
    public boolean m_fastrun;
    public boolean m_withBall;
    public static CPlayer s_ballOwner;
    public static CPlayer s_ballLastOwner;
    public static CPlayer s_ballFastOwner;
    public static CPlayer s_ballLastPlayer;
    public static int s_ctrWithBall;
    public static int s_ctrWithoutBall;
    public static CPlayer s_lastAsistPlayer;
    public boolean m_isBallReceiver;
    public static CPlayer[] s_ballReceiver = new CPlayer[2];
    private boolean m_canHead;
    public static CPlayer s_potentialOffsidePlayer;
    public int m_behavior;
    public static int s_vectorX;
    public static int s_vectorY;

    public int m_coachSetTacState;
    public static CPlayer[] s_oneTwoPlayer = new CPlayer[2];
    public static boolean[] s_oneTwoPressed = new boolean[2];
    
    private void gkSaveBall(){
        if(m_behavior >= 100 && m_behavior <= 106){
        	// s_saveMin is set to -2 by a ball-volley dive in doSaveBall. While it stays below -1,
        	// no block is tried and the dive is carried on instead.
        	if(s_ballOwner == null && s_saveMin >= -1 && gkBlockBall()){
                int _offsetXY = Device.fastDistance(Actor.s_football.m_vX, Actor.s_football.m_vY);
                boolean _canCatch = true;
                boolean _isSaving = m_behavior >= 100 && m_behavior <= 106;

                // ball heading wide of the goal on either side
                boolean _wideNear =
                    (Actor.s_football.m_destY >> 8 > 18 && !m_myTeam.m_leftSide)
                    || (Actor.s_football.m_destY >> 8 < -18 && m_myTeam.m_leftSide);
                boolean _wideFar =
                    (Actor.s_football.m_destY >> 8 > 18 && m_myTeam.m_leftSide)
                    || (Actor.s_football.m_destY >> 8 < -18 && !m_myTeam.m_leftSide);
                // the keeper dived to the side the ball is not going to
                boolean _wrongSide =
                    (_wideFar && (m_behavior == 101 || m_behavior == 104 || m_behavior == 106))
                    || (_wideNear && (m_behavior == 100 || m_behavior == 103 || m_behavior == 105));

                // speed the keeper can still hold, lowered by his ability
                int _dis = 0x1400 - (
                		(  m_ownNumber == 11 || m_ownNumber == 0
                		? m_curAbilityAtt
                		: 7
                		) * 192 );

                int _excess;
                // A spill is possible only when the shot came from the other side, or nobody, and
                // the ball is faster than the holdable limit. A ball last touched by a teammate is
                // always caught.
                if((s_ballLastPlayer == null || s_ballLastPlayer.m_myTeam.m_ID != m_myTeam.m_ID)
                    && (_isSaving || canTrap())
                    && (_excess = _offsetXY - _dis) > 0
                ){
                    if(_wrongSide){
                        _canCatch = false;
                    }else{
                        // Each full 1280 of speed above the holdable limit adds one to the chance
                        // of a spill, capped at 2. For example, an excess of 3000 gives 3000 /
                        // 1280 = 2.
                        int _chance = _excess / 1280;
                        if(_chance > 2){
                            _chance = 2;
                        }
                        int _range = 4;
                        if(m_behavior == 102){
                            _range = 8 - _chance;
                        }
                        if(Device.s_weather != 0){
                            _range--;
                        }
                        // random(0, _range) is compared against _chance + 2, so a higher chance, a
                        // smaller range or wet weather all make a spill likelier. Only the
                        // standing block (102) widens the range, which lowers its spill rate.
                        if(Device.random(0, _range) < _chance + 2){
                            _canCatch = false;
                        }
                    }
                }

                if(_canCatch){
                    //Grab the ball!
                    Actor.s_football.m_posX = m_posX;
                    Actor.s_football.m_posY = m_posY;
                    if(
                        m_behavior == 100 || m_behavior == 101
                    ){
                        // For high dives (100/101) the ball is pinned at a fixed hold height. For
                        // 105/106 it keeps its own height, and for the rest it follows the keeper.
                        Actor.s_football.m_posZ = 5120;
                    }else if(m_behavior != 105 && m_behavior != 106){
                        Actor.s_football.m_posZ = m_posZ;
                    }

                    Actor.s_football.m_vX = m_vX;
                    Actor.s_football.m_vY = m_vY;
                    Actor.s_football.m_vZ = 0;
                    getBall();

                    ++m_successSaveTime;
                }else{
                    // parry the ball away
                    Actor.setBallReflect(this);
                    getBall();
                    loseBall();
                    ++m_successSaveTime;
                }
    		}else if(s_saveMin < -1 && (m_behavior == 103 ||  m_behavior == 104) && m_frameIDNow < 4){ 
    			persistTackle();
    		}
    		++s_saveTick;
    	}
        if (
            m_withBall
        ){ 
            // The ball is put on the ground at its own position every tick it is held, so it
            // cannot drift with old velocity.
            Actor.putBallOnGround(Actor.s_football.m_posX, Actor.s_football.m_posY);
            Actor.s_ball_heldbygk = true;
        }
        
    	// Dives are frozen after their early frames, frame 2 for low and jumping dives and frame 4
    	// for high dives, so the keeper lands where the dive took him.
    	if(
    		((m_behavior == 105 || m_behavior == 106 || m_behavior == 103 || m_behavior == 104) && m_frameIDNow >= 2) || 
    		((m_behavior == 101 || m_behavior == 100) && m_frameIDNow >= 4)
    	){
            m_vY = m_vX = 0;
    	}
    	if(m_actionOver){
    		if(m_behavior == 100 || m_behavior == 101 ||  m_behavior == 105 || m_behavior == 106 || m_behavior >= 102 && m_behavior <= 104){
    			m_vY = m_vX = 0;
    			if(m_behavior == 103){
    				// The direction is stepped back one, snapped to an even value, then turned
    				// three steps. For example, dir 4 gives 3, then 2, then 5.
    				m_currDir = (m_currDir - 1) & 7;
    				m_nextDir = (m_currDir / 2) * 2 + 3;
    				m_nextDir &=  7;
    				m_currDir = m_nextDir;
    			}else if(m_behavior == 104){
			        m_currDir = (m_currDir - 1) & 7;
			        // This is the mirror of behaviour 103, turning seven steps instead of three.
			        // For example, dir 4 gives 3, then 2, then 9 & 7 = 1.
			        m_nextDir = (m_currDir / 2) * 2 + 7;
			        m_nextDir &=  7;
			        m_currDir = m_nextDir;
		        }else if(m_behavior == 100 || m_behavior == 105){
                    m_currDir = m_nextDir = m_posX > 0 ? 0 : 2;
                }else if(m_behavior == 101 || m_behavior == 106){
                    m_currDir = m_nextDir = m_posX > 0 ? 2 : 0;
                }
    			setBehavior(107);
    		}else if(m_behavior == 107){
    			if(m_withBall){
    				doStandWithBall();
    				return;
    			}
    			// A keeper who has recovered stays passive for a shorter time (reaction / 4) than
    			// after any other finished action (reaction / 2).
    			doFool(m_reaction >> 2);
    		}else{
    			doFool(m_reaction >> 1);
    		}
    	}
    }


    private boolean gkBlockBall(){
    	int _offsetMinZ = 0;
    	int _offsetMaxZ = 0;

    	int _offsetMinY = 0;
    	int _offsetMaxY = 0;


    	if(m_behavior == 102){
            _offsetMinZ = 0;
            _offsetMinY = - 1536;
            _offsetMaxZ =  6144;
            _offsetMaxY =  1536;
    	}else if(m_behavior == 100 || m_behavior == 101){
            _offsetMinZ = 0;
            _offsetMinY = - 1536;
            _offsetMaxZ = 13312;
            _offsetMaxY = 1536;
    	}else if(m_behavior == 103 || m_behavior == 104){
            _offsetMinZ = 0;
    		_offsetMinY = -4096;
    		_offsetMaxZ = 6144;
    		_offsetMaxY = 4096;
    	}else if(m_behavior == 105 || m_behavior == 106){
            _offsetMinZ = 6144;
    		_offsetMinY = -3072;
    		_offsetMaxZ = 13312;
    		_offsetMaxY = 3072;

    	}else{
            _offsetMinZ = 0;
            _offsetMinY = -1536;
            _offsetMaxZ = 6144;
            _offsetMaxY = 1536;
    	}

        // reach: fixed for the special ability, otherwise the control range
        int _range = (m_starAbility & 0x80) != 0x0 ? 256 : m_controlRange;
        // The Y span always grows by the reach. Height grows only when the reach is positive, so a
        // negative control range narrows the box sideways only.
        _offsetMinY -= _range;
        _offsetMaxY += _range;
        if(_range > 0){
            _offsetMaxZ += _range;
            _offsetMinZ -= _range;
        }
    	// A negative reach can never let the box reach below the ground.
    	if(_offsetMinZ<0) _offsetMinZ = 0;

    	if(m_myTeam.m_type == 1){
            _offsetMinY -= 256;
            _offsetMaxY += 256;
    	}

    	// For directions 0 and 4 the plane tested lies along Y and the span runs along X.
    	// Otherwise the plane is at X plus this tick's speed and the span runs along Y.
    	if(
    		m_currDir == 0 || m_currDir == 4
    	){
    		return
    		Actor.s_football.faceCollideBall(
    					2,
    					m_posY, m_posX + _offsetMinY,
    					m_posX + _offsetMaxY,
    					m_posZ + _offsetMaxZ,
    					m_posZ + _offsetMinZ
    				);
    	}else{
    		return
        		Actor.s_football.faceCollideBall(
						3,
						m_posX + m_vX, m_posY + _offsetMinY,
						m_posY + _offsetMaxY,
						m_posZ + _offsetMaxZ,
						m_posZ + _offsetMinZ
					);
    	}
    }

    private void doSaveBall(boolean BVY){
    	// During a penalty shootout the keeper dives only when a penalty save has been armed.
    	if(Device.s_whichHalf == 5 && CTeam.s_isGKSavingPenalty == false){
    		return;
    	}
        s_saveTick = 0;
        // A ball-volley dive gets -2, which stops gkSaveBall from blocking until s_saveMin is
        // changed.
        s_saveMin = BVY ? -2 : -1;
        m_vX = 0;
        m_vY = 0;
        m_currState = 7;
        // The keeper aims at the ball itself while it is owned, and otherwise at the predicted
        // save point.
        int _tagX = s_ballOwner != null ? Actor.s_football.m_posX : s_savePointX;
        int _tagY = s_ballOwner != null ? Actor.s_football.m_posY : s_savePointY;
        int _tagZ = s_ballOwner != null ? Actor.s_football.m_posZ : s_savePointZ;
        int _dis = Device.fastDistance(_tagX - m_posX, _tagY - m_posY);
        // side of the target relative to the keeper's facing
        int _rightDir = 
            dirDifference(m_currDir, dirTo(_tagX - m_posX, _tagY - m_posY));

        // For close targets, a high ball brings a jump, a very close low ball a standing block,
        // and anything else a low dive. When the target is straight ahead, the jump side is chosen
        // from the field half and the sideways speed.
        if(!BVY && _dis < 3072){
            if(_tagZ > 6144){
                if(_rightDir == 0){
                    setBehavior(m_posX > 0 ? (Actor.s_football.m_vY > 0 ? 101 : 100) : (Actor.s_football.m_vY > 0 ? 100 : 101));
                }else{
                    setBehavior(_rightDir < 0 ? 101 : 100);
                }
            }else if(_dis < 1536){
                setBehavior(102);
            }else{
                setBehavior(_rightDir < 0 ? 104 : 103);
            }
            s_saveMin = 2;
            // The keeper covers a quarter of the sideways gap per tick.
            s_vectorY = (_tagY - m_posY) / 4;
            m_vY = s_vectorY;
        }else if(!BVY && _dis >= 5120){
            // For distances from 5120 up to 10240, an armed penalty save uses a fixed dive
            // direction and a step away from the goal line instead of tracking the target.
            if(_dis < 10240){
                if(CTeam.s_isGKSavingPenalty){
                     if (CTeam.s_savePenaltyDir == 1)     m_vY = 1024;
                     else if(CTeam.s_savePenaltyDir == -1)m_vY = -1024;
                     m_vX = _tagX > 0 ? -512 : 512;
                }else{
                    s_vectorY = (_tagY - m_posY) / 4;
                    m_vY = s_vectorY;
                }
                if(_tagZ > 6144){
                    setBehavior(_rightDir < 0 ? 101 : 100);
                }else{
                    setBehavior(_rightDir < 0 ? 104 : 103);
                }
                s_saveMin = 3;
            }else{
                setBehavior(_rightDir < 0 ? 104 : 103);
                s_vectorY = (_tagY - m_posY) / 4;
                m_vY = s_vectorY;
            }
        }else{
       		if(BVY){
       			parseVector( 256, m_currDir);
       		}else{
       			s_vectorY = (_tagY - m_posY) / 4;
       		}
       		m_vY = s_vectorY;
       		if(_tagZ > 6144){
       			setBehavior(_rightDir < 0 ? 106 : 105);
       			s_saveMin = 4;
       		}else{
       			setBehavior(_rightDir < 0 ? 104 : 103);
       			s_saveMin = 3;
       		}
       	}
       	// Arming lasts for one dive only.
       	CTeam.s_isGKSavingPenalty = false;
    }

    // whether the goalkeeper may pick up a loose ball in his own box
    private boolean canPickup(){
        // Only number 0 may pick up, only after the ball has been loose for at least 2 ticks, and
        // only in match state 0.
        if(m_Number != 0 || s_ctrWithoutBall<2 || CTeam.s_matchState != 0){
            return false;
        }
        if(
            s_ballOwner == null
            && 
            (
    		        s_ballLastPlayer == null ||
                    s_ballLastPlayer.m_myTeam.m_ID != m_myTeam.m_ID ||
    		        s_ctrWithoutBall > 5
    	     )
        )
        {
            if(
            	m_myTeam.isPointInMyFBZ(m_posX,m_posY) &&
                m_disToBall < 2048 &&
                Math.abs(dirDifference(m_dirToBall, m_currDir))< 3 &&
                Actor.s_football.m_posZ < 3072
            )
                return true;
        }
        return false;
    }

    private void doPickup(){
        
        m_vX = 0;
        m_vY = 0;
        m_currState = 8;
        m_nextState = m_currState;
        setBehavior(dirDifference(m_currDir, m_dirToBall)<0?104:103);
        Actor.s_football.m_posX = m_posX;
		Actor.s_football.m_posY = m_posY;
		Actor.s_football.m_posZ = m_posZ;
		Actor.s_football.m_vX = m_vX;
		Actor.s_football.m_vY = m_vY;
		Actor.s_football.m_vZ = m_vZ;
        // This marks the pickup as opposed to a caught save.
        s_GKPickingUpBall = true;
		getBall();
    }

    private void doStandWithBall(){
        m_vX = 0;
        m_vY = 0;
        Actor.putBallOnGround(m_posX, m_posY);
        Actor.s_football.m_posZ = 7168;
        m_currState = 8;
        m_nextState = m_currState;
        m_currDir = m_myTeam.m_leftSide ? 2: 6;
        m_nextDir = m_currDir;
        Actor.s_ball_heldbygk = true;
        setBehavior(108);
    }

    private void doKickOutBall(){
        m_currDir = m_myTeam.m_leftSide ? 2: 6;
        m_nextDir = m_currDir;
        m_currState = 3;
        m_nextState = m_currState;
        int _dis = Device.fastDistance(m_param1 - m_posX, m_param2 - m_posY);
        // Targets closer than 102400 get behaviour 110, and farther ones get 109. isJustKickOut
        // treats both as a kick-out.
        if(_dis < 102400){
            setBehavior( 110);
        }else{
            setBehavior( 109);
        }
    }

    public static boolean isJustKickOut(){
        if( s_ballOwner == null &&
            s_ballLastOwner != null &&
            s_ballLastOwner.m_Number == 0 &&
            (s_ballLastOwner.m_behavior == 109 || s_ballLastOwner.m_behavior == 110) &&
            s_ctrWithoutBall == 0
        ){
            return true;
        }
        return false;
    }

    private void selectCenterPassPoint(){
        int _dir = dirTo(m_myTeam.convertPos(135168) - m_posX, 0 - m_posY);
        int _sideDir = m_posY > 0 ? 0 : 4;
        // When no pass point toward the centre is found within 5 tries, it falls back to the flank
        // side with 2 tries.
        if(!selectPassPoint(_dir, 5))
            selectPassPoint(_sideDir, 2);
    }

    public final void getBall(){
        // A pending one-two ends when its own player gets the ball, or when the ball reaches
        // someone who is not the receiver.
        if(s_oneTwoPlayer[m_myTeam.m_ID] != null &&
            (
                s_oneTwoPlayer[m_myTeam.m_ID] == this ||
                !m_isBallReceiver
            )
        ){
            s_oneTwoPressed[m_myTeam.m_ID] = false;
            s_oneTwoPlayer[m_myTeam.m_ID] = null;
        }
        if(s_ballOwner != null){
            s_ballOwner.m_withBall = false;
            s_ballLastOwner = s_ballOwner;
        }
        m_foolEndsTick = 0;
        m_idea = -1;
        if(s_lastAsistPlayer != null && m_myTeam.m_ID != s_lastAsistPlayer.m_myTeam.m_ID)
            s_lastAsistPlayer = null;
        m_withBall = true;
        s_ballOwner = this;
        s_ctrWithBall = 0;
        // Taking the ball from a fast owner starts the possession counter at 3 instead of 0.
        if(s_ballFastOwner != null){
            s_ballFastOwner = null;
            s_ctrWithBall = 3;
        }
        clearBallReceivers(false, m_myTeam);
        for(int pp=0;pp<11;pp++){
		    CPlayer player0 = CTeam.s_team0.m_players[pp];
    		 // Set plans for both teams are reset, except while the kick taker is collecting the
    		 // ball during a set piece.
    		 if (CTeam.s_kickPlayer != this || CTeam.s_matchState == 0) 
             {
			    player0.m_preDir = -1;
			    player0.m_preState = -1;
			    player0.m_idea = -1;
			    player0.m_preFastRun = false;
			    if (player0.m_doHumanWallJump) {
        				player0.m_coachSetTacState = 0;
        				player0.m_myTeam.m_haveNewOrder[player0.m_Number] = true;
        				player0.m_doHumanWallJump = false;
        			}
		        CPlayer player1 = CTeam.s_team1.m_players[pp];
		        player1.m_preDir = -1;
		        player1.m_preState = -1;
		        player1.m_idea = -1;
		        if (player1.m_doHumanWallJump) {
	        			player1.m_coachSetTacState = 0;
	        			player1.m_myTeam.m_haveNewOrder[player1.m_Number] = true;
	        			player1.m_doHumanWallJump = false;
	        	}
    		 }
	    }
        // Offside is judged on receipt only for the player marked when the pass was aimed.
        // Otherwise the mark is cleared.
        if (s_potentialOffsidePlayer == this &&
                CTeam.isPlayerOffside(this)
        ) {
        	CTeam.s_offsidePlayer = this;
        	CTeam.setMatchState(6, 1 - m_myTeam.m_ID, m_posX, m_posY);
                Device.increaseValueOfStatItem(m_myTeam.m_ID, 5);
        } else {
                s_potentialOffsidePlayer = null;
        }
    }

    public final void loseBall(){
        if(s_ballOwner == this)
        {
            if ( m_Number == 0 )
            {
                Actor.s_ball_heldbygk = false;
                Actor.s_ball_heldbyplayer = false;
            }
            else
            {
                Actor.s_ball_heldbyplayer = false;
            }
        }

        // A keeper's release never becomes s_ballLastPlayer, so a keeper's own parry does not
        // count as a teammate touch in the catch and pickup checks.
        if(m_Number != 0) s_ballLastPlayer = s_ballOwner;
        m_withBall = false;
        s_ballLastOwner = s_ballOwner;
        s_ballOwner = null;
        s_ballFastOwner = null;
        s_ctrWithoutBall = 0;
        s_radar = 0;
    }

    public final void setBallReceiver(){
        if(!m_isBallReceiver){
            // Each team has at most one receiver, and the flag on the previous receiver is cleared
            // first.
            if(s_ballReceiver[m_myTeam.m_ID] != null) s_ballReceiver[m_myTeam.m_ID].m_isBallReceiver =  false;
            m_isBallReceiver = true;
            if(s_ballReceiver[m_myTeam.m_ID] != this && CTeam.isPlayerOffside(this)){
                s_potentialOffsidePlayer = this;
            }
            s_ballReceiver[m_myTeam.m_ID] = this;
            m_myTeam.m_specialDirectType = 0;
            m_dribbleState = 0;
            m_fastrun = false;
            m_canHead = true;
        	if(m_myTeam.m_rcvUseNewPointingSystem){
                int _r = Device.random(0, 99);
        		int _type;

                if(m_myTeam.m_ID == CTeam.s_rcvUseNewPointingSystemTeamID){
        			if(
                        s_ballLastOwner != null && 
                        s_ballLastOwner.m_Number == 0
                    ){
        				_type = 0;
        			}else if(_r < 10){
        				_type = 3;
        			}else if(_r < 20){
        				_type = 4;
        			}else if(_r < 30){
        				_type = 2;
        			}else if(_r < 50){
        				_type = 1;
        			}else{
        				_type = 0;
        			}
        		}else if(
                        s_ballLastOwner != null && 
                        (s_ballLastOwner.m_Number == 0 ||
                        s_ballLastOwner.myPosInAcrossingZone())
                ){
                    // Both branches pick type 0.
                    _type = 0;
        		}else{
                    _type = 0;
                }
        		m_myTeam.rcvSelectpoint(_type);
        		int _dir = CPlayer.dirTo(m_myTeam.m_rcvBallGoAndKickX - m_posX, m_myTeam.m_rcvBallGoAndKickY - m_posY);
                if(CPlayer.dirDifference(m_currDir, _dir) != 0){
        			this.turn(_dir);
    		    }
        	}
        }
    }

    public static void clearBallReceivers(boolean clearBoth, CTeam currentTeam){
        // With clearBoth, team 0 is cleared and then team 1. Otherwise only the given team is
        // cleared.
        int _currentID = (clearBoth ? 0 : currentTeam.m_ID);
        if(s_ballReceiver[_currentID] != null) {
            s_ballReceiver[_currentID].m_isBallReceiver = false;
            s_ballReceiver[_currentID] = null;
        }
        if(clearBoth && s_ballReceiver[1 - _currentID] != null) {
            s_ballReceiver[1 - _currentID].m_isBallReceiver = false;
            s_ballReceiver[1 - _currentID] = null;
        }
    }

    static int getRunFrames(int v, int px, int py, int dx, int dy){
        int tag = 0;
        int _rr = 0;
        _rr = (v >> 1) + 256;
    	parseVector(v, dx - px, dy - py);
    	int screenDis = Device.screenDistance(s_vectorX, s_vectorY);
    	if(screenDis != 0){
    		// The step is rescaled to a screen length of v * 480 / 256. For example, v = 256 gives
    		// a step of 480.
    		int _l = v * 480 >> 8;
    		s_vectorX = s_vectorX * _l / screenDis;
    		s_vectorY = s_vectorY * _l / screenDis;
            _rr = _rr * _l / screenDis;
    	}

    	// This counts the steps until the runner is within _rr of the destination. If the steps do
    	// not close the distance, the loop never ends.
    	while(Device.fastDistance(dx - px, dy - py) > _rr){
            px+= s_vectorX;
            py += s_vectorY;
            ++tag;
    	}
    	return tag;
    }


    
}
