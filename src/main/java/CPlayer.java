

/**
 * Models one footballer: his abilities read from the shared Device.s_playerData table, his match
 * statistics and fatigue, and a per-tick state machine that moves, turns, kicks, tackles and
 * saves. Command methods such as runTo, pass, shoot, tackle, emote and feint only record a wanted
 * state in m_nextState, with its arguments in m_param1..m_param3 and m_nextDir. updatePlayerAI
 * runs each tick, switches on m_currState and calls the private do* steps, which set velocities
 * and pick an animation through setBehavior. Possession is shared by all players through static
 * fields (s_ballOwner, s_ballLastOwner, s_ballFastOwner and their tick counters), changed mainly
 * by getBall and loseBall. Vector helpers return their result in the static s_vectorX and
 * s_vectorY, so each result must be read before the next parseVector call overwrites it;
 * directions are eight steps 0..7, with 0 pointing to negative y, 2 to positive x, 4 to positive y
 * and 6 to negative x.
 */
public final class CPlayer extends Actor
{
	//-----------------------------------------------------
	//定义该球员所属的球队
	public CTeam m_myTeam;
	/**
	 * The opposing side; tackle, shot, pass-blocking and offside code reads its players and
	 * goalkeeper through this reference.
	 */
	public CTeam m_opTeam;

	/**
	 * Doubles as the index into the team's m_players array and into the player's 18-byte record;
	 * number 0 is treated as the goalkeeper throughout, and numbers up to 10 count as starters in
	 * initProperties.
	 */
	public int m_Number;           //球衣号码
    /**
     * Value of the team's stat item 11 seen at the last completed pass; doTrap compares it with
     * the current value to decide whether that item still needs one increment.
     */
    public static int s_PassTime = 0;
	//-----------------------------------------------------
	//定义该球员的角色
	public int m_ownNumber;
	/**
	 * Role 0 gets the keeper's fatigue rate in initFatigue; roles up to 1 make the pass and
	 * heading formulas use defence instead of attack; bit m_role-1 of record byte 7 must be set or
	 * an outfielder's abilities are doubled; roles 1 to 3 shape followFormationColumn.
	 */
	public int m_role;

	//-----------------------------------------------------
	//定义该球员在这场比赛中的统计量
	public int m_evaluation;
	/**
	 * Counters bumped during play: tackles when a teammate traps a ball this player knocked loose,
	 * passes when a teammate traps his pass, saves in gkSaveBall; initProperties zeroes them and
	 * starts m_evaluation at 6.
	 */
	public int m_successTackleTime;
	public int m_successFeintTime;
	public int m_successPassTime;
	public int m_successSaveTime;
	public int m_goalTime;
	public int m_asistTime;

	//-----------------------------------------------------
	//定义球员属性
	public int m_speed;            //移动速度
	public int m_speedWithBall;    //持球时速度
	public int m_speedMove;        //低速移动时的速度
	public int m_speedFast;        //急速奔跑时的速度
	public int m_speedFastWithBall;//持球时急速奔跑速度
	/**
	 * Copied from m_curAbilityDef by updateProperties and then used as a tick count: half of it
	 * after a kick and plus two after a tackle are passed to doFool.
	 */
	public int m_reaction;         //动作反应时间
	/**
	 * Set by updateProperties: 256 + 384 per attack point for outfielders (256 to 2944) and 5120 -
	 * 192 per attack point for the keeper; shoot adds up to this much to the power and widens the
	 * aim limits by a multiple of it.
	 */
	public int m_inaccuracy;       //踢球时的误差
	/**
	 * Reach for winning the ball: 3840 + 256 per point below 7 of defence for outfielders, and 256
	 * - 128 per defence point for the keeper, which turns negative from defence 3 upward;
	 * persistTackle uses at least 3840, and gkBlockBall widens or narrows its box by it.
	 */
	public int m_controlRange;     //抢球时的范围	                                      
	                                      
	public int m_card;	           //1 = yellow, 2 = red
	public int m_showCard;	       //0 = not cardMessage, activity value = cardMessage time
	                                      
	public int m_character;        //特殊性格
	//星级能力标志位
	public byte m_starAbility = 0x00;

	/**
	 * Zero while the player is on the pitch; every loop over a team here skips players whose value
	 * is non-zero, and updatePlayerAI returns at once for them.
	 */
	public int m_court;
	public boolean m_haveEverOnCourt;

 
	//-----------------------------------------------------
	//状态参数
	public int m_dirToBall;
	/**
	 * Distance and 8-way direction to the ball, read by almost every decision here;
	 * sendBallOutAtKeyFrame rewrites them itself when it moves the ball back to its previous
	 * position.
	 */
	public int m_disToBall;
	/**
	 * Set by shoveAll after it moved the player; while true the run modes keep the old velocity
	 * instead of rebuilding it when m_destChanged is set.
	 */
	public boolean m_beShoved;



	//-----------------------------------------------------
	public int m_lastAbilityAtt;   //进攻 
	public int m_lastAbilityDef;   //防守
	public int m_lastAbilitySpd;   //速度
	public int m_lastAbilityTech;  //技术
	public int m_lastAbilityPow;   //力量
	public int m_lastAbilitySta;   //体力
	public int m_lastAbilityInt;   //临场发挥
	public int m_lastAbilityReac;  //反应

	/**
	 * Core abilities on a 0..7 scale where a smaller number is better; updateProperties clamps
	 * them to that range after every change.
	 */
	public int m_curAbilityAtt;   //进攻 
	public int m_curAbilityDef;   //防守
	public int m_curAbilitySpd;   //速度
	public int m_curAbilityTech;  //技术
	public int m_curAbilityPow;   //力量
	public int m_curAbilitySta;   //体力
	public int m_curAbilityInt;   //临场发挥
	public int m_curAbilityReact; //反应

	//能力值计算
	public int m_curAbilityHeight;   //身高
	/**
	 * Derived ratings rebuilt by updateOtherProperties from the core abilities; height and weight
	 * come from the record, clamped to 160..200 and 60..100, and are not changed by
	 * updateProperties.
	 */
	public int m_curAbilityWeight;   //体重
	public int m_curAbilityPass;     //传球
	public int m_curAbilityHead;     //头球
	public int m_curAbilityDribble;  //盘带
	public int m_curAbilityAcc;      //加速
	public int m_curAbilityBody;     //身体
	public int m_curAbilityFinish;   //射门

	//行为字段
	public boolean m_canAcceptOrder;//是否接受战术
	/**
	 * Weight of the injury roll in persistTackle, compared with a 0..9 draw; initProperties leaves
	 * it at 3, and updateProperties sets it between 4 and 7 or lowers it by one.
	 */
	public int m_curInjureProbaly;

	//
	public int m_pressType;       //在自己所在网格处于不同区域时该球员的盯人方式
	public int m_passType;        //传球方式
    public int m_forwardType;     //传球类型
	public boolean m_longShotType; //射门类型
	public boolean m_throughBallType;
	public boolean m_controlBallType;

	public int m_realPassType;

	//-----------------------------------------------------
	// 球员体力
	public int m_fatigue;
	/**
	 * Fatigue parts combined by updateFatigue: m_abFatigue collects addFatigue calls,
	 * m_timeFatigue grows with minutes on the pitch, m_initFatigue is record byte 15, and the
	 * total m_fatigue is capped at 100; a total above 100 makes doRun use normal instead of sprint
	 * speeds.
	 */
	public int m_abFatigue;
	public int m_timeFatigue;
	public int m_initFatigue;
	public int m_onCourtTime;
	public int m_lastGameMinutes;
	public int m_lastTimeFatigue;
	/**
	 * Fatigue gained over 90 minutes on the pitch: 35 + 5 per stamina point, or 20 for role 0.
	 */
	public int m_roleFatigue; 

	//-----------------------------------------------------
	// 球员状态
	public boolean m_destReached; //是否已经到达选中的目标点
	public boolean m_destChanged; //目标点已经变更，需要转变跑动状态

	/**
	 * Arrival radius for runs: reset to 512 when a run starts, then derived from the chosen speed
	 * each tick in doRun, so a faster runner snaps to his target from further away.
	 */
	private int m_destRangeRadius;

	public  	   long m_waitEndsTick; //等待状态终止的时间

	/**
	 * Tick until which state 10 keeps turn inertia going; updatePlayerAI extends it by one for
	 * every tick a turn animation is still playing.
	 */
	private 	   long m_inertiaEndsTick;

	/**
	 * State 0 comes from doStand, 1 from doRun, 2 to 4 from doOutBall for pass, long pass and
	 * shot, 5 and 6 from the tackles, 7 from doSaveBall, 8 from the keeper's pick-up and hold, 9
	 * from doFool, 11 from doEmotion, 12 from doGetUp and 13 from doFeint; m_nextState holds the
	 * state a command asked for.
	 */
	public int m_currState;    //当前动作状态
	public int m_nextState;    //将要变成的状态
	/**
	 * Action counters reset by initFatigue; of these, only m_runTick feeds back into play, through
	 * the running share of fatigue.
	 */
	public int m_runTick;      //表示跑动次数
	public int m_passTick;     //表示传球次数
	public int m_slideTick;    //表示突进次数
	public int m_saveballTick; //接球次数
	public int m_shootTick;    //射门次数
	public int m_longpassTick; //长传次数
	public int m_tackleTick;   //紧逼次数

	/**
	 * Facing in 0..7; every arithmetic change masks it with 7 so it never leaves that range.
	 */
	public int m_currDir;    //当前的朝向
	protected int m_nextDir;    //将要变换的朝向

    /**
     * Arguments of the pending command, read by the state that consumes it: target x and y with a
     * run mode in m_param3 for state 1, target and power or receiver number for kicks, and the
     * emote or feint kind for states 11 and 13.
     */
    private int m_param1=0;
    private int m_param2=0;
	public  int m_param3;

	/**
	 * Pending intention: -1 none, 0 chase the opponent numbered m_ideaParam1, and 4 makes
	 * sendBallOutAtKeyFrame release the next long kick in mode 1; 1 is set on a chosen pass
	 * receiver and after a won tackle.
	 */
	public int m_idea = -1;
	public int m_ideaParam1;

	/**
	 * Action and facing queued for when the ball arrives: doDirect reads m_preState 2, 3 and 4 as
	 * pass, long pass and shot, -1 means none, and getBall clears them on every player.
	 */
	public int m_preState;
	public int m_preDir;
	public boolean m_preFastRun;
	public boolean m_isFastRun;
	public boolean m_fast2Fast;
	public boolean m_isFeint;

	/**
	 * While set, updatePlayerAI only turns the player to the ball and makes him jump at a high
	 * ball; getBall clears it on every player.
	 */
	public boolean m_doHumanWallJump;

	public long m_protectTick;

	/**
	 * Counts doRun ticks in fast mode 0; above 3 the run switches to sprint mode 8. runTo starts
	 * it at 3 for a player already running, controlled or receiving, so he sprints sooner.
	 */
	private int   m_runningTick;

	/**
	 * Per-frame repeat counts for the current fast turn, copied from a TURN_FAST_DELAY row by
	 * doTurn and consumed frame by frame in updatePlayerAI.
	 */
	private int[] m_turnFastDelay = new int[6];

	/**
	 * Rows indexed by doTurn's turn_fast_id: 0 for a two-step fast turn, 1 or 3 for three steps, 2
	 * or 4 for a U-turn. A positive entry replays that frame once per unit, and -1 ends the action
	 * before reaching that frame.
	 */
	static final private int[][] TURN_FAST_DELAY =
	{
		{0, 0, 0,  0,  0, -1},
		{0, 0, 0,  0,  0,  0},
		{1, 0, 0,  0,  0,  0},
		{1, 0, 1,  0,  0,  0},
		{1, 1, 1,  0,  0,  0} };

	//-----------------------------------------------------
	// feint
	private long m_foolEndsTick;
	/**
	 * Kind of the last feint started by doFeint; doTackle reacts specially when the ball owner's
	 * value is 3.
	 */
	public int m_feint = -1;//-1 means no feint
	/**
	 * Tick at which a pause or sideways feint may end; doFeint sets it 12 ticks ahead for kinds 1
	 * and 2.
	 */
	public long m_feintEndsTick = 0;

	//-----------------------------------------------------
	//球员之间冲撞的时候被冲撞的球员状态
	private int m_outBallParam1;
	/**
	 * Copy of the kick target, power and ball height taken when a kick starts, so the release at
	 * the key frame still uses them after later commands overwrite m_param1..m_param3.
	 */
	private int m_outBallParam2;
	private int m_outBallParam3;
	private int m_outBallParam4;

	/**
	 * Player whose tackle last knocked the ball loose; the next trap by one of his teammates
	 * credits him a successful tackle, and any trap clears it.
	 */
	public static CPlayer s_ballTackledOutBy = null;


	//-----------------------------------------------------
	//冲撞动作需要的参数
	static boolean s_tackleFail;
	/**
	 * Tables indexed by 4 minus dirWithDir of the tackler's and owner's facings, so index 0 when
	 * they face each other and 4 when they face the same way. Entries are percent chances for a
	 * foul, a red card or a yellow card; INJURE_RATING is indexed by dirWithDir itself.
	 */
	static public int[] SLIDE_TACKLE_RATING = {10, 15, 40, 75, 90};
	static public int[] SLIDE_TACKLE_RED    = { 2,  4,  6,  8, 10};
	static public int[] SLIDE_TACKLE_YELLOW = { 5, 10, 20, 30, 40};
	static public int[] TACKLE_RATING       = { 5, 10, 20, 50,  0};
 	static public int[] TACKLE_YELLOW       = {30, 40, 50, 60,  0};
	static public int[] INJURE_RATING       = { 0,  5, 10, 15, 20};

	//-----------------------------------------------------
	//传球的方式和参数
	static public int s_passPointX;
	/**
	 * Output of selectPassPoint: the target point and the receiver's number, -1 when there is no
	 * receiver.
	 */
	static public int s_passPointY;
	static public int s_passPlayerNumber;

	//-----------------------------------------------------
	//射门
	static private int[] SHOOT_MIN_HALF_RANGE = {
		20, 30, 40, 50, 60, 70, 80, 90, 100 
	};
	/**
	 * Lateral aim limits written by calShootRange; shoot draws the aim y between them, widened by
	 * the inaccuracy. SHOOT_MIN_HALF_RANGE is indexed by finishing plus one there.
	 */
	static public int s_shootMinY;
	static public int s_shootMaxY;
	
	
	//-----------------------------------------------------
	//扑球
	static protected boolean s_GKPickingUpBall;
	/**
	 * Point the keeper dives toward when nobody holds the ball; doSaveBall uses the live ball
	 * position instead when someone does.
	 */
	static public int s_savePointX;
	static public int s_savePointY;
	static public int s_savePointZ;
	/**
	 * Tick count of the current save, reset by doSaveBall and advanced in gkSaveBall.
	 */
	static private int s_saveTick;
	/**
	 * -2 for a save started as a tackle on a dribbler and -1 otherwise, then raised to 2..4 by the
	 * chosen dive; gkSaveBall only catches when it is at least -1 and runs persistTackle below
	 * that.
	 */
	static private int s_saveMin;

	//-----------------------------------------------------
	//注视
	public boolean m_isFocus;
	/**
	 * Currently controlled player; shoveAll uses him as the defender when the ball owner's
	 * opponents are not of team type 1.
	 */
	public static CPlayer s_focusPlayer;
    /**
     * Shared mode value reset to 0 by loseBall; 6 holds a controlled player's kind-1 feint open,
     * and 4 together with s_power above 3 halves the speed of run mode 3.
     */
    public static int s_radar = 0;
	/**
	 * Kick strength step, drawn by shoot between a distance-based floor and 12 and read by
	 * selectPassPoint types 2 and 5 and by doDirect; below 6 a shot is kept low outside penalties.
	 */
	public static int s_power;
	/**
	 * Facing recorded after a feint; -1 marks it unset.
	 */
	private static int s_lastInputDir;

	//-----------------------------------------------------
	//球员状态
	public int  m_dribbleState = 0; //代表带球的不同状态
	//0、 带球
	//1、 急速带球
	//2、 无球
	public boolean m_fastrun; 
	boolean m_steponball; //是否在踩球
	boolean m_protectBall;
	public boolean m_withBall; //是否同时也是更新后的带球状态
	/**
	 * Player holding the ball or null; in this class only getBall and loseBall assign it.
	 * s_ballLastOwner is the holder before the last change, s_ballFastOwner a player sprinting
	 * with the ball pushed ahead of him, and s_ballLastPlayer takes the current owner whenever an
	 * outfielder calls loseBall.
	 */
	public static CPlayer s_ballOwner;
	public static CPlayer s_ballLastOwner;
	public static CPlayer s_ballFastOwner;
	public static CPlayer s_ballLastPlayer;
	/**
	 * Ticks since the ball was last gained and since it was last lost, incremented in
	 * updatePlayerAI and zeroed by getBall and loseBall; canTackle, canTrap and canPickup wait on
	 * them.
	 */
	public static int    s_ctrWithBall;
	public static int    s_ctrWithoutBall;
    /**
     * Teammate whose pass was last trapped; getBall drops it when the other team gains the ball.
     */
    public static CPlayer s_lastAsistPlayer  = null;
	public boolean m_isBallReceiver;
	/**
	 * Current intended receiver per team ID; setBallReceiver and clearBallReceivers keep each
	 * player's m_isBallReceiver flag in step with it.
	 */
	public static CPlayer[] s_ballReceiver = new CPlayer[2];
	/**
	 * Allows one header attempt per reception: setBallReceiver sets it, and canTrap clears it the
	 * first time the ball passes over the player.
	 */
	private boolean m_canHead;

	//越位
	public static CPlayer s_potentialOffsidePlayer;

	//游戏状态
	public boolean m_mustChangeAction;

	//-----------------------------------------------------
	//队员当前行为
	public int m_behavior;

	/**
	 * Output of every parseVector call; read it right after the call.
	 */
	public static int s_vectorX;
	public static int s_vectorY;

	public int m_gridX;
	public int m_gridY;
	public int m_defaultGridX;
	public int m_defaultGridY;
	public int m_formationGridX;
	public int m_formationGridY;
	
	public int m_destGridX;
	public int m_destGridY;

	public int m_towardsGrid = -1;

	/**
	 * Tactical state from team code: doRun re-runs to the mark point for 8, or for 7 while someone
	 * holds the ball, selectPassPoint offers run destinations for 2 and 3, and shoveAll picks a
	 * type-1 team's defender by value 7.
	 */
	public int m_tacState;
	public int m_coachSetTacState;
	public int m_coachSetDestGridX;
	public int m_coachSetDestGridY;
	public int m_coachSetMarkID;
	public int m_markID;

	/**
	 * Attack and defend grid columns, derived from m_formationGridX by followFormationColumn.
	 */
	public int m_attackGridX;
	public int m_defendGridX;

	//是否快速启动进攻
	public boolean m_startToRunFor12;

	//---------------------------------------------- -
	//存放处于二过一包围状态的队员
	public static CPlayer[]   s_oneTwoPlayer = new CPlayer[2];
	/**
	 * One-two state per team ID: the player making the return run, his x when it started, and a
	 * flag set at a pass release under pressure that makes the passer start that run.
	 */
	public static int[] s_oneTwoStartPointX = new int[2];
	public static boolean[]   s_oneTwoPressed = new boolean[2];

