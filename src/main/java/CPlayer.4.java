public final class CPlayer extends Actor
{
    public CTeam  m_myTeam;
    public CTeam  m_opTeam;
    public int    m_Number;
    public int    m_speed;
    public int    m_speedWithBall, m_speedMove;
    public int    m_speedFast, m_speedFastWithBall;
    public int    m_card, m_showCard;
    public int    m_dirToBall, m_disToBall;
    public boolean m_beShoved, m_destReached, m_destChanged;
    private int   m_destRangeRadius;
    public int    m_currState, m_nextState;
    public int    m_currDir;
    protected int m_nextDir;
    private int   m_param1, m_param2;
    public int    m_param3;
    public int    m_preState, m_preDir;
    public boolean m_preFastRun, m_isFastRun, m_fast2Fast;
    public boolean m_isFeint;  
    
    private int[] m_turnFastDelay = new int[6];
    private static final int[][] TURN_FAST_DELAY =
    {
        {0,0,0,0,0,-1},
        {0,0,0,0,0,0 },
        {1,0,0,0,0,0 },
        {1,0,1,0,0,0 },
        {1,1,1,0,0,0 }
    };
    
    
    private long  m_foolEndsTick;
    public int    m_feint = -1;  
    public long   m_feintEndsTick  = 0;
    public static int s_PassTime = 0;
    public static CPlayer s_ballTackledOutBy = null;
    static private int s_lastInputDir;
    
    public int    m_dribbleState = 0;  
    public boolean m_fastrun, m_withBall;
    public static CPlayer s_ballOwner, s_ballLastOwner, s_ballFastOwner;    
    
    public static int s_ctrWithoutBall;
    public static CPlayer s_lastAsistPlayer  = null;
    
    public boolean m_isBallReceiver;
    private boolean m_canHead;
    
    public boolean m_mustChangeAction;
    public int    m_behavior;

    public static int s_vectorX, s_vectorY;
    
    
    public final boolean ballOverMeIn(int len)
    {
        // check if ball position is at the side of itself ?
        return Actor.ballOverPointIn(m_posX, m_posY, len);
    }
    
    
    private boolean ballOverMeOn(int len)
    {
        // check if ball position is at the side of itself ?
        return Actor.ballOverPointOn(m_posX, m_posY, len);
    }
    
    
    public final boolean canTrap()
    {
        // A defensive wall only lasts while the kicker still holds the ball. Once anyone else owns
        // it, the wall count is cleared so wall players can play the ball again.
        if( ((CTeam.nWall != 0))&&(s_ballOwner != null)&&(s_ballOwner != CTeam.s_kickPlayer) )
        	CTeam.nWall = 0;
        
        // A player can only trap a loose ball. If someone already owns it, nobody else can take it
        // here.
        if(s_ballOwner != null)
            return false;
        
        // For the first 3 ticks after the ball leaves its owner, an opponent cannot trap it, and
        // neither can the player who just released it. This stops a pass or kick from being caught
        // straight back.
        if(s_ctrWithoutBall < 3 && s_ballLastOwner != null)
        {
            if(s_ballLastOwner.m_myTeam.m_ID != this.m_myTeam.m_ID)
                return false;   //no tackle or thrown out can last this long
            
            if(s_ballLastOwner == this)
                return false;
        }
        
        // While a teammate is dribbling fast with the ball pushed ahead, no other player on that
        // team may trap it.
        if(s_ballFastOwner != null && s_ballFastOwner != this && s_ballFastOwner.m_myTeam.m_ID == this.m_myTeam.m_ID)
            return false;
        
        if(CTeam.nWall != 0)
        {
            // During a free kick (ball state 9), the defending wall is made of the
            // highest-numbered players, from 11 - nWall up to 10. They are kept out of the play.
            if( (Actor.s_ball_state == 9)&&(this.m_myTeam != CTeam.s_teams[CTeam.s_kickTeamID]) && ((this.m_Number) >= (11-CTeam.nWall)) )
        	{
	            return false;      //no tackle or thrown out for wall players
        	}
        }
        
        // Any non-zero match state means play is stopped or about to stop, so no trap is allowed.
        if(CTeam.s_matchState != 0)// Hay un corte o se va a dar uno, ningun jugador puede robar el cuero
            return false;
        
        // An intended receiver is only tested within 10240 units of the ball. Other players are
        // tested within 20480.
        if((this.m_isBallReceiver && this.m_disToBall < 10240 ) ||
            (!this.m_isBallReceiver && this.m_disToBall < 20480) )
        {
            // Very close and low ball: trap at once. Both limits must hold: distance at most 1536
            // and height at most 6656.
            if(this.m_disToBall <= 1536 && Actor.s_football.m_posZ <= 6656)
                return true;
            else
            {
                // Otherwise the ball must be low now, or low at the predicted frame, before it can
                // be played at ground level.
                if(Actor.s_football.m_posZ <= 6656 || Actor.s_futureBallPosZ[Actor.s_ctrFutureBallFrame] <= 6656)
                {
                    boolean bOK = Actor.ballOverPointOn(this.m_posX, this.m_posY, 0);
                    // The ball is not over the player yet, but it is rolling (state 0) after a
                    // teammate's pass. A trap is still allowed if it will be over the player's
                    // next position and its predicted path crosses the player's movement segment
                    // within 1024 units. This lets a running receiver meet the pass instead of
                    // overshooting it.
                    if((!bOK) && (Actor.s_ball_state == 0) && (s_ballLastOwner.m_myTeam.m_ID == this.m_myTeam.m_ID))
                    {
                        int playerVectorX = this.m_posX + this.m_vX;
                        int playerVectorY = this.m_posY + this.m_vY;
                        if(Actor.ballOverPointOn(playerVectorX, playerVectorY, 0) && Device.isLineSegmentCrossPoint(Actor.s_futureBallPosX[Actor.s_ctrFutureBallFrame], Actor.s_futureBallPosY[Actor.s_ctrFutureBallFrame], this.m_posX, this.m_posY, playerVectorX, playerVectorY, 1024))
                            bOK = true;
                    }
                    return bOK;
                }
            }
        }

        // A receiver can still try a direct action or a header with the ball in the air, but only
        // below a height of 12800.
        if(this.m_isBallReceiver && this != s_ballFastOwner && Actor.s_football.m_posZ < 12800)
        {
            // A receiver who was set up for a go-and-kick (previous state 4, not the keeper)
            // shoots directly once the ball is over the planned meeting point. The frame lookahead
            // is m_rcvAddedKeyFrame - 1.
            if(this.m_preState == 4 && this.m_Number != 0 && this.m_myTeam.m_specialDirectType != 0 && !Actor.s_ballDestReached &&
                Actor.ballOverPointOn(this.m_myTeam.m_rcvBallGoAndKickX, this.m_myTeam.m_rcvBallGoAndKickY, this.m_myTeam.m_rcvAddedKeyFrame - 1))
            {
                this.doDirect();
            }
            else if(this.m_destReached)
            {
                boolean bHead = false;
                // m_canHead is cleared on the first check that finds the ball over the player. So
                // each receive allows only one header attempt.
                if(this.m_canHead && (Actor.s_ball_state == 1 || Actor.s_ball_state == 10))
                {
                    if(this.ballOverMeOn(2))
                    {
                        this.m_canHead = false;
                        // The ball height is sampled 2 frames ahead, so it must lie strictly
                        // between 5120 and 7168 when the header connects.
                        if(Actor.s_futureBallPosZ[Actor.s_ctrFutureBallFrame + 2] > 5120 && Actor.s_futureBallPosZ[Actor.s_ctrFutureBallFrame + 2] < 7168)
                            bHead = true;
                    }
                }
                if(bHead)
                {
                    if(this.m_preState != -1)
                    {   //inform critic
                        // random(0, 5) > 3 decides whether a receiver who was in state 4 kicks
                        // after catching or just traps. Every other receiver traps.
                        if(Device.random(0, 5) > 3 && this.m_preState == 4)
                        {
                            //kick after catch
                            this.m_myTeam.m_rcvActionKind = 4;  
                        } else this.m_myTeam.m_rcvActionKind = 0;   //0:trap
                        
                        this.doDirect();
                    }
                }
            }
        }
        
        // Any direct action started above still returns false. Those paths never treat the ball as
        // trapped.
        return false;
    }


    private void doTrap()
    {
        // When an opponent who is dribbling fast comes within 5120 units, they are shoved. One
        // time in four (random(0, 3) == 0) they get the short stumble (behavior 16, 5 ticks).
        // Otherwise they get the long one (behavior 17, 20 ticks).
        if(s_ballFastOwner != null && s_ballFastOwner.m_myTeam.m_ID != this.m_myTeam.m_ID &&
            Device.fastDistance(s_ballFastOwner.m_posX - m_posX, s_ballFastOwner.m_posY - m_posY) < 5120)
        {   //Shove the fast moving player
            if(Device.random(0, 3) == 0)
            {
                s_ballFastOwner.setBehavior(16);
                s_ballFastOwner.doFool(5);
            } else {
                s_ballFastOwner.setBehavior(17);
                s_ballFastOwner.doFool(20);
            }
        }
        
        // A tackle only counts when a teammate of the trapping player knocked the ball out. The
        // marker is cleared in every case, so one tackle can never be credited twice.
        if(s_ballTackledOutBy != null && s_ballTackledOutBy.m_myTeam.m_ID == this.m_myTeam.m_ID)//increment tackle stat
        {
            s_ballTackledOutBy.m_successTackleTime++;
            Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 10);
        }
        s_ballTackledOutBy = null;
        
        // A ground or air pass completed between two different teammates counts as a successful
        // pass, and the passer is recorded for an assist.
        if((s_ballLastOwner != this)&&(s_ballLastOwner.m_myTeam.m_ID == this.m_myTeam.m_ID)&&(Actor.s_ball_state == 0 || Actor.s_ball_state == 1 || Actor.s_ball_state == 10))
        {
            s_lastAsistPlayer = s_ballLastOwner;

            s_ballLastOwner.m_successPassTime++;
            
            
            Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 9);
            
            // Stat 11 is bumped only when the saved value still equals the current one, that is,
            // when no other change to stat 11 happened since the last completed pass. The value is
            // then saved again.
            if(s_PassTime == Device.s_techStats[this.m_myTeam.m_ID][11])
            {
                Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 11);
            }
            s_PassTime= Device.s_techStats[this.m_myTeam.m_ID][11];
            
            // A forward pass into the opponent's half (positive X for the left team, negative for
            // the right) earns 20 morale. This applies only in open play with no opponent on the
            // court within 8192 of the ball. Any other completed pass earns 10.
            if(((this.m_myTeam.m_leftSide && s_ballLastOwner.m_posX < this.m_posX)&&(this.m_posX > 0))||((this.m_myTeam.m_leftSide==false && s_ballLastOwner.m_posX > this.m_posX)&&(this.m_posX < 0)))
            {
                if(CTeam.s_matchState == 0)
                {
                    boolean bOnside = true;
                    int i;
                    for(i = 0; i < 11; i++)
                    {
                        if(this.m_opTeam.m_players[i].m_court == 0 && this.m_opTeam.m_players[i].m_disToBall < 8192)
                        {
                            bOnside = false;
                            break;
                        }
                    }
                    if(bOnside) this.m_myTeam.addMorale(20);
                    else this.m_myTeam.addMorale(10);
                }
                else this.m_myTeam.addMorale(10);
            }
            else this.m_myTeam.addMorale(10);
        }
        
        // If the player is standing still, the movement direction counts as the ball's own
        // direction. The difference is then 0, which avoids a dirTo(0, 0) call.
        int ballDir = dirTo(Actor.s_football.m_vX, Actor.s_football.m_vY);
        int playerMoveDir = ( (m_vX == 0) && (m_vY == 0) ) ? ballDir : dirTo(m_vX, m_vY);
        int pm2bldir = Math.abs(dirDifference(playerMoveDir, ballDir));
        
        // A pending direct action takes priority over every trap style.
        if(doDirect())
            return;
        boolean bImm = (m_preDir != -1 && m_preDir != m_currDir);
        
        int turnDir = 7;
        if(!m_fast2Fast)
            m_fast2Fast = (m_isFastRun && m_preFastRun);
        // For a fast run continued from a fast run, turnDir compares the current direction with
        // the reverse of the previous one. A small magnitude means the player is doubling back.
        if(m_fast2Fast && m_preDir != -1)
            turnDir = dirDifference(m_currDir, (m_preDir + 8) & 7);
        
        // The ball reached the player while they were already fast-dribbling in nearly the same
        // line. It is kept by inertia rather than trapped again.
        if(s_ballFastOwner == this && Math.abs(turnDir) < 3 && m_currState == 1 && m_dribbleState == 1)
        {   //then consider this player has got the ball 'by chance' & received by inertia                
            getBall();
            doFastDribble();
            
            return;
        }
        
        // A freshly released ball arriving at 2 or more direction steps off the player's movement
        // is pushed ahead rather than stopped dead. On the very first tick it is ignored.
        if((s_ballLastOwner != this && s_ctrWithoutBall < (m_isBallReceiver ? 3 : 5)))
        {
            if(pm2bldir >= 2)
            {
                // On tick 0 the ball is still too close to the previous contact to be trapped.
                if(s_ctrWithoutBall < 1)
                    return;
                else if(bImm)
                {   //try to catch in the predicted way
                    m_nextDir = m_preDir;
                    doTrapStyle2(m_nextDir);
                    
                } else doTrapStyle2(m_currDir);
                
                return;
            }
        } else {
            if(m_preFastRun)
            {
                m_fastrun = true;
                m_dribbleState = 1;
            }
            // The player had a queued direction change, so the ball is taken and the turn applied
            // in the same tick.
            if(bImm)
            {   //catch and turn to the previous direction at once
                m_nextDir = m_preDir;
                getBall();
                
                doTurn();

                
                m_nextState = 0;
            } 
            else
            {
                // A ball above height 4096 that was not the player's own is chested, unless it is
                // in states 4 or 5.
                if(s_ballLastOwner != this && (Actor.s_football.m_posZ > 4096) && (Actor.s_ball_state != 4) && (Actor.s_ball_state != 5))    //chest
                    doTrapStyle3High();
                else doTrapStyle3Low();
            }
        }
    }
    
    
    private void doTrapStyle2(int dir)
    {
        // Only teams of type 1 make the player stop before deflecting the ball.
        if(s_ballLastOwner != this && m_myTeam.m_type == 1)
            doStand();
        
        // A ball at speed 1536 or less, arriving along the running direction, is simply carried
        // on.
        if(dir == m_currDir && Device.fastDistance(Actor.s_football.m_vX, Actor.s_football.m_vY) <= 1536)
        {   //slow ball in the running direction: just carry it
            getBall();
            Actor.setBallCarried(this);
            return;
        }
        
        // Players not already running (behaviors 1 or 32) play a short push of 2560 with its own
        // animation. Runners push it 4608.
        if(m_behavior != 1 && m_behavior != 32)
        {
            parseVector(2560, dir);
            setBehavior(29);
        }
        else parseVector(4608, dir);
        
        //push the ball out ahead of the player
        getBall();
        loseBall();
        // The ball is placed on the player before being sent out, so the push starts from the
        // player's position and not from where the ball was.
        Actor.s_football.m_posX = m_posX;
        Actor.s_football.m_posY = m_posY;
        Actor.setBallOutTo(5, m_posX + s_vectorX, m_posY + s_vectorY, 0, -1, -1);
    }
    
    
    private void doFastDribble()
    {   
        // Dribble state 2 ends the fast dribble and the ball goes back to normal carrying. Any
        // other state keeps the ball running loose ahead of this player.
        if(m_dribbleState == 2)
        {
            s_ballFastOwner = null;
            Actor.setBallCarried(this);
        }
        else
        {
            loseBall();
            s_ballFastOwner = this;
            Actor.setBallFastCarried(this);
        }
    }
    
    
    private void doTurn()
    {
        int type = 4;
        int turnDir = dirDifference(m_currDir, m_nextDir);
        // A one-step turn keeps momentum, except for a receiver. Larger turns stop the player
        // first.
        if((turnDir == 1 || turnDir == -1) && (!m_isBallReceiver))
        {   //turn without stop
        } else m_vX = m_vY = 0;
        
        boolean bTurnFast = (m_withBall && m_currState == 1 && !m_isFeint && (m_fastrun || m_isFastRun));
        if(!bTurnFast)
        {
            // Without a fast turn, a 3-step turn is reduced to 2 steps.
            if(turnDir == 3) turnDir = 2;
            else if(turnDir == -3) turnDir = -2;
        }
        // A feint turns only one step where two were requested. This fools the opponent with a
        // turn in the opposite sense.
        if(m_isFeint)
        {   //fool into inverse turning
            m_isFeint = false;
            if(turnDir == 2) turnDir = 1;
            else if(turnDir == -2) turnDir = -1;
        }
        
        int turn_fast_id = -1;
        switch(turnDir)
        {
            case 1:
            case -1: m_mustChangeAction = true; type = 1; break;
            case 2:
                if(!bTurnFast){ m_mustChangeAction = true; setBehavior(5);}
                else { type = 5; turn_fast_id = 0; m_mustChangeAction = true; setBehavior(9);} break;
            case -2:
                if(!bTurnFast){ m_mustChangeAction = true; setBehavior(4);}
                else { type = 5; turn_fast_id = 0; m_mustChangeAction = true; setBehavior(8);} break;
            case 3:
                if(bTurnFast)
                {
                    type = 6 + (m_fast2Fast ? 2 : 0);
                    turn_fast_id = (m_fast2Fast ? 3 : 1);
                    
                    m_mustChangeAction = true;
                    setBehavior(9);
                }
                break;
            case -3: 
                if(bTurnFast)
                {
                    type = 6 + (m_fast2Fast ? 2 : 0);
                    turn_fast_id = (m_fast2Fast ? 3 : 1);
                    
                    m_mustChangeAction = true;
                    setBehavior(8);
                }
                break;
            case 4:
                if(bTurnFast)
                {   //180 u-turn
                    if(m_fast2Fast)
                    {
                        turn_fast_id = 4;
                    }
                    else
                    {
                        turn_fast_id = 2;
                    }
                    
                    m_mustChangeAction = true;
                    setBehavior(9);
                    type = 6;
                }
                else
                {
                    m_mustChangeAction = true;
                    
                    setBehavior(7);
                    type = 4;
                } break;
            default : break;
        }
        
        // The delay row is copied and not shared, so the per-player countdown cannot alter the
        // table rows.
        if(turn_fast_id != -1)
            System.arraycopy(TURN_FAST_DELAY[turn_fast_id], 0, m_turnFastDelay, 0, 6);
        
        m_currDir += turnDir;
        // The direction wraps into 0..7. For example, 7 + 2 = 9 becomes 1.
        m_currDir &= 7;
        
        if(m_withBall)
        {
            // The ball is moved 1024 units ahead of the player's next position in the new
            // direction.
            parseVector(1024, m_currDir);
            Actor.setBallTurnTo(m_posX + m_vX + s_vectorX, m_posY + m_vY + s_vectorY, type);
        }
    }
    
    
    private void doTurnInertia()
    {
        int speed;
        if(m_fastrun)
        {
            speed = (m_withBall ? m_speedFastWithBall : m_speedFast);
            setBehavior(32);
        }
        else
        {
            speed = (m_withBall ? m_speedWithBall : m_speed);
            setBehavior(1);
        }
        
        parseVector_screen(speed, m_currDir);
        m_vX = s_vectorX;
        m_vY = s_vectorY;
        
        if(m_withBall)
        {
            // A fast dribble keeps the ball loose ahead, so normal carrying is skipped.
            if(m_dribbleState != 0) {doFastDribble(); return;}
            
            setBallCarried(this);
        }
        
        
    }
    
    
    private void doFool(int ticks)
    {
        // A stumble lasts at most 20 ticks.
        if(ticks > 20) ticks = 20;
        m_foolEndsTick = Device.s_tickCounter + ticks;
        if(m_behavior == 17 || m_behavior == 16)
        {   //fool up
            int shtimes = 5;
            if(m_behavior == 17)
                shtimes = 9;
            
            parseVector_screen(m_speed, m_currDir);
            m_vX = s_vectorX;
            m_vY = s_vectorY;
            
            // The deceleration cancels the starting speed in about shtimes ticks. For example,
            // speed 1000 with shtimes 5 gives -200 per tick.
            m_aX = -m_vX/shtimes;
            m_aY = -m_vY/shtimes;

        } else {m_vX = m_vY = 0; m_aY = m_aX = 0;}
        
        m_currState = 9;
        m_nextState = 0;
        
        // After stumbling, the player ends up facing the ball.
        m_nextDir = m_currDir = m_dirToBall;
        
        
        if(m_actionOver)               //end movement Forcefully
            setBehavior(0);
        
    }
    
    
    public final void doFoul(int card)
    {
        // Fouls are only given in open play.
        if(CTeam.s_matchState != 0) return;
        
        if(this.m_Number == 0)
            card = 0;   //keeper will not get any card
        
        // A foul in the player's own zone awards state 8 to the other team at X = -106496 or
        // 106496, depending on which side the fouling team defends. A foul elsewhere awards state
        // 7 at the foul position.
        if(m_myTeam.isPointInMyFBZ(m_posX, m_posY))
        {
            CTeam.setMatchState(8, 1 - m_myTeam.m_ID, (CTeam.s_leftTeamID == m_myTeam.m_ID ? -106496 : 106496), (CTeam.s_leftTeamID == m_myTeam.m_ID ? 0 : 0));
            CTeam.s_foulPlayer = this;
            m_showCard = card;
            this.m_card += card;
        
        } else {
            CTeam.s_foulPlayer = this;
            this.m_showCard = card;
            this.m_card += card;

            CTeam.setMatchState(7, 1 - m_myTeam.m_ID, m_posX, m_posY);
        }
        
        Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 4);   //increment fouls stat
        
        if(card > 0)
        {   //increment yellow or red cards
            Device.increaseValueOfStatItem(this.m_myTeam.m_ID, card == 1 ? 6 : 7);
            // A second yellow also raises the red-card stat, so stat 7 counts these as reds too.
            if(card == 1 && this.m_card > 1)    //second yellow card
                Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 7);
        }
    }
    
    
    private void doEmotion()
    {
        m_currState = 11;
        m_vY = m_vX = 0;
        m_vY = m_vX = m_aX = 0;
        switch(m_param3)
        {
            case 1:
                // Here m_param3 is 1, so the speed is always 2048 and the arrival radius is 2048 /
                // 2 + 256 = 1280.
                int speed = (m_param3 == 1 ? 2048 : 768);
                
                m_destRangeRadius = parseVector_screen(speed, m_param1 - m_posX, m_param2 - m_posY, (speed >> 1) + 256);
                
                m_vX = s_vectorX;
                m_vY = s_vectorY;
                
                // Once within the radius, the player snaps onto the target, so small steps cannot
                // overshoot it.
                if(Device.fastDistance(m_param1 - m_posX, m_param2 - m_posY) <= m_destRangeRadius)
                {   
                    m_destReached = true;
                    m_posX = m_param1;
                    m_posY = m_param2;
                }
                
                if(m_destReached){ doStand(); return;}
                else if(m_destChanged && !m_beShoved) m_destChanged = false;
                    
                
                m_currDir = m_nextDir = dirTo(m_param1 - m_posX, m_param2 - m_posY);
                
                if(m_param3 == 1)
                    setBehavior(56);
                else setBehavior(1);
                
                m_nextState = 11;
                    
            return;
            case 20:
                // m_param3 is 20 here, so the speed is 768 and the radius is 768 / 2 + 256 = 640.
                int speE = (m_param3 == 1 ? 2048 : 768);
                
                m_destRangeRadius = parseVector_screen(speE, m_param1 - m_posX, m_param2 - m_posY, (speE >> 1) + 256);
                
                m_vX = s_vectorX;
                m_vY = s_vectorY;
                
                if(Device.fastDistance(m_param1 - m_posX, m_param2 - m_posY) <= m_destRangeRadius)
                {
                    m_destReached = true;
                    m_posX = m_param1;
                    m_posY = m_param2;
                }
                
                if(m_destReached){ doStand(); return;}
                else if(m_destChanged && !m_beShoved) m_destChanged = false;
                
                
                m_currDir = m_nextDir = dirTo(m_param1 - m_posX, m_param2 - m_posY);
                
                if(m_param3 == 1)
                    setBehavior(56);
                else setBehavior(1);
                
                m_nextState = 11;
                
            return;
            case 2:
                setBehavior(33);
                m_nextState = 11;
            return;
            case 4:
            case 13:
            case 3:
            case 12:
                parseVector_screen(1536, m_currDir);
                m_vX = s_vectorX;
                m_vY = s_vectorY;
                
                int after_frames, action;
                
                if(m_param3 == 3)
                {
                    after_frames = 10;
                    action = 35;
                }
                else if(m_param3 == 4)
                {
                    after_frames = 9;
                    action = 36;
                }
                else if(m_param3 == 12)
                {
                    after_frames = 26;
                    action = 54;
                }
                else//13
                {
                    after_frames = 21;
                    action = 55;
                }
                // Deceleration brings the speed of 1536 to zero over after_frames - 1 ticks. For
                // example, 1536 / 9 = 170 per tick for state 3.
                m_aX = -m_vX/(after_frames - 1);
                m_aY = -m_vY/(after_frames - 1);
                
                setBehavior(action);
                m_nextState = 11;
            return;
            case 5:
                setBehavior(37);
                m_nextState = 11;
            return;
            case 6:
                setBehavior(38);
            return;
            case 7:
                setBehavior(39);
            return;
            case 11:
                // Each team owns a 540-byte block of 18 bytes per player, and byte 4 is the one
                // updated here. If the stored value is above 80, it becomes 13 to 15. Otherwise it
                // becomes randomInjureHWeeks() + 5.
                if(Device.s_playerData[this.m_myTeam.m_ID*540 + this.m_Number*18 + 4] > 80)
                    Device.s_playerData[this.m_myTeam.m_ID*540 + this.m_Number*18 + 4] = (byte) (Device.random(8, 10) + 4 + 1);
                else Device.s_playerData[this.m_myTeam.m_ID*540 + this.m_Number*18 + 4] = (byte) (Device.randomInjureHWeeks() + 4 + 1);
                this.updateProperties(-8);
                
                // The facing is snapped to an even direction (0, 2, 4, 6) so it matches one of the
                // four injured-pose directions.
                switch(this.m_currDir)
                {
                    case 5:
                    case 6:
                        this.m_currDir = 6;
                        this.m_nextDir = 6;
                    break;
                    case 3:
                    case 4:
                        this.m_currDir = 4;
                        this.m_nextDir = 4;
                    break;
                    case 1:
                    case 2:
                        this.m_currDir = 2;
                        this.m_nextDir = 2;
                    break;
                    case 0:
                    case 7:
                        this.m_currDir = 0;
                        this.m_nextDir = 0;
                    break;
                }
                
                Device.random(0, 1);
                setBehavior(53);//injured
            return;
            case 14:
                setBehavior(23);
                m_nextState = 11;
            return;
            case 16:
                setBehavior(71);
                m_nextState = 11;
            break;
            case 17:
                setBehavior(72);
                m_nextState = 11;
            break;
            case 18:
                setBehavior(41);
                m_actionCycle = true;
                m_nextState = 11;
            break;
            case 19:
                // move along one axis: m_param1 is the direction, m_param2 the target coordinate
                parseVector_screen(384, m_param1);
                m_vX = s_vectorX;
                m_vY = s_vectorY;
                
                // Direction 0 moves along Y. Every other direction is treated as movement along X,
                // with an arrival tolerance of 384, which is one step.
                if(m_param1 == 0)
                {
                    if(Math.abs(m_param2 - m_posY) <= 384)
                    {
                        m_destReached = true;
                        m_posY = m_param2;
                    }
                }
                else if(Math.abs(m_param2 - m_posX) <= 384)
                {
                    m_destReached = true;
                    m_posX = m_param2;
                }
                
                if(m_destReached){ doStand(); return;}
                else if(m_destChanged && !m_beShoved)
                {
                    m_destChanged = false;
                    m_currDir = m_param1;
                }
                
                setBehavior(57);
                m_nextState = 11;
            return;
            default: return;
        }
    }
    
    
    private void doGetUp()
    {
        m_currState = 12;
        if(m_behavior == 17 || m_behavior == 36)
            setBehavior(31);     //faceup
    }
    
    
    //------------------------------------------------------------------//
    
    
    private void doFeint()
    {
        switch(m_param3)
        {
            case 0:
                // 180-degrees turning feint
                // Cautious: check [m_preDir], set it properly.
                m_currDir &= 7;
                m_nextDir = m_currDir;
                // The turn sense is +1 if the current direction lies within 3 steps of 7 (by
                // dirIn3), otherwise -1.
                m_preDir = (dirIn3(m_currDir, 7) ? 1 : -1);
                
                int speedWithBall = m_speedWithBall;
                m_destRangeRadius = (speedWithBall >> 1) + 256;                
                // Because + binds tighter than &, this is (m_currDir + m_preDir) & 7.
                parseVector_screen(speedWithBall, m_currDir + m_preDir & 7);
                
                m_vX = s_vectorX;
                m_vY = s_vectorY;
                
                setBehavior(60);
                break;
            case 1:
                m_nextDir = m_currDir;
                // 50%-speed pause feint
                int vel = (m_speed >> 1);
                // Feints 1 and 2 end 12 ticks from now.
                m_feintEndsTick = Device.s_tickCounter + 12L;
                parseVector_screen(vel, m_currDir & 7);
                m_vX = s_vectorX;
                m_vY = s_vectorY;
                setBehavior(61);
                break;
            case 2:
                // 90-degrees turning feint
                s_lastInputDir = -1;
                vel = (m_speed >> 1);
                m_feintEndsTick = Device.s_tickCounter + 12L;
                // This uses m_preDir as it already stands; it is not recomputed in this case.
                parseVector_screen(vel, m_currDir + m_preDir & 7);
                m_vX = s_vectorX;
                m_vY = s_vectorY;
                setBehavior(62);
                break;
            case 3:
                // 180-degrees normal speed turning feint                
                m_currDir &= 7;
                m_nextDir = m_currDir;
                m_preDir = (dirIn3(m_currDir, 7) ? 1 : -1);
                
                int speed = m_speedMove;
                parseVector_screen(speed, m_currDir & 7);
                m_vX = s_vectorX;
                m_vY = s_vectorY;
                setBehavior(63);
                break;
        }
        m_feint = m_param3;
        m_currState = 13;
        m_nextState = 1;
        
        // The ball stays with the player throughout every feint.
        setBallCarried(this);
        s_ball_heldbyplayer = true;
        
    }
}