	//表情
	public byte[] m_playerEffects = new byte[32];
	/**
	 * Next of the four 8-byte slots in m_playerEffects to overwrite; updatePlayerEffect cycles it
	 * through 0..3.
	 */
	public int m_effectIndex;

	/**
	 * Tick counter for weather effects; an effect is spawned on every fourth call while the player
	 * moves.
	 */
	public int m_ctrRainEffect;
	
	/**
	 * Set by setBehavior for slide actions so that updatePlayerEffect allocates one trace slot;
	 * m_slideTraceID is that slot in the ring of 10.
	 */
	public boolean m_slideTraceEffect;
	public int m_slideTraceID;

	/**
	 * Loads this player's abilities from his record in the shared table (18 bytes per player, 540
	 * per team) and applies the morale, home and position modifiers in that order, each through
	 * updateProperties, before deciding whether he accepts tactics. m_myTeam, m_Number and m_role
	 * must already be set.
	 */
	protected final void initProperties()
	{
		// 每队 30 名球员，每名球员 18 项数据
		int i = (m_myTeam.m_ID * 540) + m_Number * 18;
		
		// Each ability is stored as 7 minus the converted byte, so small numbers are good; the
		// 0..7 clamp happens in the first updateProperties call below.
		this.m_curAbilitySpd    = 7 - Device.convertPlayerValue(Device.s_playerData[i + 0]);
		this.m_curAbilityTech   = 7 - Device.convertPlayerValue(Device.s_playerData[i + 1]);
		this.m_curAbilityAtt    = 7 - Device.convertPlayerValue(Device.s_playerData[i + 2]);
		this.m_curAbilityDef    = 7 - Device.convertPlayerValue(Device.s_playerData[i + 3]);
		this.m_curAbilityPow    = 7 - Device.convertPlayerValue(Device.s_playerData[i + 11]);
		this.m_curAbilitySta    = 7 - Device.convertPlayerValue(Device.s_playerData[i + 10]);
		this.m_curAbilityInt    = 7 - Device.convertPlayerValue(Device.s_playerData[i + 13]);
		this.m_curAbilityReact  = 7 - Device.convertPlayerValue(Device.s_playerData[i + 12]);
		this.m_curAbilityWeight = Device.limit(Device.s_playerData[i + 17] & 0xFF, 60, 100);
		this.m_curAbilityHeight = Device.limit(Device.s_playerData[i + 16] & 0xFF, 160, 200);
		this.m_fatigue          = Device.s_playerData[i + 15];
		this.m_character        = Device.s_playerData[i + 5];
		this.m_starAbility      = (byte)(Device.s_playerData[i + 6] & 0xFF);
		
		m_successFeintTime = 0; 
		m_successPassTime = 0; 
		m_successSaveTime = 0; 
		m_successTackleTime = 0; 
		m_goalTime = 0; 
		m_asistTime = 0;
		m_evaluation = 6; 

		// Numbers 0..10 start the match on the pitch.
		m_haveEverOnCourt = (m_Number <= 10);

		//判断球员状态的好坏 0 1 2 3 4
		this.updatePropertiesByMoral(Device.s_playerData[i + 4]);

		// 主场比赛
		if(Device.s_isHumanInHome)
		{
			// updateProperties(-5) improves speed, power and stamina by one and lowers the injury
			// weight by one.
			this.updateProperties(-5);
		}

		
		//判断场上位置
		if((m_Number != 0) && (Device.s_playerData[i + 7] & (1<<(m_role-1))) == 0 )
		{
			// An outfielder whose role bit is missing from byte 7 gets updateProperties(-2),
			// doubling every core ability (3 becomes 6) before the clamp to 7.
			if (m_Number != 0) 	this.updateProperties(-2);
			else                this.updateProperties(-3);
		}

		this.updateOtherProperties();

		// Reset after the modifiers, so their changes to the injury weight do not survive
		// initialisation.
		m_curInjureProbaly = 3; 
		
		// The threshold is 100 - 5 × m_curAbilityInt: 90 at 2 and 65 at 7, so a better (smaller)
		// value accepts tactics more often.
		m_canAcceptOrder = ((Device.random(0, 100) < (100 - 5 * m_curAbilityInt)) ? true : false);
		
		m_lastAbilitySpd  = m_curAbilitySpd;
		m_lastAbilityTech = m_curAbilityTech;
		m_lastAbilityAtt  = m_curAbilityAtt;
		m_lastAbilityDef  = m_curAbilityDef;
		m_lastAbilityPow  = m_curAbilityPow;
	}

	//---------------------------------------------------
	public final void updatePropertiesByMoral(int moraleVal)
	{
		//1.判断球员状态的好坏 0 1 2 3 4
		if(moraleVal == 0) this.updateProperties(1);//好
		else if(moraleVal == 2) this.updateProperties(0);//正常
		else if(moraleVal == 4) this.updateProperties(-1);//差
		else if(moraleVal == 1) this.updateProperties(-6);//过高
		else if(moraleVal == 3) this.updateProperties(-7);//过低
		else this.updateProperties(-8);//其他
	}

	//---------------------------------------------------
	public static int CalPlayerPass(CPlayer pPlayer, int t, int a, int d)
	{
		// Pass rating is (3 × technique + defence or attack) / 4 once the scaling shifts cancel:
		// defence for roles up to 1, attack otherwise, and the worse (larger) of the two when no
		// player is given. The `+` binds before the final shift. Example t=2, a=4, role 2: (6 + 4)
		// >> 2 = 2.
		int tt = t << 2;
		int aa = a << 2;
		int dd = d << 2;

		if (pPlayer == null) //替补平均分配
		{
			return (tt * 3  >> 2) + ((dd >= aa ? dd : aa) >> 2) >> 2;
		}
		return (tt * 3  >> 2) + (((pPlayer.m_role <= 1) ? dd : aa) >> 2) >> 2;
	}

	//---------------------------------------------------
	public static int CalPlayerHead(CPlayer pPlayer, int p, int h,  int a,  int d)
	{
		// Heading rating from height above 150, strength and defence or attack. Example h=180,
		// p=3, a=2, role 2: (66 + 2 + 3) >> 2 = 17; without a player the larger of attack and
		// defence is used and the sum is divided by 3.
		if (pPlayer == null) //替补平均分配
		{
			return ((h - 150) * 220 / 100 + ((d >= a ? d : a) + p)) / 3;
		}
		return ((h - 150) * 220/100 + ((pPlayer.m_role <= 1) ? d : a) + p) >> 2;
	}

	//---------------------------------------------------
	public static int CalPlayerDribble(int t, int a, int r)
	{
		// Dribble rating is (6 × technique + attack + reaction) >> 3, since the shifts on a and r
		// cancel. Example t=2, a=4, r=3: (12 + 7) >> 3 = 2.
		int t3  = t << 3;

		return ((t3  * 3 >> 2) + (a << 3 >> 3) + (r << 3 >> 3)) >> 3;
	}

	//---------------------------------------------------
	public static int CalPlayerAcc(int s, int r, int w)
	{
		// Grows with the speed and reaction values and falls with weight. Example s=3, r=3, w=75:
		// 81 / 3 = 27.
		return (s +  r + 150 - w) / 3;
	}

	//---------------------------------------------------
	public static int CalPlayerBody(int p, int w,  int h)
	{
		// Example p=3, h=180, w=75: (9 + 85) >> 2 = 23.
		return ((p * 3) + (h-w-20)) >>2;
	}

	//---------------------------------------------------
	public static int CalPlayerFinish(int a, int t,  int i)
	{
		// Weights attack, technique and m_curAbilityInt 3:2:1; inputs in 0..7 keep the result in
		// 0..7, which calShootRange relies on when it indexes its 9-entry tables with finish + 1.
		return (a * 3 + (t << 1) + i) / 6;
	}

	//---------------------------------------------------
	//更新属性（属性值越小越好）
	//1 升，-1 降低
	//0 恢复
	//-2、-3 属性大幅变差
	//-4 受伤概率增加
	public final void updateProperties(int index)
	{
		//1.永远记录上次的属性
		m_lastAbilitySpd  = m_curAbilitySpd;
		// The snapshot of all eight abilities comes first so restoreProperties can undo this call.
		// index 1 improves and -1 worsens every ability by one; -2 doubles them, -3 sets them all
		// to the worst value 7, -4 changes only the injury weight, -5 and -6 improve subsets, -7
		// worsens a subset, and any other value only re-clamps and recomputes.
		m_lastAbilityTech = m_curAbilityTech;
		m_lastAbilityAtt  = m_curAbilityAtt;
		m_lastAbilityDef  = m_curAbilityDef;
		m_lastAbilityPow  = m_curAbilityPow;

		m_lastAbilitySta  = m_curAbilitySta;
		m_lastAbilityInt  = m_curAbilityInt;
		m_lastAbilityReac = m_curAbilityReact;

		if(index == -1 || index == 1)//升或者降，从当前的属性中减去这个值
		{
			m_curAbilityAtt -= index;
			m_curAbilityDef -= index;
			m_curAbilitySpd -= index;
			m_curAbilityTech -= index;
			m_curAbilityPow -= index;
			m_curAbilitySta -= index;
			m_curAbilityInt -= index;
			m_curAbilityReact -= index;

			m_curInjureProbaly = 5;
		}
		else
		{
			if (index == -2) //严重受伤
		    {
		    	// A left shift doubles a value, e.g. 3 becomes 6; the clamp below caps the result
		    	// at 7.
		    	m_curAbilityAtt <<= 1;
		    	m_curAbilityDef <<= 1;
		    	m_curAbilitySpd <<= 1;
		    	m_curAbilityTech <<= 1;
		    	m_curAbilityPow <<= 1;
		    	m_curAbilitySta <<= 1;
		    	m_curAbilityInt <<= 1;
		    	m_curAbilityReact <<= 1;

				m_curInjureProbaly = 6;
			}
			else if (index == -3) //没有上场位置
			{
				m_curAbilityAtt = 7;
				m_curAbilityDef = 7;
				m_curAbilitySpd = 7;
				m_curAbilityTech = 7;
				m_curAbilityPow = 7;
				m_curAbilitySta = 7;
				m_curAbilityInt = 7;
				m_curAbilityReact = 7;

				m_curInjureProbaly = 7;
			}
			else if (index == -4)
			{
				m_curInjureProbaly = 4;
			}
			//状态太好
			else if (index == -6)
		    {
				m_curAbilityAtt --;
				m_curAbilityDef --;
				m_curAbilityTech --;
				m_curAbilityInt --;
		    }
			else if (index == -5)
			{
				m_curAbilitySpd --;
				m_curAbilityPow --;
				m_curAbilitySta --;
				m_curInjureProbaly --;
			}
			else if (index == -7) 
			{
				m_curAbilityAtt ++;
				m_curAbilityDef ++;
				m_curAbilityTech ++;
				m_curAbilityInt ++;
			}

		}

		// The clamp keeps every core ability in 0..7 whatever the modifier did.
		m_curAbilityAtt     = Device.limit(m_curAbilityAtt,     0, 7);
		m_curAbilityDef     = Device.limit(m_curAbilityDef,     0, 7);
		m_curAbilitySpd     = Device.limit(m_curAbilitySpd,     0, 7);
		m_curAbilityTech    = Device.limit(m_curAbilityTech,    0, 7);
		m_curAbilityPow     = Device.limit(m_curAbilityPow,     0, 7);
		m_curAbilitySta     = Device.limit(m_curAbilitySta,     0, 7);
		m_curAbilityInt     = Device.limit(m_curAbilityInt,     0, 7);
		m_curAbilityReact   = Device.limit(m_curAbilityReact,   0, 7);

		// Derived ratings are rebuilt from the clamped values before the speeds are set.
		updateOtherProperties();

				//-----------------------------------------------------
		m_speed           = 1536 + (7 - m_curAbilitySpd) * 64;

		// Base speed is 1536 + 64 per point below 7, so 1536 at speed 7 and 1984 at speed 0. Speed
		// 3 gives 1792, with the ball 1536, sprint 2240 and sprint with the ball 1984.
		m_destRangeRadius = m_speed;
		m_speedWithBall   = m_speed - 256;
		
		// Slow sideways or backward movement: four fifths of the base speed for the keeper and a
		// third for others, e.g. 597 for a base of 1792.
		m_speedMove       = ((m_Number == 0 ? (m_speed * 4) / 5 : m_speed / 3));

		m_speedFast       = m_speed * 5 >> 2;

		m_speedFastWithBall = m_speedFast - 256;

		m_reaction = m_curAbilityDef; 

		if (m_Number == 0)
		{
			// Keeper values; star bit 0x80 adds 192 inaccuracy, and a control range of 256 - 128 ×
			// defence turns negative from defence 3, which narrows gkBlockBall's box.
			m_inaccuracy = 5120 - m_curAbilityAtt * 192;
			if ((m_starAbility & 0x80)!= 0) m_inaccuracy += 192;

			m_controlRange = 256 - m_curAbilityDef * 128;            
		}
		else
		{
			// Example defence 2: control range 3840 + 5 × 256 = 5120.
			m_inaccuracy = 256 + m_curAbilityAtt * 384;
			m_controlRange = 3840 + (7 - m_curAbilityDef) * 256;
		}
	}

	/**
	 * Rebuilds the six derived ratings from the current core abilities, height and weight;
	 * updateProperties calls it before deriving speeds.
	 */
	private void updateOtherProperties()
	{
		this.m_curAbilityPass     = CalPlayerPass(this, this.m_curAbilityTech, this.m_curAbilityAtt,  this.m_curAbilityDef);
		this.m_curAbilityHead     = CalPlayerHead(this, this.m_curAbilityPow,  this.m_curAbilityHeight, this.m_curAbilityAtt, this.m_curAbilityDef);
		this.m_curAbilityDribble  = CalPlayerDribble(this.m_curAbilityTech, this.m_curAbilityAtt,  this.m_curAbilityReact);
		this.m_curAbilityAcc      = CalPlayerAcc(this.m_curAbilitySpd,  this.m_curAbilityReact,  this.m_curAbilityWeight);
		this.m_curAbilityBody     = CalPlayerBody(this.m_curAbilityPow, this.m_curAbilityWeight, this.m_curAbilityHeight);
		this.m_curAbilityFinish   = CalPlayerFinish(this.m_curAbilityAtt, this.m_curAbilityTech, this.m_curAbilityInt);
	}

	//--------------------------------------------------
	public final void restoreProperties()
	{
		// Copies the snapshot back and re-derives speeds through updateProperties(0); that call
		// snapshots the restored values, so a second restore changes nothing.
		m_curAbilitySpd   = m_lastAbilitySpd;
		m_curAbilityTech  = m_lastAbilityTech;
		m_curAbilityAtt   = m_lastAbilityAtt;  
		m_curAbilityDef   = m_lastAbilityDef;
		m_curAbilityPow   = m_lastAbilityPow;
		m_curAbilitySta   = m_lastAbilitySta;
		m_curAbilityInt   = m_lastAbilityInt;
		m_curAbilityReact = m_lastAbilityReac;

		this.updateProperties(0);
	}

	//---------------------------------------------------
	public final void initFatigue(int start)
	{
		// Starts fatigue tracking for a spell on the pitch beginning at game minute start: clears
		// the accumulators, reloads the starting fatigue from record byte 15 and zeroes the action
		// counters.
		this.m_abFatigue = 0;
		this.m_timeFatigue = 0;
		this.m_lastGameMinutes = 0;
		this.m_initFatigue = Device.s_playerData[m_myTeam.m_ID * 540 + m_Number * 18 + 15];

		//-----------------------------------------------------
		m_onCourtTime = start;
		
		m_passTick = m_longpassTick = m_shootTick = m_saveballTick = m_tackleTick = m_slideTick = m_runTick = 0;
		
		// Stamina 0 gives 35 and stamina 7 gives 70 fatigue over 90 minutes; role 0 is fixed at
		// 20.
		m_roleFatigue = 35 + m_curAbilitySta * 5;
		if (this.m_role == 0) this.m_roleFatigue = 20;
	}

	//---------------------------------------------------
	//根据比赛时间更新体力
	public final void updateFatigue(int gameMinutes)
	{
		// Runs once per game minute; repeated calls in the same minute stop here.
		if (m_lastGameMinutes == gameMinutes) return;
		
		m_lastGameMinutes = gameMinutes;
		
		// 由上场后的时间得到的体力
		this.m_timeFatigue = (gameMinutes - m_onCourtTime) * m_roleFatigue / 90;

		// 由动作得到的体力
		this.m_fatigue = this.m_initFatigue + this.m_timeFatigue + (((this.m_abFatigue / 4) + m_runTick/160) * 5/90);

		// Total = start value + minutes on the pitch × m_roleFatigue / 90 + (m_abFatigue / 4 +
		// m_runTick / 160) × 5 / 90. Example: 45 minutes at rate 50 adds 25, and m_abFatigue 40
		// with 1600 run ticks adds (10 + 10) × 5 / 90 = 1.
		if(m_fatigue > 100) m_fatigue = 100;		

		// Ability penalties apply only when the time share changes, so a player above 80 is
		// worsened again at each such change until his abilities reach 7.
		if(m_lastTimeFatigue != m_timeFatigue ) //判断能力是否变化
		{
			m_lastTimeFatigue = m_timeFatigue;
			if (m_fatigue > 100) 		 updateProperties(-3);// 没有体力了，球员属性将降低很多
			else if (m_fatigue > 90)	 updateProperties(-2);// 体力很差的时候，属性将大幅降低
			else if (m_fatigue > 80)	 updateProperties(-1);// 体力很差的时候，属性将降低
			else if (m_fatigue > 70) 	 updateProperties(-4);// 体力一般的时候，受伤的概率将增加
		}
	}

	//在某个运动状态，给予附加的体力值
	public final void addFatigue(int fatigue)
	{
		// Extra fatigue from actions, divided by 4 when updateFatigue combines it; doTackle adds 1
		// per tackle.
		m_abFatigue += fatigue;
	}

	/**
	 * True when the last command has played out: facing reached, no movement pending or the target
	 * reached, any wait expired, the animation over or looping, and, unless he holds the ball, his
	 * entry in the team's command list (16 entries per player) is not 13.
	 */
	public final boolean haveCommandFinished()
	{
		return ((m_currDir == m_nextDir) && (m_nextState == 0 || m_destReached) && 
				(Device.s_tickCounter >= m_waitEndsTick) && (m_actionOver || m_actionCycle) &&
				(m_myTeam.m_commandList[m_Number << 4] != 13 || m_withBall));
	}

	/**
	 * 
	 * @param full 是否完全回到静止状态
	 */
	//---------------------------------------------------
	public final void stand(boolean full)
	{
		// full resets state, facing and behavior at once; otherwise only the next state is cleared
		// and the current action finishes. The step-on-ball flag becomes true only when it was
		// false and he carries the ball in open play while moving with a settled facing, so
		// doStand then plays behavior 40 once.
		if (full)
		{
			m_nextState = m_currState = 0;
			m_nextDir = m_currDir;
			m_mustChangeAction = true;
			setBehavior(0);
			m_destReached = false;
		}
		else
		{
			m_steponball = (!m_steponball && m_withBall && CTeam.s_matchState == 0 
					&& m_currState != 0 && m_currDir == m_nextDir);
			m_nextState = 0;
		}
		m_waitEndsTick = 0;
	}

	//---------------------------------------------------
	public final void wait(int ticks)
	{
		// Stops a moving player softly and holds him until the tick counter reaches the end tick;
		// in open play a wait is capped at 10 ticks, so wait(25) lasts 10.
		if (m_currState != 0)
		{
			stand(false);
		}
		m_waitEndsTick = Device.s_tickCounter + ((ticks > 10 && CTeam.s_matchState == 0) ? 10 : ticks);
	}

	//---------------------------------------------------
	public final void gkRunTo(int x, int y)
	{		
		// Keeper movement: a move within 16384 without the ball in a new direction is stepped
		// sideways or backwards (m_param3 1 or 2) while he keeps facing the ball; otherwise it is
		// a normal run, in sprint mode 8 when the target is at least 9216 away and he has no ball,
		// except in match state 11.
		int dir = dirTo(x - m_posX, y - m_posY);
		int dirDif = dirDifference(m_currDir, dir);
		int dis = Device.fastDistance(m_posX - x, m_posY - y);
		if ((dirDif != 0) && (!m_withBall) && (dis <= 16384)){
			m_nextState = 1;
			m_nextDir = m_dirToBall;
			m_param1 = x;
			m_param2 = y;
			if (dirDif == 4 || dirDif == 0)
				m_param3 = 2;
			else
				m_param3 = 1;
		}
		else
		{
			m_nextState = 1;
			// Facing is retargeted only for moves longer than 1024, so tiny corrections do not
			// spin him.
			if (dis > 1024)
				m_nextDir = dirTo(x - m_posX, y - m_posY);
			m_param1 = x;
			m_param2 = y;
			m_param3 = (!m_withBall) && (dis >= 9216) ? 8 : 0;
			if(CTeam.s_matchState == 11) m_param3 = 0;
		}
		m_destReached = false;
		m_destChanged = true;
		m_waitEndsTick = 0;
	}

	//---------------------------------------------------
	public final void runTo(int x, int y, boolean useFast)
	{
		// Queues a run to (x, y). A player not yet running, not controlled and not receiving
		// starts with m_runningTick 0; others start at 3, which makes a fast run begin directly in
		// sprint mode 8.
		if (m_currState != 1 && !m_isFocus && !m_isBallReceiver)
 			m_runningTick = 0;
		else
			m_runningTick = 3;

		int dir = dirTo(x - m_posX, y - m_posY);

		int dist = Device.fastDistance(m_posX - x, m_posY - y);

		int dirDif;
		//判断是正常跑动，还是侧向或反向移动
		if (((dirDif = dirDifference(m_currDir, dir)) >= -1 && dirDif <= 1) ||
				m_dirToBall != m_currDir || 
				m_withBall || m_isBallReceiver ||
				((dirDif == 4 && s_ballOwner == null) ?
						(dist > 10240) :
						(dist > 24576)))
		{
			m_nextState = 1;
			// Facing changes only for targets more than 512 away.
			if (dist > 512)
				m_nextDir = dirTo(x - m_posX, y - m_posY);
			m_param1 = x;
			m_param2 = y;

			//是否急速跑
			if (useFast || (CTeam.s_matchState == 0 && dist > 200 * 256 && s_oneTwoPlayer[m_myTeam.m_ID] != this))
			{
				m_fastrun = true;
				m_param3 = m_runningTick != 0 ? 8 : 0;
				m_dribbleState = m_runningTick != 0 ? 1 : 0;
			}
			else
			{
				m_fastrun = false;
				m_param3 = 0;
				m_dribbleState = 0;
			}
			
			// Dribble state 2 marks running without the ball.
			if (!m_withBall)
				m_dribbleState = 2;
		}
		else
		{
			m_nextState = 1;

			m_param1 = x;
			m_param2 = y;
			if (dirDif == 4) 
				m_param3 = 2; // 反向移动
			else
				m_param3 = 1; // 侧向移动
		}
		m_destReached = false;
		m_destChanged = true;
		m_waitEndsTick = 0;
	}

	//---------------------------------------------------
	//转向指定方向，-1 表示朝向球
	public final void turn(int dir)
	{
    	// -1 faces the ball. A player of team type 1 also stops softly so updatePlayerAI can play
    	// the turn.
    	m_nextDir = (dir == -1) ? m_dirToBall : dir;
      	if(m_myTeam.m_type == 1)
    		stand(false);
	}

	//---------------------------------------------------
	//直接转身
	public final void directTurn(int aimDir)
	{
		// Queues a facing to take when the ball arrives, clears any queued action and ends this
		// team's one-two.
		m_preDir = aimDir; 
		m_preState = -1;
		
		s_oneTwoPlayer[m_myTeam.m_ID] = null;
	}

	/** Pass to a position. */
	public final void pass(int desX, int desY, int power) {
		// Queues a ground pass (state 2). m_param3 takes the third argument as is; doOutBall later
		// reads it as the receiver's number when it lies in 0..10, which is what doDirect and
		// selectPassPoint supply.
		m_nextState = 2;
		m_param1 = desX;
		m_param2 = desY;
		// During a one-two the pass goes to the runner's current position whatever target was
		// given.
		if (s_oneTwoPlayer[m_myTeam.m_ID] != null) {
			m_param1 = s_oneTwoPlayer[m_myTeam.m_ID].m_posX;
			m_param2 = s_oneTwoPlayer[m_myTeam.m_ID].m_posY;
		}
		// In open play a lead is added along the attacking x direction when the target is in the
		// attacking half or a one-two runs: a third or quarter of 0x10000 for the one-two, half or
		// a third for character 4 or a through-ball type on a coin flip, otherwise a quarter of
		// the distance capped so distance plus lead stays within 0x10000. The first two get at
		// least 0x3000. Example distance 60000: 15000, capped to 5536.
		if (CTeam.s_matchState == 0 && (m_myTeam.convertPos(m_param1) >= 0 || s_oneTwoPlayer[m_myTeam.m_ID] != null)) {
			// 非按距离计算的提前量有最小值
			boolean minOffset = true;
			int d;
			if (s_oneTwoPlayer[m_myTeam.m_ID] != null) {
				d = 0x10000 / ((Device.random(0, 1) == 0) ? 3 : 4);
			} else if ((m_character == 4 || m_throughBallType) && Device.random(0, 1) == 0) {
				d = 0x10000 / ((Device.random(0, 1) == 0) ? 2 : 3);
			} else {
				int dist = Device.fastDistance(m_param1 - m_posX, m_param2 - m_posY);
				d = dist >> 2;
				if (d > 0x10000 - dist) {
					d = 0x10000 - dist;
				}
				minOffset = false;
			}
			if (minOffset && d < 0x3000) {
				d = 0x3000;
			}
			if (m_myTeam.m_leftSide) {
				m_param1 += d;
			} else {
				m_param1 -= d;
			}
		}
		m_param3 = power;
	}
	/**
	 * Queues a pass for the moment the ball is received; doDirect picks the target then, so only
	 * the queued action is stored here.
	 */
	public final void directPass(int x, int y) {
		m_preState = 2;
	}
	// 长传
	public final void longPass(int desX, int desY, int power) {
		// Queues a lofted kick (state 3) to the point with the given power.
		m_nextState = 3;
		m_param1 = desX;
		m_param2 = desY;
		m_param3 = power;
	}

	// 射门
	public final void shoot(int power) {
		// Turns a shot request into a target. When calShootRange allows a shot, the aim y is drawn
		// inside the computed range, the kick length is scaled by strength, power step and body
		// angle, and state 4 is queued; a keeper on the line turns it into a chipped long kick,
		// and out of range it becomes a long ball. In half 5 the penalty timer starts 25 ticks
		// ahead first.
		if (Device.s_whichHalf == 5) {
			CTeam.s_penaltyEndTime = Device.s_tickCounter + 25;
			CTeam.s_penaltySuccessful = false;
		}

		if (calShootRange()) {
			int param, dunkMoveID, bardMoveID;
			// shotIQ is 0, a well placed shot, only when the keeper is not behind the shooter's x
			// and the shooter is either short of 0x1E800 or at least 0x2400 wide.
			boolean blockMan = m_opTeam.gkIsLastDefender();

			boolean inKeeperArea = (m_myTeam.convertPos(m_opTeam.m_GK.m_posX) >= m_myTeam.convertPos(m_posX)
					&& (m_myTeam.convertPos(m_posX) < 0x1E800 || Math.abs(m_posY) >= 0x2400));
			int shotIQ = inKeeperArea ? 0 : 1;

			// 先决定射门瞄点的 x, y
			if (Math.abs(Actor.s_football.m_posX) > 0x20600) {
				// Aim x is the goal line at 0x21000, or 0x21500 once the ball is beyond 0x20600.
				m_param1 = m_myTeam.m_leftSide ? 0x21500 : -0x21500;
			} else {
				m_param1 = m_myTeam.m_leftSide ? 0x21000 : -0x21000;
			}

			int gkY = m_opTeam.m_players[0].m_posY;
			int adv = blockMan ? 1 : 2;
			// 确定目标
			if ((Device.random(0, 9) < 8) ^ (gkY >= 0))
				// 瞄远的点
			{
				// The limit is the range edge pushed out by adv × inaccuracy for a placed shot
				// (adv 1 when the keeper is last defender, else 2), or moved one unit in
				// otherwise, and never inside 0x2400.
				int limit = s_shootMaxY + (shotIQ == 0 ? (adv * m_inaccuracy) : -1);
				if (limit < 0x2400) {
					limit = 0x2400;
				}
				if (CTeam.s_matchState != 8 && shotIQ == 0) {
					// The lower end lies halfway between the keeper's y and (7 - finish)/8 of the
					// limit, moved halfway on toward the limit when the keeper is last defender.
					// Example finish 3, limit 12288, keeper at 0: 3072, or 7680 with blockMan.
					// Otherwise the range starts at the keeper.
					param = (((7 - m_curAbilityFinish) * limit >> 3) + gkY) >> 1;
					if (blockMan) {
						param = (param + limit) >> 1;
					}
				} else {
					param = gkY;
				}
				m_param2 = Device.random(param, limit);
			} else { // 瞄近的点
				// Mirror of the branch above for negative y, with the limit at most -0x2400.
				int limit = s_shootMinY - (shotIQ == 0 ? adv * m_inaccuracy : -1);
				if (limit > -0x2400) {
					limit = -0x2400;
				}
				if (CTeam.s_matchState != 8 && shotIQ == 0) {
					param = (gkY + ((7 - m_curAbilityFinish) * limit >> 3)) >> 1;
					if (blockMan) {
						param = (param + limit) >> 1;
					}
				} else {
					param = gkY;
				}
				m_param2 = Device.random(limit, param);
			}

			// 计算射门方向与朝向球门方向之间的夹角
			dunkMoveID = dirDifference(dirTo(m_myTeam.convertPos(0x21000) - m_posX, -m_posY), m_currDir);
			// 得到射门者到瞄点之间的距离
			bardMoveID = Device.fastDistance(m_posX - m_param1, m_posY - m_param2);

			// 若射门者有此技能则视为正面触球
			if ((m_starAbility & 1) != 0) {
				// Star bit 0x01 treats every shot as struck facing the goal, so no angle penalty
				// applies below.
				dunkMoveID = 0;
			}
			// 守门员位于射门路线上且距离较近时
			int miscMoveID = m_opTeam.m_GK.m_posX;
			// miscMoveID and beatenLead hold the keeper's position here; miscMoveID is reused
			// below for the power floor and then for the kick length.
			int beatenLead = m_opTeam.m_GK.m_posY;
			int bounceMove = Device.fastDistance(miscMoveID - m_posX, beatenLead - m_posY);
			// The keeper blocks on a 0 from random(0,2) when he lies on the segment from shooter
			// to aim, within 0x4000 of the shooter and nearer him than the aim point.
			if (Device.random(0, 2) == 0
					&& Device.isPointBetweenTwoPoints(miscMoveID, beatenLead, m_posX, m_posY, m_param1, m_param2)
					&& bounceMove < 0x4000 && bounceMove < Device.fastDistance(miscMoveID - m_param1, beatenLead - m_param2)) {
				// The shot becomes a chip: its length is half the aim distance plus (random(4,9) -
				// 1)/11 of it, e.g. 40000 with a draw of 6 gives 20000 + 18181 = 38181. The target
				// components are shifted right by 8 so parseVector's products stay small without
				// changing direction.
				m_param3 = power + Device.random(0, m_inaccuracy);
				// 调整出球点离球员的距离
				int kick = (bardMoveID >> 1) + bardMoveID * (Device.random(4, 9) - 1) / 11;
				// 计算出一个方向向量
				parseVector(kick, (m_param1 - m_posX) >> 8, (m_param2 - m_posY) >> 8);
				m_param1 = m_posX + s_vectorX;
				m_param2 = m_posY + s_vectorY;
				// m_idea 4 makes sendBallOutAtKeyFrame release this state-3 kick with mode 1.
				m_idea = 4;
				m_nextState = 3;
				return;
			}

			// 根据距离确定力度下限
			if ((miscMoveID = ((bardMoveID >> 8) - 112) * 12 / 376) < 0) {
				// Floor = (distance / 256 - 112) × 12 / 376, e.g. 60000 gives 122 × 12 / 376 = 3.
				miscMoveID = 0;
			}

			// The top is 12 for a placed shot with the keeper not last defender, or in match state
			// 8, and 6 otherwise.
			s_power = Device.random(miscMoveID, (!blockMan && shotIQ == 0) || CTeam.s_matchState == 8 ? 12 : 6);

			// Match states 5 and 7 always draw 6..12.
			if (CTeam.s_matchState == 5 || CTeam.s_matchState == 7) {
				s_power = Device.random(6, 12);
			}
			// Power steps below 6 give zero height outside match state 8.
			if (s_power < 6 && CTeam.s_matchState != 8) {
				m_param3 = 0;
			} else {
				m_param3 = power + Device.random(0, m_inaccuracy);
			}

			// Length = aim distance minus a strength share plus (s_power - 1)/11 of it. Example
			// 60000, strength 3, s_power 8: 60000 - 12000 + 38181 = 86181. A shot at an angle to
			// the goal is cut to 80, 60 or 40 percent for differences of 2, 3 and 4 steps.
			miscMoveID = bardMoveID - (m_curAbilityPow * 5120 * bardMoveID / 300 >> 8);
			miscMoveID += bardMoveID * (s_power - 1) / 11;

			if (dunkMoveID == 4) {
				miscMoveID = miscMoveID * 40 / 100;
			} else if (dunkMoveID == -3 || dunkMoveID == 3) {
				miscMoveID = miscMoveID * 60 / 100;
			} else if (dunkMoveID == -2 || dunkMoveID == 2) {
				miscMoveID = miscMoveID * 80 / 100;
			}
			// 计算出球向量
			parseVector(miscMoveID, (m_param1 - m_posX) >> 8, (m_param2 - m_posY) >> 8);
			m_param1 = m_posX + s_vectorX;
			m_param2 = m_posY + s_vectorY;

			m_nextState = 4;
		} else {
			// Out of range: a long ball. In front of -0xbc00 along the attacking axis the receiver
			// search uses the current facing (type 2); from deeper it simply kicks 0x1e000 toward
			// the attacking direction (type 3).
			m_nextState = 3;
			if (m_myTeam.m_leftSide ? m_posX > -0xbc00 : m_posX < 0xbc00) {
				selectPassPoint(m_currDir, 2);
			} else {
				selectPassPoint(m_myTeam.m_leftSide ? 2 : 6, 3);
			}
			m_param1 = s_passPointX;
			m_param2 = s_passPointY;
			m_param3 = 0;
		}
	}

	/**
	 * Queues a shot for when the ball arrives; doDirect derives its power from s_power then.
	 */
	public final void directShoot() {
		m_preState = 4;
	}

	/**
	 * Queues a standing tackle unless the opposing keeper is in state 8, which doPickup and
	 * doStandWithBall set.
	 */
	public final void tackle() {
		if (m_opTeam.m_GK.m_currState != 8) {
			m_nextState = 5;
		}
	}

	/**
	 * Queues a slide tackle under the same keeper condition.
	 */
	public final void slideTackle() {
		if (m_opTeam.m_GK.m_currState != 8) {
			m_nextState = 6;
		}
	}

	// 救球
	public final void saveball() {
		// States 0 and 1 of updatePlayerAI turn this into doSaveBall on the next tick.
		m_nextState = 7;
	}

	// 开始盯人
	public final void tracePlayerBegin(int target) {
		// Starts chasing the opponent with number target; updatePlayerAI then runs at him each
		// tick while the intention is 0.
		m_idea = 0;
		m_ideaParam1 = target;
	}
	/**
	 * Ends the chase; a controlled player with the ball loose gets intention 1 instead of none.
	 */
	public final void tracePlayerEnd() {
		m_idea = (s_ballOwner == null && s_ballFastOwner == null && m_isFocus) ? 1 : -1;
	}

	/** Emote action.
	 *  p1: Target X or direction, p2: Target Y or duration, p3: Mode ID */
	public final void emote(int p1, int p2, int act) {
		// Queues state 11 with act as the kind. Kind 1 runs to (p1, p2) facing it; kinds 2 and 6
		// round a diagonal facing one step clockwise; 18 waits p2 ticks in place; 19 moves along
		// the axis given by p1 to coordinate p2.
		m_nextState = 11;
		m_param1 = p1;
		m_param2 = p2;
		m_param3 = act;
		
		if (act == 1 || act == 3 || act == 6 || act == 2) {
			int dir = m_currDir;
			if (act == 1) {
				dir = dirTo(m_param1 - m_posX, m_param2 - m_posY);
				m_nextDir = dir;
				m_destReached = false;
				m_destChanged = true;
				m_waitEndsTick = 0;
			}
			// 斜向时转为下一个正方向
			if (((dir & 0x1) != 0) && act != 3 && act != 1) {
				m_nextDir = (dir + 1) & 7;
			}
		}
		
		if (act == 18) {
			m_nextDir = m_currDir;
			m_destReached = true;
			m_waitEndsTick = Device.s_tickCounter + p2;
		}
		
		if (act == 19) {
			m_nextDir = p1;
			m_destReached = false;
			m_destChanged = true;
			m_waitEndsTick = 0;
		}
	}

	/** Feint Action */
	public final void feint(int act) {
		// Queues state 13; doFeint reads act as the feint kind 0..3.
		m_nextState = 13;
		m_param3 = act;
		m_destReached = false;
		m_destChanged = true;
	}
	
	/**
	 * Per-tick driver: handles the menu figure and wall duty first, counts possession ticks, runs
	 * an active chase, stretches fast-turn frames, then acts on m_currState. Branches return once
	 * an action starts so later checks in the same tick cannot override it.
	 */
	public final void updatePlayerAI()
	{
		// Players off the pitch do nothing.
		if (m_court != 0)
			return; 
		
		updatePlayerEffect();
	
		// The menu figure walks back and forth: in period 2 it alternates behaviors 80 and 7,
		// flipping between facings 2 and 6 at screen speed from 768; in period 12 it turns to
		// facing 4 once action 244 ends and triggers the coach's action 4.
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
		
		// Wall duty: face the ball, jump when it is within 50 × 256 and above 10 × 256 high, and
		// hand back to team orders when it passes low or the jump ends.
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
			if( m_ideaParam1 == 0 ||
					CTeam.s_matchState != 0 )
				m_idea = -1;

			CPlayer fPlayer = m_opTeam.m_players[m_ideaParam1];
			int dis = Device.fastDistance(fPlayer.m_posX - m_posX, fPlayer.m_posY - m_posY);
			int fPlayerSpeed = Device.fastDistance(fPlayer.m_vX, fPlayer.m_vY);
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
			if (m_frameIDNow < m_turnFastDelay.length - 1 && m_turnFastDelay[m_frameIDNow + 1] < 0)
			{
				m_actionOver = true;
			}
			else if (m_actionOver)
			{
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
				// Running adds 3 to the run counter per tick with the ball and 1 without, which
				// feeds updateFatigue.
				if (m_currState == 1)
				{	
					if ( s_ballOwner != null && s_ballOwner == this )
					{
						m_runTick += 3;						
					}
					else
					{
						m_runTick ++;
					}
				}
				
				// While a non-looping action plays, only a turn may be cut short by a pick-up or
				// trap, and behaviors 29 and 30 keep the ball attached; everything else waits for
				// the action to end.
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
				
				// Shielding lasts for one stand; once the ball is gone it is cleared.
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
				
				// Auto slide for a player not under control: any outfielder, or the keeper outside
				// his box or on a draw of 5 or more; facings at least two steps apart, or a 0 from
				// random(0,9); and a draw below 5 + 2 × pressing type from 0..20, or 0..12 with
				// star bit 0x40. Example pressing type 1: below 7.
				if (canTackle())
				{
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
					
					// Otherwise a standing tackle, but only from a position not behind the owner.
					if (!s_ballOwner.posBehindMe(m_posX, m_posY))
					{
						doTackle();
						return;
					}
					break;
				}
				
				// A pending facing change turns first, unless a pick-up or trap takes priority or
				// the fast dribbler already faces his ball.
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
				
				// After starting the command, a loose ball nearby can still be picked up or
				// trapped in the same tick.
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
					// After the kick animation a fallen kicker gets up, a player beyond y = ±84 ×
					// 1024 runs back inside, and others pause for half their reaction.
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
						// While he still holds the ball, the release waits for the key frame.
						sendBallOutAtKeyFrame();
					}
					else if (m_behavior == 15 || m_behavior == 36)
					{
						// Go-and-kick runs slide with deceleration from frame 2 (behavior 15) or 3
						// (behavior 36) and release the ball through persistSpecialDirect.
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
							// The flag set at the pass release makes an outfield passer start the
							// return run of a one-two.
							s_oneTwoPressed[m_myTeam.m_ID] = false;
							
							if ( m_Number != 0 )
								setOneTwoPlayer();
						}
					}
				break;		
			case 5:
				if (m_actionOver)
				{
					// After a standing tackle the tackler pauses for reaction + 2 ticks if someone
					// still has the ball; the first four frames keep trying to win it.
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
					// Slide recovery is shortened by the pressing type; the first three frames
					// keep trying.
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
				
				// Keeper holding: a finished pick-up (103 or 104) becomes behavior 107, which then
				// settles into the hold; when behavior 108 ends in open play outside his box with
				// AI mode 0 it is a foul, and a queued long kick copies its target and starts the
				// kick-out.
				if (m_actionOver)
				{
					if (m_behavior == 104 || m_behavior == 103)
					{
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
						if (Device.s_aiMode == 0 &&
								m_behavior == 108 && 
									CTeam.s_matchState == 0 &&
										!m_myTeam.isPointInMyFBZ( m_posX , m_posY ) )
							doFoul(0);
						else if (m_nextState == 3)
						{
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
					// Fooled: decelerate until the action ends; a player in behavior 17 gets up,
					// and after m_foolEndsTick he either tackles as queued or stands.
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
				// Turn inertia: a turn animation still playing can pick up or trap, and extends
				// the inertia window each tick it plays.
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
				// Emotes: a looping one that has ended turns or moves on to the next command;
				// others decelerate and stand when over.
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
				// Getting up waits for both the animation and the fool time.
				if (m_actionOver && m_foolEndsTick <= Device.s_tickCounter)
				{
					doStand();
					return;
				}
				break;
			
			case 13:
				// Feint end: kind 3 applies the stored ±1 turn and sprints, kind 2 waits for its
				// end tick and then stands on the ball, kind 1 holds while the controlled player
				// keeps radar 6 or the end tick is ahead. Then the ball is reattached and the run
				// continues.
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
						// Kind 3 also pushes the ball one with-ball step ahead in the new
						// direction.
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
					
					if (s_lastInputDir == -1)
						s_lastInputDir = m_currDir;

					if (m_preState != -1)
						m_dribbleState = 1;

					if (m_param3 == 3)
					{
						s_lastInputDir = m_currDir;
						Actor.s_carriedNear = true;
					}
					
					// Run mode 7 is the sprint case of doRun and 3 the normal ball-following run.
					m_param3 = m_fastrun ? 7 : 3;	
					
					doRun();
				}
				break;
			default: break;
		}
	}

	/**
	 * Applies the deceleration m_aX/m_aY and stops a component rather than letting it change sign:
	 * vX 100 with aX -30 gives 70, 40, 10, then 0.
	 */
	private void updateSpeed() {
		if (m_vX != 0) {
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

	/**
	 * Stops and idles; a pending step-on-ball plays behavior 40 once, and shielding keeps behavior
	 * 91 until the wait tick passes. A holder keeps the ball carried.
	 */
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

	/**
	 * Executes state 1 for the mode in m_param3: 0 run to a point, 1 and 2 sideways and backward
	 * steps, 3 follow the ball or mark, 4 and 5 steps in direction m_param1, 7 sprint with or
	 * after the ball, 8 sprint to a point. Point modes test arrival first; each mode then sets a
	 * velocity through parseVector, rescaled for the screen below.
	 */
	private void doRun() {
		if (m_fastrun && m_param3 == 0)
			m_runningTick ++;
		
		// 跑向目的点的跑动方式先检查是否到达
		if ( m_param3 == 0 || m_param3 == 1 || m_param3 == 2 || m_param3 == 8 )
		{
			// A run just started uses a small 512 arrival radius, because the speed-based radius
			// is only set further down.
			if ( m_currState != 1 )// 刚进入跑动
			{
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
				
				// Only a player not sprinting with the ball stops on arrival; markers with tactic
				// 8, or 7 while someone has the ball, re-run when the mark point has moved beyond
				// the radius.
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
				// A new velocity is computed only when the target changed and no shove moved him;
				// with the ball, technique and speed both 5 switch to fast dribbling.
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
					// After more than three fast-run ticks the run becomes sprint mode 8.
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
				// Sideways and backward steps are not allowed with the ball; he stands instead.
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
				// Mode 3 chases a loose ball he faces, otherwise runs along his facing; when an
				// opponent has the ball and the mark point is within one step of the facing, he
				// heads for the mark point instead.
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
					// Halving speedNow halves the final velocity, since the rescale below sets the
					// screen length from it.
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
				// Modes 4 and 5 read m_param1 as a direction, not a coordinate.
				speedNow = m_speedMove;				
				parseVector(speedNow, m_param1);
				if (m_param3 == 5)
					setBehavior(24);
				else
					setBehavior(23);
				break;
			
			case 7:
				// Above fatigue 100 normal speeds replace sprint speeds. A sprinter not facing the
				// ball who is not the fast owner runs straight on; the fast owner not facing his
				// ball turns to it, or loses it in match state 9 when it is exactly behind, ending
				// the sprint.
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
		
		// The world velocity is rescaled so its screen length is speedNow × 480 / 256, and the
		// arrival radius (half the speed plus 256, 1152 for speed 1792) by the same ratio.
		if (speedNow != -1)
		{
			m_destRangeRadius = (speedNow >> 1) + 256;
			
			m_vX = s_vectorX;
			m_vY = s_vectorY;
			int vDis = 0;
			
			// 按屏幕距离换算速度
			if ( ( vDis = Device.screenDistance(m_vX, m_vY) ) != 0 )
			{
				int vVal = (speedNow * 480) >> 8;
				
				m_vX =  (m_vX * vVal) / vDis;
				m_vY =  (m_vY * vVal) / vDis;
				
				m_destRangeRadius = (m_destRangeRadius * vVal) / vDis;
			}
		}

		// Outside open play the facing follows the velocity in the forward modes.
		if ( CTeam.s_matchState != 0 )
		{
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
		
		// Fast dribbling pushes the ball ahead instead of carrying it.
		if (m_withBall)
		{
			if (m_currState == 1 && m_dribbleState == 1)
			{
				doFastDribble();	
				return;
			}
			
			Actor.setBallCarried(this);
		}
	}
    
    
    /**
     * Asks Actor.ballOverPointIn about this player's own position.
     */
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
    
    
    /**
     * Decides whether this player may take a loose ball this tick. No while someone holds it,
     * within 3 ticks of an opponent's or his own kick, while a teammate sprints with it, for wall
     * players, and outside open play. A receiver within 10240 or anyone within 20480 takes it when
     * it is within 1536 and low or passes over him low; a receiver may instead start a queued
     * direct kick or a header.
     */
    public final boolean canTrap()
    {
        // The wall count is cleared once someone other than the kicker owns the ball.
        if( ((CTeam.nWall != 0))&&(s_ballOwner != null)&&(s_ballOwner != CTeam.s_kickPlayer) )
        	CTeam.nWall = 0;
        
        if(s_ballOwner != null)
            return false;
        
        if(s_ctrWithoutBall < 3 && s_ballLastOwner != null)
        {
            if(s_ballLastOwner.m_myTeam.m_ID != this.m_myTeam.m_ID)
                return false;   //no tackle or thrown out can last this long
            
            if(s_ballLastOwner == this)
                return false;
        }
        
        if(s_ballFastOwner != null && s_ballFastOwner != this && s_ballFastOwner.m_myTeam.m_ID == this.m_myTeam.m_ID)
            return false;
        
        if(CTeam.nWall != 0)
        {
            // In ball state 9 the defending team's players numbered from 11 - nWall up are in the
            // wall and may not take the ball.
            if( (Actor.s_ball_state == 9)&&(this.m_myTeam != CTeam.s_teams[CTeam.s_kickTeamID]) && ((this.m_Number) >= (11-CTeam.nWall)) )
        	{
	            return false;      //no tackle or thrown out for wall players
        	}
        }
        
        if(CTeam.s_matchState != 0)// Hay un corte o se va a dar uno, ningun jugador puede robar el cuero
            return false;
        
        if((this.m_isBallReceiver && this.m_disToBall < 10240 ) ||
            (!this.m_isBallReceiver && this.m_disToBall < 20480) )
        {
            // 6656 is the height limit for taking the ball, checked now or at the predicted frame.
            if(this.m_disToBall <= 1536 && Actor.s_football.m_posZ <= 6656)
                return true;
            else
            {
                if(Actor.s_football.m_posZ <= 6656 || Actor.s_futureBallPosZ[Actor.s_ctrFutureBallFrame] <= 6656)
                {
                    boolean bOK = Actor.ballOverPointOn(this.m_posX, this.m_posY, 0);
                    // A rolling pass from a teammate that would miss him can still be met when his
                    // next position lies on its path within 1024.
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

        if(this.m_isBallReceiver && this != s_ballFastOwner && Actor.s_football.m_posZ < 12800)
        {
            // A receiver with a queued shot and a go-and-kick plan fires as the ball reaches the
            // planned kick point.
            if(this.m_preState == 4 && this.m_Number != 0 && this.m_myTeam.m_specialDirectType != 0 && !Actor.s_ballDestReached &&
                Actor.ballOverPointOn(this.m_myTeam.m_rcvBallGoAndKickX, this.m_myTeam.m_rcvBallGoAndKickY, this.m_myTeam.m_rcvAddedKeyFrame - 1))
            {
                this.doDirect();
            }
            else if(this.m_destReached)
            {
                boolean bHead = false;
                // Header window: the first time the ball passes over him with a predicted height
                // between 5120 and 7168 two frames ahead. A queued action then starts as a direct
                // kick, a shot after a draw above 3 from random(0,5) with a queued shot, a trap
                // otherwise.
                if(this.m_canHead && (Actor.s_ball_state == 1 || Actor.s_ball_state == 10))
                {
                    if(this.ballOverMeOn(2))
                    {
                        this.m_canHead = false;
                        if(Actor.s_futureBallPosZ[Actor.s_ctrFutureBallFrame + 2] > 5120 && Actor.s_futureBallPosZ[Actor.s_ctrFutureBallFrame + 2] < 7168)
                            bHead = true;
                    }
                }
                if(bHead)
                {
                    if(this.m_preState != -1)
                    {   //inform critic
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
        
        return false;
    }


    /**
     * Takes a loose ball: resolves shoves and statistics first, then fires a queued direct action,
     * continues a fast dribble, or traps in a style chosen by the angle between his run and the
     * ball's path.
     */
    private void doTrap()
    {
        // An opponent sprinting with the ball within 5120 is knocked off: behavior 16 for 5 ticks
        // on a 0 from random(0,3), otherwise behavior 17 for 20.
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
        
        // A teammate's earlier tackle now counts as successful (stat item 10).
        if(s_ballTackledOutBy != null && s_ballTackledOutBy.m_myTeam.m_ID == this.m_myTeam.m_ID)//increment tackle stat
        {
            s_ballTackledOutBy.m_successTackleTime++;
            Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 10);
        }
        s_ballTackledOutBy = null;
        
        // Trap of a teammate's pass in ball state 0, 1 or 10: credits the passer, counts stat 9,
        // and adds one to stat 11 only when no release counted since the previous completion, then
        // records the new count.
        if((s_ballLastOwner != this)&&(s_ballLastOwner.m_myTeam.m_ID == this.m_myTeam.m_ID)&&(Actor.s_ball_state == 0 || Actor.s_ball_state == 1 || Actor.s_ball_state == 10))
        {
            s_lastAsistPlayer = s_ballLastOwner;

            s_ballLastOwner.m_successPassTime++;
            
            
            Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 9);
            
            if(s_PassTime == Device.s_techStats[this.m_myTeam.m_ID][11])
            {
                Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 11);
            }
            s_PassTime= Device.s_techStats[this.m_myTeam.m_ID][11];
            
            // Morale +20 for a forward pass received in the attacking half in open play with no
            // opponent within 8192 of the ball, +10 otherwise.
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
        
        // pm2bldir is the absolute angle in steps between the player's movement, or the ball's own
        // direction when he stands, and the ball's direction.
        int ballDir = dirTo(Actor.s_football.m_vX, Actor.s_football.m_vY);
        int playerMoveDir = ( (m_vX == 0) && (m_vY == 0) ) ? ballDir : dirTo(m_vX, m_vY);
        int pm2bldir = Math.abs(dirDifference(playerMoveDir, ballDir));
        
        if(doDirect())
            return;
        // bImm: a queued facing differs from the current one, so the trap turns at once.
        boolean bImm = (m_preDir != -1 && m_preDir != m_currDir);
        
        int turnDir = 7;
        // Once set here the fast-to-fast flag stays true, and doTurn then picks the longer delay
        // rows.
        if(!m_fast2Fast)
            m_fast2Fast = (m_isFastRun && m_preFastRun);
        if(m_fast2Fast && m_preDir != -1)
            turnDir = dirDifference(m_currDir, (m_preDir + 8) & 7);
        
        // With fast-to-fast turning and a queued facing within two steps, a fast dribbler meeting
        // his pushed ball keeps dribbling; without a queued facing turnDir stays 7 and this is
        // skipped.
        if(s_ballFastOwner == this && Math.abs(turnDir) < 3 && m_currState == 1 && m_dribbleState == 1)
        {   //then consider this player has got the ball 'by chance' & received by inertia                
            getBall();
            doFastDribble();
            
            return;
        }
        
        // A ball from someone else, under 3 ticks (receiver) or 5 ticks after the kick: when it
        // crosses his path at two or more steps he deflects it along the queued or current facing,
        // but not in its first tick.
        if((s_ballLastOwner != this && s_ctrWithoutBall < (m_isBallReceiver ? 3 : 5)))
        {
            if(pm2bldir >= 2)
            {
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
            // Own ball or a later trap: restore sprinting if it was queued, turn straight into a
            // queued facing, or trap with the chest for a ball above 4096 in ball states other
            // than 4 and 5, with the foot otherwise.
            if(m_preFastRun)
            {
                m_fastrun = true;
                m_dribbleState = 1;
            }
            if(bImm)
            {   //catch and turn to the previous direction at once
                m_nextDir = m_preDir;
                getBall();
                
                doTurn();

                
                m_nextState = 0;
            } 
            else
            {
                if(s_ballLastOwner != this && (Actor.s_football.m_posZ > 4096) && (Actor.s_ball_state != 4) && (Actor.s_ball_state != 5))    //chest
                    doTrapStyle3High();
                else doTrapStyle3Low();
            }
        }
    }
    
    
    /**
     * Redirects the ball along dir. A ball no faster than 1536 in the running direction is simply
     * carried; otherwise it is pushed 2560 ahead with behavior 29 from a non-running behavior, or
     * 4608 while running. getBall then loseBall leaves him as last owner without keeping it.
     */
    private void doTrapStyle2(int dir)
    {
        // A type-1 team's player first stops unless he kicked this ball himself.
        if(s_ballLastOwner != this && m_myTeam.m_type == 1)
            doStand();
        
        if(dir == m_currDir && Device.fastDistance(Actor.s_football.m_vX, Actor.s_football.m_vY) <= 1536)
        {   //slow ball in the running direction: just carry it
            getBall();
            Actor.setBallCarried(this);
            return;
        }
        
        if(m_behavior != 1 && m_behavior != 32)
        {
            parseVector(2560, dir);
            setBehavior(29);
        }
        else parseVector(4608, dir);
        
        //push the ball out ahead of the player
        getBall();
        loseBall();
        // The ball is reset to his feet so the push starts from the player.
        Actor.s_football.m_posX = m_posX;
        Actor.s_football.m_posY = m_posY;
        Actor.setBallOutTo(5, m_posX + s_vectorX, m_posY + s_vectorY, 0, -1, -1);
    }
    
    
    /**
     * Dribble state 2 (no ball) returns to normal carrying; otherwise the ball is released and he
     * becomes the fast owner, set after loseBall because loseBall clears it.
     */
    private void doFastDribble()
    {   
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
    
    
    /**
     * Turns toward m_nextDir by the clipped difference and picks the animation: one step keeps
     * running unless receiving, two steps use behaviors 4 and 5 or fast 8 and 9, three steps only
     * as a fast turn with the ball, four steps a U-turn (7, or fast 9). A fast turn copies its
     * delay row; a held ball is placed 1024 ahead plus the current velocity.
     */
    private void doTurn()
    {
        int type = 4;
        int turnDir = dirDifference(m_currDir, m_nextDir);
        if((turnDir == 1 || turnDir == -1) && (!m_isBallReceiver))
        {   //turn without stop
        } else m_vX = m_vY = 0;
        
        boolean bTurnFast = (m_withBall && m_currState == 1 && !m_isFeint && (m_fastrun || m_isFastRun));
        if(!bTurnFast)
        {
            // Without a fast turn, three steps are clipped to two and the rest is left for a later
            // turn.
            if(turnDir == 3) turnDir = 2;
            else if(turnDir == -3) turnDir = -2;
        }
        // A feint turns one step less on two-step turns.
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
        
        if(turn_fast_id != -1)
            System.arraycopy(TURN_FAST_DELAY[turn_fast_id], 0, m_turnFastDelay, 0, 6);
        
        // The facing moves by the clipped turn, which may stop short of m_nextDir.
        m_currDir += turnDir;
        m_currDir &= 7;
        
        if(m_withBall)
        {
            parseVector(1024, m_currDir);
            Actor.setBallTurnTo(m_posX + m_vX + s_vectorX, m_posY + m_vY + s_vectorY, type);
        }
    }
    
    
    /**
     * Keeps running along the current facing after a turn, at sprint speed if m_fastrun; a fast
     * dribbler hands over to doFastDribble.
     */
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
            if(m_dribbleState != 0) {doFastDribble(); return;}
            
            setBallCarried(this);
        }
        
        
    }
    
    
    /**
     * Puts the player in state 9 for up to 20 ticks facing the ball. After behaviors 16 and 17 he
     * keeps sliding at base speed, decelerating over 5 or 9 ticks; otherwise he stops dead. A
     * finished action switches to idle at once.
     */
    private void doFool(int ticks)
    {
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
            
            m_aX = -m_vX/shtimes;
            m_aY = -m_vY/shtimes;

        } else {m_vX = m_vY = 0; m_aY = m_aX = 0;}
        
        m_currState = 9;
        m_nextState = 0;
        
        m_nextDir = m_currDir = m_dirToBall;
        
        
        if(m_actionOver)               //end movement Forcefully
            setBehavior(0);
        
    }
    
    
    /** The attack and defend columns follow the formation column by the role, as the formation editor (CState's drawEditFormation) sets them. */
    public final void followFormationColumn()
    {
        // The attack column is four ahead of the formation column; the defend column compresses (x
        // + 16) by 1/2, 2/3 or 3/4 for roles 1, 2 and 3. Example x 4: -6, -3 and -1. Other roles
        // keep their defend column.
        m_attackGridX = m_formationGridX + 4;
        if (m_role == 1) {
            m_defendGridX = (m_formationGridX + 16) / 2 - 16;
        } else if (m_role == 2) {
            m_defendGridX = (m_formationGridX + 16) * 2 / 3 - 16;
        } else if (m_role == 3) {
            m_defendGridX = (m_formationGridX + 16) * 3 / 4 - 16;
        }
    }

    /**
     * Only in open play: awards a free kick at the foul (state 7) or, inside the offender's own
     * box, state 8 at x ±106496; records the card and updates the foul and card statistics.
     */
    public final void doFoul(int card)
    {
        if(CTeam.s_matchState != 0) return;
        
        if(this.m_Number == 0)
            card = 0;   //keeper will not get any card
        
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
            if(card == 1 && this.m_card > 1)    //second yellow card
                Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 7);
        }
    }
    
    
    /**
     * Executes state 11 for kind m_param3, setting velocities and the behavior; kinds that end at
     * a point stand on arrival.
     */
    private void doEmotion()
    {
        m_currState = 11;
        m_vY = m_vX = 0;
        m_vY = m_vX = m_aX = 0;
        switch(m_param3)
        {
            case 1:
                // Kind 1 runs at 2048 with behavior 56 and kind 20 at 768 with behavior 1. The
                // 4-argument parseVector_screen returns the arrival radius scaled like the
                // velocity.
                int speed = (m_param3 == 1 ? 2048 : 768);
                
                m_destRangeRadius = parseVector_screen(speed, m_param1 - m_posX, m_param2 - m_posY, (speed >> 1) + 256);
                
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
            case 20:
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
                // Sliding emotes start at 1536 and stop over their frame count minus one, e.g.
                // kind 3 with 10 frames loses a ninth of the speed per tick.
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
                // Injury: byte 4 of the player's record is overwritten from the injury draw,
                // updateProperties(-8) only re-clamps, and the facing snaps to an even direction
                // (5 and 6 to 6, 3 and 4 to 4, and so on).
                if(Device.s_playerData[this.m_myTeam.m_ID*540 + this.m_Number*18 + 4] > 80)
                    Device.s_playerData[this.m_myTeam.m_ID*540 + this.m_Number*18 + 4] = (byte) (Device.random(8, 10) + 4 + 1);
                else Device.s_playerData[this.m_myTeam.m_ID*540 + this.m_Number*18 + 4] = (byte) (Device.randomInjureHWeeks() + 4 + 1);
                this.updateProperties(-8);
                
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
                
                // Axis 0 moves along y, any other along x; within 384 of the coordinate he snaps
                // to it and stands.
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
    
    
    /**
     * After behavior 17 or 36 the face-up animation plays; state 12 waits for it in
     * updatePlayerAI.
     */
    private void doGetUp()
    {
        m_currState = 12;
        if(m_behavior == 17 || m_behavior == 36)
            setBehavior(31);     //faceup
    }
    
    
    //------------------------------------------------------------------//
    
    
    private void doFeint()
    {
        // Starts feint kind m_param3 with the ball held and nextState 1 so a run follows. Kinds 0
        // and 3 set m_preDir to +1 when the facing is within one step of 7 and -1 otherwise; kind
        // 0 moves diagonally at ball speed, kind 3 slowly straight on; kinds 1 and 2 move at half
        // speed for 12 ticks.
        switch(m_param3)
        {
            case 0:
                // 180-degrees turning feint
                // Cautious: check [m_preDir], set it properly.
                m_currDir &= 7;
                m_nextDir = m_currDir;
                m_preDir = (dirIn3(m_currDir, 7) ? 1 : -1);
                
                int speedWithBall = m_speedWithBall;
                m_destRangeRadius = (speedWithBall >> 1) + 256;                
                parseVector_screen(speedWithBall, m_currDir + m_preDir & 7);
                
                m_vX = s_vectorX;
                m_vY = s_vectorY;
                
                setBehavior(60);
                break;
            case 1:
                m_nextDir = m_currDir;
                // 50%-speed pause feint
                int vel = (m_speed >> 1);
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
        
        setBallCarried(this);
        s_ball_heldbyplayer = true;
        
    }

    /**
     * Chest trap: the ball drops to the ground at his feet and is sent 2560 ahead with behavior 10
     * while he stands.
     */
    private void doTrapStyle3High() {
        doStand();
        setBehavior(10);
        getBall();
        loseBall();
        parseVector(2560, m_currDir);
        s_football.m_posX = m_posX;
        s_football.m_posY = m_posY;
        s_football.m_posZ = 0;
        s_ball_heldbyplayer = true;
        setBallOutTo(5, m_posX + s_vectorX, m_posY + s_vectorY, 0, -1, -1);
    }

    /**
     * frames is the ball-turn duration: 2 for a still or straight ball, 4 when it comes across
     * (29) or from behind (30); a crossing ball closer than 1024 in ball state 0 is first put 1024
     * ahead. The ball then turns to a point ahead plus frames worth of his velocity.
     */
    private void doTrapStyle3Low() {
        int frames;
        if (s_football.m_vX == 0 && s_football.m_vY == 0) {
            frames = 2;
        } else if (Math.abs(dirDifference(m_currDir, dirTo(s_football.m_vX, s_football.m_vY))) >= 2) {
            if (m_disToBall < 1024 && s_ball_state == 0) {
                parseVector(1024, m_currDir);
                s_football.m_posX = m_posX + s_vectorX;
                s_football.m_posY = m_posY + s_vectorY;
            }
            setBehavior(29);
            frames = 4;
        } else if (posBehindMe(s_football.m_posX, s_football.m_posY)) {
            setBehavior(30);
            frames = 4;
        } else {
            frames = 2;
        }
        parseVector(1024, m_currDir);
        getBall();
        setBallTurnTo(m_posX + s_vectorX + (m_vX * frames), m_posY + s_vectorY + (m_vY * frames), frames);
    }

    // Carries out the pending pass, long pass or shot; returns false if none is pending.
    private boolean doDirect() {
        // Each branch builds the kick through pass, longPass or shoot and then restores
        // m_nextState, which those setters overwrite, before doOutBall starts the kick directly. A
        // pass without a planned receiver asks the team to decide: in the opponent's forbidden
        // zone it shoots instead, otherwise it passes 25600 along the ball direction.
        int outKind;
        int savedNextState = this.m_nextState;
        if (this.m_preState == 2) {
            if (this.m_preDir == -1) {
                this.m_preDir = this.m_currDir;
            }
            if (CTeam.s_teams[this.m_myTeam.m_ID].m_potentialPlayer == null) {
                CTeam.s_teams[this.m_myTeam.m_ID].decide(this);
                if (s_passPlayerNumber == -1) {
                    if (CTeam.s_teams[this.m_myTeam.m_ID].isInOpForbidden(this.m_posX, this.m_posY)) {
                        // Power is (random(1,12) - random(0,3)) × 13312 / 12, e.g. 10 - 2 gives
                        // 8874.
                        shoot((Device.random(1, 12) - Device.random(0, 3)) * 13312 / 12);
                        this.m_nextState = savedNextState;
                        doOutBall(4, true);
                        return true;
                    }
                    parseVector(25600, this.m_dirToBall);
                    pass(this.m_posX + s_vectorX, this.m_posY + s_vectorY, s_passPlayerNumber);
                } else {
                    pass(CTeam.s_standbyPoints[1][2], CTeam.s_standbyPoints[1][3], s_passPlayerNumber);
                }
            } else {
                pass(CTeam.s_potentialPassPointX, CTeam.s_potentialPassPointY, CTeam.s_teams[this.m_myTeam.m_ID].m_potentialPlayer.m_Number);
                // A receiver already within 1024 of the target stops there.
                if (Device.fastDistance(CTeam.s_teams[this.m_myTeam.m_ID].m_potentialPlayer.m_posX - this.m_param1, CTeam.s_teams[this.m_myTeam.m_ID].m_potentialPlayer.m_posY - this.m_param2) <= 1024) {
                    CTeam.s_teams[this.m_myTeam.m_ID].m_potentialPlayer.doStand();
                }
            }
            this.m_nextState = savedNextState;
            outKind = 2;
        } else if (this.m_preState == 3) {
            if (this.m_preDir == -1) {
                this.m_preDir = this.m_currDir;
            }
            // Long pass: a receiver along the queued facing, else a cross from the crossing zone,
            // else from the attacking third a search toward the attacking side; the kick uses
            // power 5120 whatever the search found.
            if (!selectPassPoint(this.m_preDir, 2)) {
                if (myPosInAcrossingZone()) {
                    selectCenterPassPoint();
                } else if (!this.m_myTeam.m_leftSide ? this.m_posX >= 48128 : this.m_posX <= -48128) {
                    selectPassPoint(this.m_myTeam.m_leftSide ? 2 : 6, 2);
                }
            }
            longPass(s_passPointX, s_passPointY, 5120);
            this.m_nextState = savedNextState;
            outKind = 3;
        } else if (this.m_preState == 4) {
            // Low power steps shoot with power 0; shoot may turn into a long kick, so the out kind
            // follows the state it queued.
            if (s_power < 3) {
                shoot(0);
            } else {
                shoot((s_power - Device.random(0, 3)) * 13312 / 12);
            }
            if (this.m_nextState == 4) {
                this.m_nextState = savedNextState;
                outKind = 4;
            } else {
                this.m_nextState = savedNextState;
                outKind = 3;
            }
        } else {
            return false;
        }
        doOutBall(outKind, true);
        return true;
    }

    /**
     * Releases the ball at frame 2 of behavior 15 or 3 of behavior 36, when the team uses the new
     * pointing system and the ball came from someone else, with mode 0, 1 or 2 by kick state; then
     * leaves it 3072 ahead at height 2048 and turns the system off.
     */
    private void persistSpecialDirect() {
        if (s_ballLastOwner != this && s_ballOwner == null && this.m_myTeam.m_rcvUseNewPointingSystem) {
            if (this.m_frameIDNow == (this.m_behavior == 15 ? 2 : 3)) {
                getBall();
                loseBall();
                if (this.m_currState == 2) {
                    if ((this.m_starAbility & 8) != 0) {
                        s_ballOutPower = 40;
                    }
                    setBallOutTo(0, this.m_outBallParam1, this.m_outBallParam2, 0, -1, -1);
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 11);
                } else if (this.m_currState == 3) {
                    setBallOutTo(1, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 11);
                } else if (this.m_currState == 4) {
                    s_ballOutPower = this.m_curAbilityPow;
                    setBallOutTo(2, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 0);
                    // Y position of the shot line at x = +-135168
                    int crossY = Math.abs(this.m_outBallParam1 - this.m_posX) == 0 ? this.m_posY : ((this.m_outBallParam2 - this.m_posY) * (135168 - Math.abs(this.m_posX)) / Math.abs(this.m_outBallParam1 - this.m_posX)) + this.m_posY;
                    // Stat 1 counts a shot under 11776 toward the attacked goal whose line crosses
                    // x = ±135168 within ±9216.
                    if (crossY > -9216 && crossY < 9216 && this.m_outBallParam3 < 11776) {
                        if (!this.m_myTeam.m_leftSide) {
                            if (this.m_outBallParam1 < this.m_posX) {
                                Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 1);
                            }
                        } else if (this.m_outBallParam1 > this.m_posX) {
                            Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 1);
                        }
                    }
                }
                parseVector(3072, this.m_currDir);
                s_football.m_posX = this.m_posX + s_vectorX;
                s_football.m_posY = this.m_posY + s_vectorY;
                s_football.m_posZ = 2048;
                this.m_myTeam.m_rcvUseNewPointingSystem = false;
            }
        }
    }

    /**
     * Starts a kick of kind state (2 pass, 3 long pass, 4 shot); direct is true when it fires on
     * receiving. A normal command without the ball is dropped, and at a set piece a player over
     * 1024 from the ball first runs to it. The target is copied to m_outBallParam fields and the
     * animation chosen: set-piece kick, move under a high ball, go-and-kick run, volley, overhead
     * kick, or a kick by the angle to the target.
     */
    private void doOutBall(int state, boolean direct) {
        // Every shot, and a pass while bit 1 << team ID is clear, flashes the team's frame info
        // for 4 ticks; a shot also sets bit 4 << team ID.
        if (state == 4 || ((Device.s_flashInfoShootOrPass & (1 << this.m_myTeam.m_ID)) == 0 && state == 2)) {
            Device.s_flashFrameInfo = (byte) (3 + (this.m_myTeam.m_ID << 2));
            Device.s_flashFrameTcikCount = 4;
            if (state == 4) {
                Device.s_flashInfoShootOrPass |= 4 << this.m_myTeam.m_ID;
            }
        }
        if (!direct) {
            if (!this.m_withBall) {
                this.m_nextState = 0;
                return;
            } else if (CTeam.s_matchState != 0) {
                if (this.m_disToBall > 1024) {
                    parseVector(this.m_speed, s_football.m_posX - this.m_posX, s_football.m_posY - this.m_posY);
                    this.m_vX = s_vectorX;
                    this.m_vY = s_vectorY;
                    this.m_destChanged = false;
                    setBehavior(1);
                    return;
                }
                this.m_vX = 0;
                this.m_vY = 0;
                this.m_destChanged = false;
            }
        }
        // Ball height one tick earlier; above 5120 a normal kick becomes a move under the ball.
        int prevBallZ = s_football.m_posZ - s_football.m_vZ;
        if (s_ball_heldbyplayer && CTeam.s_kickPlayer == this) {
            this.m_currState = state;
            this.m_outBallParam1 = this.m_param1;
            this.m_outBallParam2 = this.m_param2;
            this.m_outBallParam3 = this.m_param3;
            this.m_currDir = dirTo(this.m_outBallParam1 - this.m_posX, this.m_outBallParam2 - this.m_posY);
            setBehavior(46);
        } else if (!direct && prevBallZ > 5120) {
            parseVector(this.m_speedMove, s_football.m_vX, s_football.m_vY);
            this.m_vX = s_vectorX;
            this.m_vY = s_vectorY;
            setBehavior(24);
        } else {
            // Velocity is kept only for a normal shot within one step of the facing.
            if (state != 4 || direct || !dirIn3(this.m_currDir, dirTo(this.m_outBallParam1 - this.m_posX, this.m_outBallParam2 - this.m_posY))) {
                this.m_vY = 0;
                this.m_vX = 0;
            }
            this.m_currState = state;
            this.m_outBallParam1 = this.m_param1;
            this.m_outBallParam2 = this.m_param2;
            this.m_outBallParam3 = this.m_param3;
            this.m_outBallParam4 = s_football.m_posZ;
            // Go-and-kick: a target behind him is replaced by a fresh search along the facing, and
            // targets beyond 30720 are pulled in to 1920 × 16 = 30720. The run covers the planned
            // distance in 2 (15) or 3 (36) steps, capped at twice sprint speed, goes along the
            // facing if the plan points backward, and loses a fifth per tick.
            if (direct && this.m_myTeam.m_specialDirectType != 0) {
                this.m_nextDir = this.m_currDir;
                if (posBehindMe(this.m_outBallParam1, this.m_outBallParam2)) {
                    if (state == 2) {
                        selectPassPoint(this.m_currDir, 0);
                        pass(s_passPointX, s_passPointY, s_passPlayerNumber);
                    } else {
                        selectPassPoint(this.m_currDir, 1);
                        longPass(s_passPointX, s_passPointY, 5120);
                    }
                    this.m_outBallParam1 = this.m_param1;
                    this.m_outBallParam2 = this.m_param2;
                    this.m_outBallParam3 = this.m_param3;
                }
                if (Device.fastDistance(this.m_outBallParam1 - this.m_posX, this.m_outBallParam2 - this.m_posY) > 30720) {
                    parseVector(1920, this.m_outBallParam1 - this.m_posX, this.m_outBallParam2 - this.m_posY);
                    this.m_outBallParam1 = this.m_posX + (s_vectorX << 4);
                    this.m_outBallParam2 = this.m_posY + (s_vectorY << 4);
                }
                int runDX;
                int runDY;
                int runSpeed;
                if (this.m_myTeam.m_specialDirectType == 1) {
                    runDX = this.m_myTeam.m_rcvBallGoAndKickX - this.m_myTeam.m_rcvGoAndKickX;
                    runDY = this.m_myTeam.m_rcvBallGoAndKickY - this.m_myTeam.m_rcvGoAndKickY;
                    runSpeed = Device.fastDistance(runDX, runDY) / 2;
                    setBehavior(15);
                } else {
                    runDX = this.m_myTeam.m_rcvBallGoAndKickX - this.m_myTeam.m_rcvGoAndKickX;
                    runDY = this.m_myTeam.m_rcvBallGoAndKickY - this.m_myTeam.m_rcvGoAndKickY;
                    runSpeed = Device.fastDistance(runDX, runDY) / 3;
                    setBehavior(36);
                }
                if (runSpeed > (this.m_speedFast << 1)) {
                    runSpeed = this.m_speedFast << 1;
                }
                parseVector(runSpeed, runDX, runDY);
                this.m_vX = s_vectorX;
                this.m_vY = s_vectorY;
                if (dirIn3(dirTo(this.m_vX, this.m_vY), (this.m_currDir + 4) & 7)) {
                    parseVector(runSpeed, this.m_currDir);
                    this.m_vX = s_vectorX;
                    this.m_vY = s_vectorY;
                }
                this.m_aX = (-this.m_vX) / 5;
                this.m_aY = (-this.m_vY) / 5;
                this.m_myTeam.m_specialDirectType = 0;
            } else if (direct && (s_ball_state == 1 || s_ball_state == 10) && this.m_myTeam.m_rcvActionKind == 0) {
                getBall();
                int dx = this.m_outBallParam1 - this.m_posX;
                int dy = this.m_outBallParam2 - this.m_posY;
                this.m_nextDir = dirTo(dx, dy);
                this.m_currDir = this.m_nextDir;
                int maxDist = 25600;
                if (state == 2) {
                    maxDist = 65536;
                }
                if (Device.fastDistance(dx, dy) > maxDist) {
                    parseVector(maxDist >> 4, dx, dy);
                    this.m_outBallParam1 = this.m_posX + (s_vectorX << 4);
                    this.m_outBallParam2 = this.m_posY + (s_vectorY << 4);
                }
                setBehavior(13);
                if (s_ballReceiver[1 - this.m_myTeam.m_ID] != null && Device.fastDistance(this.m_posX - s_ballReceiver[1 - this.m_myTeam.m_ID].m_posX, this.m_posY - s_ballReceiver[1 - this.m_myTeam.m_ID].m_posY) < 8192) {
                    s_ballReceiver[1 - this.m_myTeam.m_ID].setBehavior(13);
                }
            } else if (direct && (s_ball_state == 1 || s_ball_state == 10) && state == 4 && (this.m_myTeam.m_rcvUseNewPointingSystem ? this.m_myTeam.m_rcvActionKind == 4 : ballOverMeOn(2) && s_futureBallPosZ[(s_ctrFutureBallFrame + 2) - 2] > 7168)) {
                getBall();
                int dx2 = this.m_outBallParam1 - this.m_posX;
                int dy2 = this.m_outBallParam2 - this.m_posY;
                switch (dirTo(-dx2, -dy2)) {
                    case 0:
                    case 7:
                        this.m_currDir = 0;
                        this.m_nextDir = 0;
                        break;
                    case 1:
                    case 2:
                        this.m_currDir = 2;
                        this.m_nextDir = 2;
                        break;
                    case 3:
                    case 4:
                        this.m_currDir = 4;
                        this.m_nextDir = 4;
                        break;
                    case 5:
                    case 6:
                        this.m_currDir = 6;
                        this.m_nextDir = 6;
                        break;
                }
                if (Device.fastDistance(dx2, dy2) > 25600) {
                    parseVector(1600, dx2, dy2);
                    this.m_outBallParam1 = this.m_posX + (s_vectorX << 4);
                    this.m_outBallParam2 = this.m_posY + (s_vectorY << 4);
                }
                setBehavior(47);
                CPlayer opponent = findNearestToBallInTeam(1 - this.m_myTeam.m_ID, false);
                if (opponent != null && Device.fastDistance(this.m_posX - opponent.m_posX, this.m_posY - opponent.m_posY) < 8192) {
                    opponent.m_currDir = (-this.m_currDir) + Device.random(-1, 1) & 7;
                    opponent.m_nextDir = opponent.m_currDir;
                    opponent.m_vX >>= 1;
                    opponent.m_vY >>= 1;
                    opponent.setBehavior(13);
                }
            } else {
                if (direct) {
                    getBall();
                }
                // Ordinary kick: a target two or three steps to either side plays a side-foot
                // behavior and turns the facing two steps that way, within one step a straight
                // kick, straight behind a back-kick.
                switch (dirDifference(this.m_currDir, dirTo(this.m_outBallParam1 - this.m_posX, this.m_outBallParam2 - this.m_posY))) {
                    case -3:
                    case -2:
                        if (state != 2 && state != 3) {
                            if (state == 4) {
                                setBehavior(25);
                            }
                        } else {
                            setBehavior(19);
                        }
                        this.m_currDir = (this.m_currDir - 2) & 7;
                        break;
                    case -1:
                    case 0:
                    case 1:
                        if (state != 2) {
                            if (state != 3) {
                                if (state == 4) {
                                    setBehavior(18);
                                    break;
                                }
                            } else {
                                setBehavior(12);
                                break;
                            }
                        } else {
                            setBehavior(11);
                            break;
                        }
                        break;
                    case 2:
                    case 3:
                        if (state != 2 && state != 3) {
                            if (state == 4) {
                                setBehavior(26);
                            }
                        } else {
                            setBehavior(20);
                        }
                        this.m_currDir = (this.m_currDir + 2) & 7;
                        break;
                    case 4:
                        if (state != 2 && state != 3) {
                            if (state == 4) {
                                setBehavior(28);
                            }
                        } else {
                            setBehavior(22);
                        }
                        this.m_currDir = this.m_nextDir;
                        break;
                }
            }
        }
        this.m_nextDir = this.m_currDir;
        // After a pass whose m_outBallParam3 is a number 0..10, that teammate runs to the target,
        // or stops if already running there within 1024.
        if (state == 2 && this.m_outBallParam3 >= 0 && this.m_outBallParam3 < 11) {
            if (this.m_myTeam.m_players[this.m_outBallParam3].m_currState == 1 && Device.fastDistance(this.m_myTeam.m_players[this.m_outBallParam3].m_posX - this.m_outBallParam1, this.m_myTeam.m_players[this.m_outBallParam3].m_posY - this.m_outBallParam2) <= 1024) {
                this.m_myTeam.m_players[this.m_outBallParam3].doStand();
                return;
            }
            this.m_myTeam.m_players[this.m_outBallParam3].runTo(this.m_outBallParam1, this.m_outBallParam2, true);
        }
    }

    /**
     * Holds the ball at the kicker's foot until the behavior's key frame (1 by default), then
     * releases it through Actor.setBallOutTo in the mode for the state, updates statistics, and
     * decides whether the receiving side uses the new pointing system.
     */
    private void sendBallOutAtKeyFrame() {
        // animation frame at which the ball leaves the player
        int frames = 1;
        switch(this.m_behavior) {
        case 12:
            frames = 2;
            break;
        case 13:
            frames = 2;
            break;
        case 15:
            frames = 2;
            break;
        case 18:
            if(this.m_outBallParam3 > 0) {
                frames = 2;
            } else {
                frames = 2;
            }
            break;
        case 22:
        case 28:
            frames = 2;
            break;
        case 25:
        case 26:
            frames = 2;
            break;
        case 36:
            frames = 2;
            break;
        case 46:
            frames = 3;
            break;
        case 47:
            frames = 2;
            break;
        case 109:
            frames = 4;
            break;
        case 110:
            frames = 2;
            break;
        default:
            break;
        }
        int dis = Device.fastDistance(Actor.s_football.m_lastPosX - this.m_posX, Actor.s_football.m_lastPosY - this.m_posY);
        // If the ball moved away this tick it is pulled back to its previous position, except for
        // a normal shot, which is put 1792 ahead in open play.
        if(this.m_disToBall > dis) {
            if(this.m_currState == 4 && !this.m_myTeam.m_rcvUseNewPointingSystem) {
                parseVector(1792, this.m_currDir);
                if(CTeam.s_matchState == 0) {
                    Actor.s_football.m_posX = this.m_posX + s_vectorX;
                    Actor.s_football.m_posY = this.m_posY + s_vectorY;
                }
            } else {
                Actor.s_football.m_posX = Actor.s_football.m_lastPosX;
                Actor.s_football.m_posY = Actor.s_football.m_lastPosY;
                this.m_disToBall = dis;
                this.m_dirToBall = dirTo(Actor.s_football.m_lastPosX - this.m_posX, Actor.s_football.m_lastPosY - this.m_posY);
            }
        }
        if(this.m_behavior != 13 && this.m_behavior != 47) {
            if(this.m_disToBall < 1024 && Math.abs(dirDifference(this.m_currDir, this.m_dirToBall)) <= 1) {
                parseVector(1024, this.m_currDir);
                Actor.s_football.m_posX = this.m_posX + s_vectorX;
                Actor.s_football.m_posY = this.m_posY + s_vectorY;
            }
        } else if(this.m_frameIDNow < frames) {
            // Volley and overhead kick: the height slides from the contact height in
            // m_outBallParam4 toward 7168 over the frames before release.
            Actor.s_football.m_posZ = 7168 + (this.m_outBallParam4 - 7168) * (frames + 1 - this.m_frameIDNow - this.m_frameDuration - 1) / (frames + 1);
            if(this.m_disToBall < 1024) {
                parseVector(1024, this.m_currDir);
                Actor.s_football.m_posX = this.m_posX + s_vectorX;
                Actor.s_football.m_posY = this.m_posY + s_vectorY;
            }
        } else {
            parseVector(1024, this.m_currDir);
            Actor.s_football.m_posZ = 7168;
            Actor.s_football.m_posX = this.m_posX + s_vectorX;
            Actor.s_football.m_posY = this.m_posY + s_vectorY;
        }
        if(this.m_frameIDNow == frames) {
            // The release ends a set piece once the period is past 4.
            if(CTeam.s_matchState != 0 && CTeam.s_period > 4) {
                CTeam.s_matchState = 0;
                CTeam.s_placementByCPU = false;
            }
            if(Actor.s_ball_heldbyplayer && CTeam.s_kickPlayer == this) {
                this.loseBall();
                Actor.s_ball_heldbyplayer = false;
                // Set-piece kicks start at height 8448 with y kept within ±86015.
                Actor.s_football.m_posY = Device.limit(Actor.s_football.m_posY, -86015, 86015);
                Actor.s_football.m_posZ = 8448;
                if(this.m_currState == 3) {
                    Actor.setBallOutTo(0, this.m_outBallParam1, this.m_outBallParam2, 0, -1, -1);
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 11);
                }
            } else if(this.m_behavior == 13) {
                this.loseBall();
                if(this.m_currState != 2 && this.m_currState != 3) {
                    if(this.m_currState == 4) {
                        Actor.s_ballOutPower = this.m_curAbilityPow;
                        Actor.setBallOutTo(2, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3 + (Actor.s_football.m_posZ >> 2), -1, -1);
                        Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 0);
                        // y where the shot line crosses the goal line
                        int yOnGoal;
                        if(Math.abs(this.m_outBallParam1 - this.m_posX) == 0) {
                            yOnGoal = this.m_posY;
                        } else {
                            yOnGoal = (this.m_outBallParam2 - this.m_posY) * (135168 - Math.abs(this.m_posX)) / Math.abs(this.m_outBallParam1 - this.m_posX) + this.m_posY;
                        }
                        if(yOnGoal > -9216 && yOnGoal < 9216 && this.m_outBallParam3 < 11776 && (this.m_myTeam.m_leftSide?this.m_outBallParam1 > this.m_posX:this.m_outBallParam1 < this.m_posX)) {
                            Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 1);
                        }
                    }
                } else {
                    Actor.setBallOutTo(0, this.m_outBallParam1, this.m_outBallParam2, 0, -1, -1);
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 11);
                }
            } else {
                this.loseBall();
                if(this.m_currState == 2) {
                    if((this.m_starAbility & 8) != 0) {
                        Actor.s_ballOutPower = 40;
                    }
                    Actor.setBallOutTo(0, this.m_outBallParam1, this.m_outBallParam2, 0, -1, -1);
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 11);
                    // One-two trigger for team type 1: an outfield pass to a grid column above 0
                    // and below that of x 91648, shorter than 65536, with an opponent within 64 ×
                    // 256 in team-relative directions 1..3; it fires when random(0,9) is at least
                    // the passer's m_curAbilityInt.
                    int ptxInGrid = this.m_myTeam.PosToGrid(this.m_outBallParam1);
                    if(this.m_myTeam.m_type == 1 && this.m_Number != 0 && s_oneTwoPlayer[this.m_myTeam.m_ID] == null && ptxInGrid > 0 && ptxInGrid < this.m_myTeam.PosToGrid(91648) && Device.fastDistance(this.m_outBallParam1 - this.m_posX, this.m_outBallParam2 - this.m_posY) < 65536) {
                        boolean blocked = false;

                        for(int idx = 0; idx < 11; ++idx) {
                            CPlayer player = this.m_opTeam.m_players[idx];
                            Actor actor = player;
                            if(player.m_court == 0) {
                                int dis2 = Device.fastDistance(actor.m_posX - this.m_posX, actor.m_posY - this.m_posY) >> 8;
                                int dirFromInner = this.m_myTeam.convertDir(dirTo(actor.m_posX - this.m_posX, actor.m_posY - this.m_posY));
                                if(dis2 < 64 & (dirFromInner > 0) & (dirFromInner < 4)) {
                                    blocked = true;
                                    break;
                                }
                            }
                        }

                        if(blocked && Device.random(0, 9) >= this.m_curAbilityInt) {
                            s_oneTwoPressed[this.m_myTeam.m_ID] = true;
                        }
                    }
                } else if(this.m_currState == 3) {
                    // Keeper kicks use mode 10 for behavior 110 and 1 otherwise; outfield long
                    // balls use mode 1 after a chip (idea 4) or from the attacking third, and mode
                    // 10 elsewhere, with extra arguments 150 and 0 for star bit 0x02.
                    if(this.m_Number == 0) {
                        if(this.m_behavior == 110) {
                            Actor.setBallOutTo(10, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                        } else {
                            Actor.setBallOutTo(1, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                        }
                    } else if(this.m_idea == 4) {
                        this.m_idea = -1;
                        Actor.setBallOutTo(1, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                    } else if(!this.m_myTeam.m_leftSide?this.m_posX >= 48128:this.m_posX <= -48128) {
                        Actor.setBallOutTo(1, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                    } else if((this.m_starAbility & 2) != 0) {
                        Actor.s_ballOutPower = this.m_curAbilityPow;
                        Actor.setBallOutTo(10, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, 150, 0);
                    } else {
                        Actor.s_ballOutPower = this.m_curAbilityPow;
                        Actor.setBallOutTo(10, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                    }

                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 11);
                } else if(this.m_currState == 4) {
                    Actor.s_ballOutPower = this.m_curAbilityPow;
                    // Star bit 0x04 picks shot mode 9 for team type 0 at power step 6 or more, or
                    // on a coin flip for type 1; bit 0x02 adds 150 and 0 for lofted shots.
                    if((this.m_starAbility & 4) != 0 && (this.m_myTeam.m_type == 0 && s_power >= 6 || this.m_myTeam.m_type == 1 && Device.random(0, 1) == 0)) {
                        Actor.setBallOutTo(9, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                    } else if((this.m_starAbility & 2) != 0 && this.m_outBallParam3 > 0) {
                        Actor.setBallOutTo(2, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, 150, 0);
                    } else {
                        Actor.setBallOutTo(2, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                    }

                    // The shot effect is placed at the ball's screen position; strength 2 also
                    // requests it to be drawn.
                    Device.pos3DTo2D(Actor.s_football.m_posX, Actor.s_football.m_posY, Actor.s_football.m_posZ);
                    Actor.s_sfx.m_screenX = Device.s_pos2Dx;
                    Actor.s_sfx.m_screenY = Device.s_pos2Dy;
                    if(this.m_curAbilityPow == 2) {
                        Device.s_needDrawSfx = true;
                    }

                    Actor.s_sfx.setAction(0, true);
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 0);
                    int yOnGoal;
                    if(Math.abs(this.m_outBallParam1 - this.m_posX) == 0) {
                        yOnGoal = this.m_posY;
                    } else {
                        yOnGoal = (this.m_outBallParam2 - this.m_posY) * (135168 - Math.abs(this.m_posX)) / Math.abs(this.m_outBallParam1 - this.m_posX) + this.m_posY;
                    }

                    if(yOnGoal > -9216 && yOnGoal < 9216 && this.m_outBallParam3 < 11776 && (this.m_myTeam.m_leftSide?this.m_outBallParam1 > this.m_posX:this.m_outBallParam1 < this.m_posX)) {
                        Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 1);
                    }
                }
            }

            // Lofted balls of at least 30720 switch both teams to the pointing system, unless it
            // is a keeper's kick landing at grid -4 or less.
            this.m_myTeam.m_rcvUseNewPointingSystem = (Actor.s_ball_state == 10 || Actor.s_ball_state == 1) && Actor.s_ballOutDistance >= 30720 && (this.m_Number != 0 || this.m_myTeam.PosToGrid(Actor.s_football.m_destX) > -4);
            this.m_opTeam.m_rcvUseNewPointingSystem = this.m_myTeam.m_rcvUseNewPointingSystem;
            CTeam.s_rcvUseNewPointingSystemTeamID = this.m_myTeam.m_ID;
            Actor.s_ballOutDistance = 0;
        }

    }

    /**
     * Standing tackle is allowed for team type 1 in open play within 3840 of a ball held by an
     * opponent who is not a keeper in states 5, 7 or 8, only after the owner has held it longer
     * than 9 - technique ticks (technique 3: over 6). From behind the owner it needs a draw up to
     * 4 from random(0,10).
     */
    private boolean canTackle() {
        if(CTeam.s_matchState == 0 && this.m_myTeam.m_type == 1 && this.m_disToBall < 3840 && s_ballOwner != null && s_ballOwner.m_myTeam.m_ID != this.m_myTeam.m_ID && (s_ballOwner.m_Number != 0 || s_ballOwner.m_currState != 8 && s_ballOwner.m_currState != 7 && s_ballOwner.m_currState != 5) && s_ctrWithBall > 7 - s_ballOwner.m_curAbilityTech + 2) {
            return !s_ballOwner.posBehindMe(this.m_posX, this.m_posY) || Device.random(0, 10) <= 4;
        } else {
            return false;
        }
    }

    /**
     * A keeper in his own box dives at the dribbler instead, with s_saveMin -2. Otherwise a block
     * (64) against a kind-3 feint coming at him, a shoulder barge (16) when stronger in body and
     * running outside the box, or a lunge (14); only the lunge can win the ball.
     */
    private void doTackle() {
        if(s_ballOwner != null && s_ballOwner.m_myTeam.m_ID != this.m_myTeam.m_ID) {
            if(this.m_Number == 0 && this.m_myTeam.isPointInMyFBZ(this.m_posX, this.m_posY)) {
                this.m_nextDir = this.m_currDir = this.m_dirToBall;
                this.doSaveBall(true);
                s_saveMin = -2;
            } else {
                boolean added = false;
                if(!this.m_isFocus && s_ballOwner.m_feint == 3 && dirIn3(s_ballOwner.m_currDir, this.m_currDir + 4 & 7)) {
                    this.m_vY = this.m_vX = 0;
                    this.setBehavior(64);
                } else if(this.m_currState == 1 && this.m_curAbilityBody - s_ballOwner.m_curAbilityBody > 0 && !this.m_myTeam.isPointInMyFBZ(this.m_posX, this.m_posY) && Device.random(0, 100) > 100 - 10 * (this.m_curAbilityBody - s_ballOwner.m_curAbilityBody)) {
                    this.setBehavior(16);
                } else {
                    this.setBehavior(14);
                    parseVector(this.m_speedMove, this.m_dirToBall);
                    this.m_vX = s_vectorX;
                    this.m_vY = s_vectorY;
                    added = true;
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 12);
                }

                this.m_currState = 5;
                // Win chance in percent: 50 + ((3 × owner dribble + owner acceleration) >> 2 -
                // defence + facing difference) × 5. Example dribble 2, acceleration 27, defence 3,
                // one step apart: 50 + (8 - 3 + 1) × 5 = 80, so draws above 80 fail.
                int value = 50 + (((s_ballOwner.m_curAbilityDribble * 3 + s_ballOwner.m_curAbilityAcc >> 2) - this.m_curAbilityDef + dirWithDir(this.m_currDir, s_ballOwner.m_currDir)) * 5);
                s_tackleFail = Device.random(0, 99) > value;
                if(s_ctrWithBall <= 7 && s_ballOwner.m_role == 1 && s_ballOwner.m_myTeam.isPointInMyFBZ(Actor.s_football.m_posX, Actor.s_football.m_posY)) {
                    s_tackleFail |= s_tackleFail;
                }

                // When the owner has role 1, is in his own box and got the ball within 7 ticks,
                // the failure flag is cleared.
                s_tackleFail &= s_ctrWithBall > 7 || s_ballOwner.m_role != 1 || !s_ballOwner.m_myTeam.isPointInMyFBZ(Actor.s_football.m_posX, Actor.s_football.m_posY);
                if(!added) {
                    s_tackleFail = true;
                }

                this.addFatigue(1);
            }

            this.persistTackle();
        } else {
            this.m_nextState = 0;
        }

    }

    /**
     * Each early frame of a tackle: within reach (3072 for a keeper in his box; otherwise the
     * larger of 3840 and the control range, ball no higher than 6656) and not pre-failed, the
     * tackle may instead be a foul, or else knocks the owner down and frees the ball.
     */
    private void persistTackle() {
        if(s_ballOwner != null && s_ballOwner.m_myTeam.m_ID != this.m_myTeam.m_ID) {
            boolean isHoldBall = false;
            if(this.m_Number == 0 && this.m_myTeam.isPointInMyFBZ(this.m_posX, this.m_posY)) {
                isHoldBall = this.m_disToBall <= 3072;
            } else {
                this.m_currDir = this.m_dirToBall;
                isHoldBall = 3840 > this.m_controlRange?this.m_disToBall <= 3840:this.m_disToBall <= this.m_controlRange;
                if(Actor.s_football.m_posZ > 6656) {
                    isHoldBall = false;
                }

                if(isHoldBall && s_tackleFail) {
                    isHoldBall = false;
                }

                int m_FoulCardType = 4 - dirWithDir(this.m_currDir, s_ballOwner.m_currDir);
                // A foul needs five draws to pass: TACKLE_RATING by angle, one in three, the
                // injury weight against 0..9, and half of INJURE_RATING; the owner falls, and if
                // he was standing or running he is recorded as injured.
                if(isHoldBall && Device.fastDistance(this.m_posX - s_ballOwner.m_posX, this.m_posY - s_ballOwner.m_posY) < 3840 && Device.random(0, 100) < TACKLE_RATING[m_FoulCardType] && Device.random(0, 2) == 0 && Device.random(0, 9) < this.m_curInjureProbaly && Device.random(0, 100) < INJURE_RATING[dirWithDir(this.m_currDir, s_ballOwner.m_currDir)] >> 1) {
                    isHoldBall = false;
                    s_ballOwner.setBehavior(17);
                    s_ballOwner.m_vX = s_ballOwner.m_vY = 0;
                    if(s_ballOwner.m_currState != 0 && s_ballOwner.m_currState != 1) {
                        CTeam.s_injuredPlayer = null;
                    } else {
                        CTeam.s_injuredPlayer = s_ballOwner;
                        // s_radisRect ends as team ID × 256 + number.
                        Device.s_radisRect = CTeam.s_injuredPlayer.m_Number;
                        Device.s_radisRect = 0;
                        Device.s_radisRect = CTeam.s_injuredPlayer.m_myTeam.m_ID << 8;
                        Device.s_radisRect += CTeam.s_injuredPlayer.m_Number;
                        if(s_ballOwner.m_myTeam.m_ID == 0) {
                            Device.s_hasPlayerInjureInMatch = true;
                            Device.s_injurePlayerIDInMatch = Device.s_subs[0][s_ballOwner.m_Number];
                            Device.s_injurePlayerWeekInMatch = Device.s_subs[1][Device.random(0, 7)];
                        }
                    }

                    // Yellow card chance is TACKLE_YELLOW by angle, 10 points more when this
                    // team's keeper is the last defender.
                    int cardRoll = Device.random(0, 99);
                    if(this.m_myTeam.gkIsLastDefender()) {
                        if(cardRoll < TACKLE_YELLOW[m_FoulCardType] + 10) {
                            this.doFoul(1);
                        } else {
                            this.doFoul(0);
                        }
                    } else if(cardRoll < TACKLE_YELLOW[m_FoulCardType]) {
                        this.doFoul(1);
                    } else {
                        this.doFoul(0);
                    }
                }
            }

            if(isHoldBall) {
                int value = 0;
                // The owner falls for 20 ticks on a draw of 0 from random(0,9) in weather 0, up to
                // 5 otherwise, else stumbles for 5.
                if(Device.s_weather != 0) {
                    value = 5;
                }

                int foolTime;
                if(Device.random(0, 9) <= value) {
                    s_ballOwner.setBehavior(17);
                    foolTime = 20;
                } else {
                    s_ballOwner.setBehavior(16);
                    foolTime = 5;
                }

                // A type-1 team's owner whose reaction doubled exceeds that time is stunned for
                // his reaction instead.
                if(s_ballOwner.m_myTeam.m_type == 1 && s_ballOwner.m_reaction << 1 > foolTime) {
                    foolTime = s_ballOwner.m_reaction;
                }

                s_ballOwner.doFool(foolTime);
                s_ballOwner.loseBall();
                // A keeper keeps the ball, with a foul on a draw below 2 when facing within one
                // step of the owner's direction.
                if(this.m_currState == 7) {
                    this.getBall();
                    if(Math.abs(dirDifference(this.m_currDir, s_ballLastOwner.m_currDir)) <= 1 && Device.random(0, 9) < 2) {
                        this.doFoul(0);
                        return;
                    }
                } else {
                    CPlayer s_actor = null;
                    // Exactly opposite facings rebound the ball off one of the two at random;
                    // otherwise it is pushed 5120 along the tackler's facing.
                    if(this.m_currDir == (s_ballLastOwner.m_currDir + 4 & 7)) {
                        if(Device.random(0, 1) == 0) {
                            s_actor = s_ballLastOwner;
                        } else {
                            s_actor = this;
                        }
                    }

                    this.getBall();
                    this.loseBall();
                    if(s_actor != null) {
                        Actor.s_football.m_vY = Actor.s_football.m_vX = 4608;
                        Actor.setBallReflect(s_actor);
                    } else {
                        parseVector(5120, this.m_currDir);
                        Actor.setBallOutTo(5, Actor.s_football.m_posX + s_vectorX, Actor.s_football.m_posY + s_vectorY, 0, -1, -1);
                    }

                    s_ballTackledOutBy = this;
                    if(CTeam.s_matchState == 0) {
                        this.m_idea = 1;
                    }
                }
            }

        } else {
            this.m_nextState = 0;
        }
    }

    /**
     * After a tackle ends with the ball loose and its last owner carrying this number, this team
     * gains 20 morale and the opponents lose 10.
     */
    private void goodTackleOrGoodDribble() {
        if(CTeam.s_matchState == 0 && s_ballOwner == null && s_ballLastOwner.m_Number == this.m_Number) {
            this.m_myTeam.addMorale(20);
            this.m_opTeam.deMorale(10);
        }

    }

    /**
     * Starts a slide at 1024, or 1536 in non-zero weather, halved from a standstill and slowed
     * over 20 ticks; the win chance is doTackle's formula without the facing term.
     */
    private void doSlideTackle() {
        if(s_ballOwner != null && s_ballOwner.m_myTeam.m_ID != this.m_myTeam.m_ID && this.m_behavior != 15) {
            int speed = 1024;
            if(Device.s_weather != 0) {
                speed = 1536;
            }

            parseVector_screen(speed, this.m_currDir);
            this.m_vX = s_vectorX;
            this.m_vY = s_vectorY;
            if(this.m_currState == 0) {
                this.m_vX >>= 1;
                this.m_vY >>= 1;
            }

            this.m_aY = -this.m_vY / 20;
            this.m_aX = -this.m_vX / 20;
            this.setBehavior(15);
            int holdChance = 50 + ((s_ballOwner.m_curAbilityDribble * 3 + s_ballOwner.m_curAbilityAcc >> 2) - this.m_curAbilityDef) * 5;
            s_tackleFail = Device.random(0, 99) > holdChance;
            Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 12);
            this.persistSlideTackle();
        } else {
            this.m_nextState = 0;
        }
    }

    /**
     * Each early frame of a slide: the ball must be within 4352, no higher than 5120 and within
     * one step of the facing. A foul is drawn from SLIDE_TACKLE_RATING by angle (90 at index 4),
     * with injury and cards; otherwise the owner falls or stumbles, his speed halves, and the ball
     * rebounds or is pushed 5120 plus six ticks of slide ahead.
     */
    private void persistSlideTackle()
    {
        updateSpeed();
        if (s_ballOwner != null && s_ballOwner.m_myTeam.m_ID != m_myTeam.m_ID)
        {
            boolean canTackle = dirIn3(m_dirToBall, m_currDir) && m_disToBall <= 4352 && Actor.s_football.m_posZ <= 5120;
            if (canTackle && s_tackleFail)
            {
                canTackle = false;
            }
            int angleIndex = 4 - dirWithDir(m_currDir, s_ballOwner.m_currDir);
            //铲球犯规
            if (canTackle && Device.random(0, 100) < SLIDE_TACKLE_RATING[angleIndex])
            {
                setBehavior(90);
                s_ballOwner.setBehavior(17);
                s_ballOwner.m_vX = 0;
                s_ballOwner.m_vY = 0;
                if (Device.random(0, 100) < INJURE_RATING[dirWithDir(m_currDir, s_ballOwner.m_currDir)])
                {
                    CTeam.s_injuredPlayer = s_ballOwner;
                    Device.s_radisRect = CTeam.s_injuredPlayer.m_Number;
                    Device.s_radisRect = 0;
                    Device.s_radisRect = CTeam.s_injuredPlayer.m_myTeam.m_ID << 8;
                    Device.s_radisRect += CTeam.s_injuredPlayer.m_Number;
                    if (s_ballOwner.m_myTeam.m_ID == 0)
                    {
                        Device.s_hasPlayerInjureInMatch = true;
                        Device.s_injurePlayerIDInMatch = Device.s_subs[0][s_ballOwner.m_Number];
                        Device.s_injurePlayerWeekInMatch = Device.s_subs[1][Device.random(0, 7)];
                    }
                } else
                {
                    CTeam.s_injuredPlayer = null;
                }
                //2:红牌 1:黄牌 0:不出牌
                int random = Device.random(0, 99);
                // With this team's keeper as last defender: red below the red entry + 5, yellow
                // below it + 10; otherwise red below the red entry and yellow below the yellow
                // one, e.g. angle index 2: red under 6, yellow under 20.
                if (m_myTeam.gkIsLastDefender())
                {
                    if (random < SLIDE_TACKLE_RED[angleIndex] + 5)
                    {
                        doFoul(2);
                    } else if (random < SLIDE_TACKLE_RED[angleIndex] + 10)
                    {
                        doFoul(1);
                    } else
                    {
                        doFoul(0);
                    }
                } else if (random < SLIDE_TACKLE_RED[angleIndex])
                {
                    doFoul(2);
                } else if (random < SLIDE_TACKLE_YELLOW[angleIndex])
                {
                    doFoul(1);
                } else
                {
                    doFoul(0);
                }
                canTackle = false;
            }
            //铲球成功
            if (canTackle)
            {
                setBehavior(90);
                int foolTime;
                if (Device.random(0, 9) < 4)
                {
                    s_ballOwner.setBehavior(17);
                    foolTime = 20;
                } else
                {
                    s_ballOwner.setBehavior(16);
                    foolTime = 5;
                }
                s_ballOwner.m_vX >>= 1;
                s_ballOwner.m_vY >>= 1;
                CPlayer reflector = null;
                // A rebound needs the slider not behind the owner and a 0 from random(0,2).
                if (!s_ballOwner.posBehindMe(m_posX, m_posY) && Device.random(0, 2) == 0)
                {
                    if (Device.random(0, 1) == 0)
                    {
                        reflector = s_ballOwner;
                    } else
                    {
                        reflector = this;
                    }
                }
                if (s_ballOwner.m_myTeam.m_type == 1 && s_ballOwner.m_reaction << 1 > foolTime)
                {
                    foolTime = s_ballOwner.m_reaction;
                }
                s_ballOwner.doFool(foolTime);
                s_ballOwner.loseBall();
                getBall();
                loseBall();
                if (reflector != null)
                {
                    Actor.s_football.m_vX = 4608;
                    Actor.s_football.m_vY = 4608;
                    Actor.setBallReflect(reflector);
                } else
                {
                    parseVector(5120, m_currDir);
                    Actor.setBallOutTo(5, Actor.s_football.m_posX + s_vectorX + m_vX * 6,
                            Actor.s_football.m_posY + s_vectorY + m_vY * 6, 0, -1, -1);
                }
                s_ballTackledOutBy = this;
                return;
            }
            if (m_actionOver)
            {
                m_nextState = 0;
            }
            return;
        }
        m_nextState = 0;
    }

    /**
     * Finds the nearest teammate in the wanted direction and distance band for the pass type and
     * writes point and number to the static outputs, returning true; with nobody found it kicks
     * passPower along the ball direction and returns false. Type 3 always kicks 0x1e000 along
     * direction, and an unknown type returns false without writing a point.
     */
    public final boolean selectPassPoint(int direction, int type)
    {
        s_passPlayerNumber = -1;
        int receiverDistance = 0;
        int passDis = 0, minPassDis, maxPassDis;
        int passPower;
        boolean useDest;
        // Types 0, 4, 7 and 9 skip receivers with an opponent on the pass line.
        boolean checkBlock = (type == 0 || type == 4 || type == 9 || type == 7);

        if (type == 0)
        {
            minPassDis = 12288;
            maxPassDis = 65536;
            passPower = 25600;
            useDest = false;
        }
        else if (type == 9)
        {
            minPassDis = 12288;
            maxPassDis = 122880;
            passPower = 25600;
            useDest = false;
        }
        else if (type == 7)
        {
            minPassDis = 6144;
            maxPassDis = 32768;
            passPower = 25600;
            useDest = false;
        }
        else if (type == 8)
        {
            minPassDis = 6144;
            maxPassDis = 131072;
            passPower = 25600;
            useDest = false;
        }
        else if (type == 1)
        {
            minPassDis = 30720;
            maxPassDis = 122880;
            passPower = 76800;
            useDest = true;
        }
        else if (type == 2 || type == 5)
        {
            // Types 2 and 5 take the band from the power step: (s_power - 2) × 0x2800 up to that
            // plus 0x7800, clamped to 0x7800..0x1e000, with power at the unclamped middle. Example
            // s_power 6: 40960..71680, power 56320.
            passPower = (s_power-2)*0x2800;
            minPassDis = passPower;
            maxPassDis = passPower + 0x7800;
            passPower = (maxPassDis+minPassDis)>>1;
            if (minPassDis < 0x7800) minPassDis = 0x7800;
            if (maxPassDis > 0x1e000) maxPassDis = 0x1e000;
            useDest = false;
        }
        else if (type == 3)
        {
            parseVector(0x1e000, direction);
            s_passPointX = Actor.s_football.m_posX + s_vectorX;
            s_passPointY = Actor.s_football.m_posY + s_vectorY;
            s_passPlayerNumber = -1;
            return false;
        }
        else if (type == 4)
        {
            minPassDis = 6144;
            maxPassDis = CTeam.s_matchState == 3 ? 65536 : 131072;
            passPower = 25600;
            useDest = false;
        }
        else if (type == 6)
        {
            // Type 6 from a keeper holding the ball (state 8) looks 76800..102400 away, otherwise
            // 61440..122880.
            if (m_currState == 8)
            {
                minPassDis = 76800;
                maxPassDis = 102400;
                passPower = 89600;
            }
            else
            {
                minPassDis = 61440;
                maxPassDis = 122880;
                passPower = 76800;
            }
            useDest = false;
        }
        else
            return false;

        //type 5 无合适距离时的备选接球人
        int fallbackNumber = -1;
        int fallbackX = 0;
        int fallbackY = 0;

        // The loop starts at 1, so the keeper is never a receiver.
        for (int i = 1; i < 11; ++i)
        {
            if (i == m_Number || ((type == 4 || type == 6) && (m_Number == i || i == 0)))
                continue;
            CPlayer receiver = m_myTeam.m_players[i];

            if (receiver.m_court == 0)   //若果这个人在场
            {
                for (int loop = 0; loop < 2; ++loop)
                {
                    int ballPosX;
                    int ballPosY;
                    int dir;
                    int currentDistance;
                    if (loop == 0)
                    {
                        ballPosX = receiver.m_posX;
                        ballPosY = receiver.m_posY;
                        if (type != 4 && type != 6)
                        {
                            dir = dirTo(receiver.m_posX - m_posX, receiver.m_posY - m_posY);
                            currentDistance = receiver.m_disToBall;
                        } else
                        {
                            dir = dirTo(ballPosX - m_posX, ballPosY - m_posY);
                            currentDistance = Device.fastDistance(ballPosX - m_posX, ballPosY - m_posY);
                        }
                        receiverDistance = currentDistance;
                    }
                    else
                    {
                        //第二次循环考虑接球人的跑位目标点
                        if (!useDest || (receiver.m_tacState != 3 && receiver.m_tacState != 2)
                                || (receiver.m_destX == 0 && receiver.m_destY == 0))
                            continue;
                        // Second pass, type 1 only: a runner with tactic 2 or 3 and a non-zero
                        // destination is offered at that destination, measured from the ball, if
                        // it is within 8192 of his current distance.
                        ballPosX = receiver.m_destX;
                        ballPosY = receiver.m_destY;
                        dir = dirTo(ballPosX-Actor.s_football.m_posX, ballPosY-Actor.s_football.m_posY);
                        currentDistance = Device.fastDistance(ballPosX-Actor.s_football.m_posX, ballPosY-Actor.s_football.m_posY);
                        if (Math.abs(receiverDistance - currentDistance) > 8192)
                            continue;
                    }

                    if (checkBlock && m_myTeam.haveEnemyBlockInPass(this, ballPosX, ballPosY))
                    {
                        continue;
                    }

                    // Types 4 and 6 accept one step either side of the direction; others need the
                    // exact direction.
                    if (type == 4 || type == 6)
                    {
                        if (!dirIn3(dir, direction))
                            continue;
                    }
                    else if (dir != direction)
                        continue;

                    // Type 5 remembers the last direction match as fallback even when its distance
                    // is outside the band.
                    if (type == 5)
                    {
                        fallbackX = ballPosX;
                        fallbackY = ballPosY;
                        fallbackNumber = i;
                    }
                    if (currentDistance >= minPassDis && currentDistance <= maxPassDis) //符合距离要求
                    {
                        if (type == 9)
                        {
                            //接球人附近不能有对方球员
                            boolean safePass = true;
                            for (int j = 0; j < 11; ++j)
                            {
                                CPlayer nearer = m_opTeam.m_players[j];
                                if (nearer.m_court == 0 && Device.fastDistance(nearer.m_posX - receiver.m_posX,
                                        nearer.m_posY - receiver.m_posY) < 15360)
                                {
                                    safePass = false;
                                    break;
                                }
                            }
                            if (!safePass) continue;
                        }

                        if (passDis == 0 || currentDistance < passDis)
                        {
                            s_passPointX = ballPosX;
                            s_passPointY = ballPosY;
                            // With pass rating p the point is randomized inside its grid cell when
                            // random(0,100) exceeds 100 - 10p, e.g. above 70 for p 3, so a worse
                            // rating misses more.
                            if(Device.random(0, 100)>100-(m_curAbilityPass*10))
                            {
                                s_passPointX = m_myTeam.GridToPosRandom(m_myTeam.PosToGrid(ballPosX));
                                s_passPointY = m_myTeam.GridToPosRandom(m_myTeam.PosToGrid(ballPosY));
                            }
                            s_passPlayerNumber = i;
                            CTeam.s_teams[m_myTeam.m_ID].m_players[i].m_idea = 1;
                            passDis = currentDistance;
                        }
                    }
                }
            }
        }
        if (passDis == 0)  //若passdis还是0，说明没合适的Receiver
        {
            if (type == 5 && fallbackNumber != -1)
            {
                // Fallback: passPower toward the fallback player; both components are shifted by 4
                // so the scaling products stay small, which leaves the direction unchanged.
                parseVector(passPower, fallbackX - Actor.s_football.m_posX >> 4, fallbackY - Actor.s_football.m_posY >> 4);
                s_passPointX = Actor.s_football.m_posX + s_vectorX;
                s_passPointY = Actor.s_football.m_posY + s_vectorY;
                s_passPlayerNumber = fallbackNumber;
                CTeam.s_teams[m_myTeam.m_ID].m_potentialPlayer = CTeam.s_teams[m_myTeam.m_ID].m_players[s_passPlayerNumber];
                return true;
            }
            parseVector(passPower, m_dirToBall);
            s_passPointX = Actor.s_football.m_posX + s_vectorX;
            s_passPointY = Actor.s_football.m_posY + s_vectorY;
            s_passPlayerNumber = -1;
            CTeam.s_teams[m_myTeam.m_ID].m_potentialPlayer = null;
            return false;
        }
        // From the crossing zone the point moves an eighth of the pass distance toward goal, kept
        // within x ±121856.
        if (myPosInAcrossingZone())
        {
            //传中时传球点向球门方向偏移
            int dir = dirTo(m_myTeam.convertPos(0x21000)-s_passPointX, 0-s_passPointY);
            int dis = (passDis>>3);
            parseVector(dis, dir);
            s_passPointX += s_vectorX;
            s_passPointY += s_vectorY;
            if (m_myTeam.m_leftSide)
            {
                if (s_passPointX > 121856)
                {
                    s_passPointX = 121856;
                }
            } else
            {
                if (s_passPointX < -121856)
                {
                    s_passPointX = -121856;
                }
            }
        }
        return true;
    }

    public final boolean calShootRange()
    {
        int currentDir;
        int basePosY, basePosX;
        int doubleRange;
        int basePosYTemp;
        int doubleRangePixelY, doubleRangePixelX;

        basePosX = m_myTeam.convertPos(m_posX); //convert Ownball pos to goalSide
        basePosY = m_myTeam.convertPos(m_posY);
        if(basePosX < 0x8000)
        	return false;

        currentDir = m_currDir;
        if (!m_myTeam.m_leftSide)
        {
            currentDir = (8 - currentDir) & 7;
        }

        int[] shootRagneRate = new int[] {20, 24, 26, 28, 30, 32, 34, 36, 38};
        if (Device.s_matchDifficult == 0 || Device.s_matchDifficult == 1)
        {
            int rangeFix = 0;
            if (Device.s_matchDifficult == 0)
            {
                rangeFix = 1;
            }
            doubleRange = shootRagneRate[m_curAbilityFinish + 1 - rangeFix];
        }
        else
        {
            doubleRange = SHOOT_MIN_HALF_RANGE[m_curAbilityFinish + 1];

            if(CTeam.s_matchState == 0 && (m_starAbility & 0x01)!=0
                    && m_myTeam.isInOpForbidden(m_posX, m_posY))
            {
               //抗盯防
                doubleRange = SHOOT_MIN_HALF_RANGE[0];
            }
        }

        if (m_myTeam.convertPos(m_opTeam.m_GK.m_posX) < basePosX ||
                (basePosX >= 124928 && Math.abs(basePosY) < 0x2400))
        { //Goalie in close region, shoot only center part of the goalmouth
            doubleRange = shootRagneRate[0] + m_curAbilityFinish - 4;
        }
        else if ((m_opTeam.gkIsLastDefender()) && (CTeam.s_matchState != 8))
        {
            doubleRange = shootRagneRate[0] + m_curAbilityFinish;
        }

        //距离球门越远，范围变化越大
        doubleRange = doubleRange + (doubleRange - 13*4)*(135168-basePosX)/102400;

        doubleRangePixelX = 8;
        doubleRangePixelY = 8;
        if (Device.s_matchDifficult  == 0 || Device.s_matchDifficult  == 1)
        {
            doubleRangePixelX = 0;
            doubleRangePixelY = 0;
        }

        if (currentDir == 0 || currentDir == 4)
            doubleRange += doubleRangePixelX;
        else if (currentDir == 6 || currentDir == 5 || currentDir == 7)
            doubleRange += doubleRangePixelX << 1;

        if (Device.s_matchDifficult  != 0 && Device.s_matchDifficult  != 1)
        {
            doubleRange += (Math.abs(basePosY) >> 12);
        }
        basePosYTemp = m_posY >> 11;

        if (currentDir == 0)
            basePosYTemp = basePosYTemp - (doubleRangePixelY << 1);
        else if (currentDir == 4)
            basePosYTemp = basePosYTemp + (doubleRangePixelY << 1);
        else
        {
            if (currentDir ==1|| currentDir ==7)
                basePosYTemp = basePosYTemp - doubleRangePixelY;
            else if (currentDir ==3 || currentDir ==5)
                basePosYTemp = doubleRangePixelY + basePosYTemp;
        }

        basePosX = (doubleRange << 8);
        basePosYTemp = (basePosYTemp << 8);

        s_shootMinY = basePosYTemp - basePosX;
        s_shootMaxY = basePosYTemp + basePosX;

        if (CTeam.s_matchState == 8)
        {
            s_shootMinY = -9312;
            s_shootMaxY = 9312;
        }
        return true;
    }

    public static CPlayer findNearestToBallInTeam(int teamID, boolean includeGK)
    {
        CPlayer closest = null;
        int minDis = 334848;
        int newDis;
        CPlayer candidate;
        int i = includeGK?0:1;
        for (;i<11;++i)
        {
            candidate = CTeam.s_teams[teamID].m_players[i];
            if (candidate.m_court == 0)
            {
                newDis = candidate.m_disToBall;
                if (newDis < minDis)
                {
                    minDis = newDis;
                    closest = candidate;
                }
            }
        }
        return closest;
    }

    public static void shoveAll()
    {
        if (CTeam.s_matchState != 0) return;

        CPlayer ballowner;
        CPlayer defender = null;
        int tmpDir;
        CPlayer gotOwnBallPlayer;
        int speed;
        boolean needSet = false;

        //若果没有人得球
        if (s_ballOwner == null)
        {
            CPlayer leftReceiver, rightReceiver;
            if (s_ballReceiver[0] == null)
            {
                leftReceiver = findNearestToBallInTeam(0, true);
            } else
            {
                leftReceiver = s_ballReceiver[0];
            }

            if (s_ballReceiver[1] == null)
            {
                rightReceiver = findNearestToBallInTeam(1, true);
            } else
            {
                rightReceiver = s_ballReceiver[1];
            }

            if (s_ballLastOwner == null)
            {
                ballowner = leftReceiver;
                defender = rightReceiver;
            } else
            {
                if (s_ballLastOwner.m_myTeam.m_ID == 0)
                {
                    ballowner = rightReceiver;
                } else
                {
                    ballowner = leftReceiver;
                }

                if (s_ballLastOwner.m_myTeam.m_ID == 0)
                {
                    defender = leftReceiver;
                } else
                {
                    defender = rightReceiver;
                }
            }

            if (ballowner != null && defender != null)
            {
                if (Actor.s_football.m_posZ > 0x1800)
                {
                    //高球比较头球能力
                    if (Device.random(0, 100) < 50 + ((defender.m_curAbilityHead - ballowner.m_curAbilityHead) * 5))
                    {
                        gotOwnBallPlayer = defender;
                        defender = ballowner;
                        ballowner = gotOwnBallPlayer;
                    }
                }
                else if (ballowner.m_speed < defender.m_speed)
                {
                    gotOwnBallPlayer = defender;
                    defender = ballowner;
                    ballowner = gotOwnBallPlayer;
                }
            }
        }
        else {  //有人得球
            ballowner = s_ballOwner;
            if (s_ballOwner.m_opTeam.m_type == 1)
            {
                for (int i = 0; i < 11; ++i)
                {
                    CPlayer tmp = s_ballOwner.m_opTeam.m_players[i];
                    if (tmp.m_court == 0 && tmp.m_tacState == 7) {
                        defender = tmp;
                        break;
                    }
                }
            }
            else
                defender = s_focusPlayer;
            if (defender == null)
                defender = findNearestToBallInTeam(1- ballowner.m_myTeam.m_ID, true);
        }

        if (ballowner == null ) return;
        if (defender == null ) return;

        if (ballowner.m_currState == 9
                || ballowner.m_behavior == 15
                || ballowner.m_behavior == 17
                || ballowner.m_behavior == 31
                || defender.m_currState == 9
                || defender.m_behavior == 15
                || defender.m_behavior == 17
                || defender.m_behavior == 31
                || defender.m_idea == 0)
        {//不考虑被铲球员
            return;
        }

        if (Device.screenDistance(ballowner.m_posX-defender.m_posX, ballowner.m_posY-defender.m_posY) > 2048)
            return;

        tmpDir = dirTo(defender.m_posX - ballowner.m_posX, defender.m_posY - ballowner.m_posY);
        speed = Device.fastDistance(defender.m_vX, defender.m_vY);
        if (ballowner.posBehindMe(defender.m_posX, defender.m_posY))
        {
            int facetDir = dirTo(ballowner.m_posX-defender.m_posX, ballowner.m_posY-defender.m_posY);
            if (dirIn3(defender.m_currDir, facetDir)
                    && speed > Device.fastDistance(ballowner.m_vX, ballowner.m_vY))
            {
                int sideDir;
                if (defender.posClockwiseOfMe(ballowner.m_posX, ballowner.m_posY, defender.m_currDir))
                {
                    sideDir = (tmpDir + 1) & 7;
                } else
                {
                    sideDir = (tmpDir - 1) & 7;
                }
                parseVector(0x600, sideDir);
                defender.m_posX = ballowner.m_posX + s_vectorX;
                defender.m_posY = ballowner.m_posY + s_vectorY;
                defender.m_destChanged = true;
                defender.m_beShoved = true;
            }
        }
        else
        {
            int stepSize = 0x200;
            int dir1;
            int bm4 = ballowner.m_currDir;
            if (ballowner.posClockwiseOfMe(defender.m_posX, defender.m_posY, ballowner.m_currDir))
            {
                dir1 = (ballowner.m_currDir + 1) & 7;
                if (tmpDir == ballowner.m_currDir)
                {
                    bm4 = (ballowner.m_currDir - 1) & 7;
                }
            } else
            {
                dir1 = (ballowner.m_currDir - 1) & 7;
                if (tmpDir == ballowner.m_currDir)
                {
                    bm4 = (ballowner.m_currDir + 1) & 7;
                }
            }
            parseVector(stepSize, dir1);
            defender.m_posX = defender.m_posX + s_vectorX;
            defender.m_posY = defender.m_posY + s_vectorY;
            needSet = true;
            if (tmpDir == ballowner.m_currDir)
            {
                parseVector(stepSize, bm4);
                ballowner.m_posX = ballowner.m_posX + s_vectorX;
                ballowner.m_posY = ballowner.m_posY + s_vectorY;
                ballowner.m_destChanged = true;
                ballowner.m_beShoved = true;
            }

            //推开直到两人保持最小距离
            while (Device.fastDistance(ballowner.m_posX-defender.m_posX, ballowner.m_posY-defender.m_posY)<0x600)
            {
                parseVector(stepSize, dir1);
                defender.m_posX = defender.m_posX + s_vectorX;
                defender.m_posY = defender.m_posY + s_vectorY;
            }
        }

        if (Device.isLineSegmentCrossPoint(defender.m_posX, defender.m_posY, ballowner.m_lastPosX, ballowner.m_lastPosY, ballowner.m_posX, ballowner.m_posY, 0x600) )
        {
            //defender贴人
            if (ballowner.posClockwiseOfMe(defender.m_posX, defender.m_posY, ballowner.m_currDir))
            {
                tmpDir = (ballowner.m_currDir + 1) & 7;
            } else
            {
                tmpDir = (ballowner.m_currDir - 1) & 7;
            }
            parseVector(0x600, tmpDir);
            defender.m_posX = ballowner.m_posX + s_vectorX;
            defender.m_posY = ballowner.m_posY + s_vectorY;
            needSet = true;
        }

        //单帧位移过大时取中点
        if (Device.fastDistance(defender.m_posX - defender.m_lastPosX, defender.m_posY - defender.m_lastPosY) > (speed << 1))
        {
            defender.m_posX = (defender.m_posX + defender.m_lastPosX) / 2;
            defender.m_posY = (defender.m_posY + defender.m_lastPosY) / 2;
        }

        if (Device.fastDistance(defender.m_posX - ballowner.m_posX, defender.m_posY - ballowner.m_posY) < 0x600)
        {
            parseVector(0x600, defender.m_posX - ballowner.m_posX, defender.m_posY - ballowner.m_posY);
            defender.m_posX = ballowner.m_posX + s_vectorX;
            defender.m_posY = ballowner.m_posY + s_vectorY;
            needSet = true;
        }

        if (needSet && (!defender.m_isFocus || defender.m_currState != 1 || defender.m_param3 != 7))
        {
            defender.m_destChanged = true;
            defender.m_beShoved = true;
            if (defender.m_currDir != defender.m_dirToBall)
            {
                defender.m_nextDir = defender.m_dirToBall;
            }
            defender.doFool(1);
        }
    }
    
    private void gkSaveBall(){
        if(m_behavior >= 100 && m_behavior <= 106){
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
                if((s_ballLastPlayer == null || s_ballLastPlayer.m_myTeam.m_ID != m_myTeam.m_ID)
                    && (_isSaving || canTrap())
                    && (_excess = _offsetXY - _dis) > 0
                ){
                    if(_wrongSide){
                        _canCatch = false;
                    }else{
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
            Actor.putBallOnGround(Actor.s_football.m_posX, Actor.s_football.m_posY);
            Actor.s_ball_heldbygk = true;
        }
        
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
    				m_currDir = (m_currDir - 1) & 7;
    				m_nextDir = (m_currDir / 2) * 2 + 3;
    				m_nextDir &=  7;
    				m_currDir = m_nextDir;
    			}else if(m_behavior == 104){
			        m_currDir = (m_currDir - 1) & 7;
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
        _offsetMinY -= _range;
        _offsetMaxY += _range;
        if(_range > 0){
            _offsetMaxZ += _range;
            _offsetMinZ -= _range;
        }
    	if(_offsetMinZ<0) _offsetMinZ = 0;

    	if(m_myTeam.m_type == 1){
            _offsetMinY -= 256;
            _offsetMaxY += 256;
    	}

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
    	if(Device.s_whichHalf == 5 && CTeam.s_isGKSavingPenalty == false){
    		return;
    	}
        s_saveTick = 0;
        s_saveMin = BVY ? -2 : -1;
        m_vX = 0;
        m_vY = 0;
        m_currState = 7;
        int _tagX = s_ballOwner != null ? Actor.s_football.m_posX : s_savePointX;
        int _tagY = s_ballOwner != null ? Actor.s_football.m_posY : s_savePointY;
        int _tagZ = s_ballOwner != null ? Actor.s_football.m_posZ : s_savePointZ;
        int _dis = Device.fastDistance(_tagX - m_posX, _tagY - m_posY);
        // side of the target relative to the keeper's facing
        int _rightDir = 
            dirDifference(m_currDir, dirTo(_tagX - m_posX, _tagY - m_posY));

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
            s_vectorY = (_tagY - m_posY) / 4;
            m_vY = s_vectorY;
        }else if(!BVY && _dis >= 5120){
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
       	CTeam.s_isGKSavingPenalty = false;
    }

    // whether the goalkeeper may pick up a loose ball in his own box
    private boolean canPickup(){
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
        if(!selectPassPoint(_dir, 5))
            selectPassPoint(_sideDir, 2);
    }

    public final void getBall(){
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
        if(s_ballFastOwner != null){
            s_ballFastOwner = null;
            s_ctrWithBall = 3;
        }
        clearBallReceivers(false, m_myTeam);
        for(int pp=0;pp<11;pp++){
		    CPlayer player0 = CTeam.s_team0.m_players[pp];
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
    		int _l = v * 480 >> 8;
    		s_vectorX = s_vectorX * _l / screenDis;
    		s_vectorY = s_vectorY * _l / screenDis;
            _rr = _rr * _l / screenDis;
    	}

    	while(Device.fastDistance(dx - px, dy - py) > _rr){
            px+= s_vectorX;
            py += s_vectorY;
            ++tag;
    	}
    	return tag;
    }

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
			tansDir = (4 - ( tansDir >> 1 )) & 3 ;
			needFlip = true;
			break;

		case 6:
		case 7:
		case 21:
		case 22:
		case 27:
		case 28:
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


		if( hasDireForBallPossession )
		{
			if( m_flipX != needFlip )
				m_mustChangeAction = true;
			m_flipX = needFlip;
			setAction( act + tansDir, m_mustChangeAction );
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
		if( ( dif < 3 && dif > -3 )
				|| dif > 5
				|| dif < -5
		)
			return true;

		return false;
	}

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
				m_playerEffects[ id + 4 ] =  (byte) ( Device.s_pos2Dx & 0xFF );
				m_playerEffects[ id + 4 + 1] = (byte) ( ( Device.s_pos2Dx >>8 ) & 0xFF );
				m_playerEffects[ id + 6 ]	 =  (byte) ( Device.s_pos2Dy & 0xFF );
				m_playerEffects[ id + 6 + 1] = (byte) ( ( Device.s_pos2Dy >>8 ) & 0xFF );

				m_effectIndex = ( m_effectIndex +1 ) %  4;
			}

			else {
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
			for( int i = 0; i < 4; i++ )
				m_playerEffects[ 8 * i ] =  -1;
		}
	}
}
