public final class CState extends Device
{
	public static int s_curState;
	public static String s_leftBottomStr;
	public static String s_rightBottomStr;
	public static boolean s_needDrawConfirm;
	public static boolean s_needDrawConfirm1;
	public static boolean s_needDrawConfirm2;
	public static boolean s_needDrawConfirm3;
	public static int s_confirmIndex;
	public static int sid;
	public static int s_mySelectPlayerList;
	public static boolean s_isChangetoPlayerTactic;
	public static final int[] STR_ATTRIBUTE;
	public static final int[] REORDER_ATTRIBUTE;
	public static final int[] STR_PERFORMANCE;
	public static final int[] STR_CHARACTOR;
	public static final int[] STR_MATCHTYP;
	public static final int[] STR_TEAM_EXPLAIN;
	public static final int[] INJURE_WEEKS;
	public static boolean s_DrawPlayerListRegistered;
	public static int s_old_sid;
	public static int pressed_sid;
	static boolean registerFreeSearch;
	static int[] s_playerListIndex;
	static int s_playerListCount;
	public static int menuSID;

	/**
	 * Draws the player list screen and handles its input; returns true when the screen is left.
	 */
	private static boolean drawPlayerList( int arg )
	{
		approach:
		{
			b_ForSubstituteScreen = true;
	
			boolean restart_teammatch_flag = false;
			if ( arg == -1 || s_curState == 1048580 || s_curState == 1048586 )
				restart_teammatch_flag = true;
	        
			// stays true unless a bottom touch rectangle is registered this frame; then the old rectangles are kept
			boolean reregister = true;

			drawTeamBg( false, false, arg );
			
			// An empty search list draws only the background and stays on this screen.
			if ( arg == -1 && s_playerListCount == 0 )
				return false;
			if ( arg == 0 && s_curState != 65536 && s_curState != 1025 )
				BackUpTeamDataForUse();
			int touchId;
			if ( ( touchId = GetSelectedWithoutClear( ) ) == 12000 )
			{
				touchId = GetSelectedRectangleID( );
				keyPressed = 2048;
				registerFreeSearch = false;
			}
	        
			if ( touchId == 12001 )
			{
				GetSelectedRectangleID( );
				keyPressed = 512;
				s_DrawPlayerListRegistered = false;
			}
			if ( haveKeyPressed( 2048 ) && arg == 0 )
			{
				if ( s_curState == 8388615 || s_curState == 257 || s_curState == 513 )
				{
					s_DrawPlayerListRegistered = false;
					s_isChangetoPlayerTactic = !s_isChangetoPlayerTactic;
					// Switching to the tactic view is only allowed for the first eleven entries
					// (index 0 to 10). The selected index is saved so it can be restored when the
					// view is switched back.
					if ( s_isChangetoPlayerTactic )
					{
						if ( s_selectedIndex > 10 )
							s_isChangetoPlayerTactic = false;
						else
						{
							s_basicSettingPlayerID = s_selectedIndex;
							s_selectedIndex = 0;
						}
					}
					else
						s_selectedIndex = s_basicSettingPlayerID;
				}
			}
	        
			// While the tactic view is active it replaces the whole list drawing. When
			// drawPlayerTactic returns true the list view comes back and its touch rectangles are
			// registered again.
			if ( s_isChangetoPlayerTactic && s_curState != 1025 )   
			{
				if ( drawPlayerTactic( arg ) )
				{
					s_isChangetoPlayerTactic = false;
					s_DrawPlayerListRegistered = false;
				}
		        
				break approach;
			}
			// Team views show at most 18 players in that state and exactly 11 in the 8388618
			// state; the list view uses the whole search result.
			int maxIndexCount = arg == -1 ? s_playerListCount : s_teamPlayerNum[ arg ];
			if ( arg != -1 && s_curState == 8388615 && maxIndexCount > 18 )
				maxIndexCount = 18;
			if ( s_curState == 8388618 )
				maxIndexCount = 11;
			if ( maxIndexCount > 11 )
				Device.drawMenuArrow( 55, 132, 72, 0 );
			// No more than 11 rows are ever drawn, which matches the 11 touch rectangles
			// registered below.
			int drawCount = maxIndexCount < 11 ? maxIndexCount : 11;
			// On the last page of a long list only the remainder is drawn; for example 25 players
			// gives a last page starting at 22 with 25 % 11 = 3 rows.
			if ( arg == -1 && s_playerListCount > 11 && s_beginIndex == s_playerListCount / 11 * 11 )
				drawCount = s_playerListCount % 11;
			drawPLayerNameInPlayerList( arg, drawCount, true );
			if ( s_curState != 8388618 )
				drawSmallYellowArrow( 162, 129, 125 );
			if ( s_curState == 1048594 || s_curState == 1048587 )
			{
				drawImageString( g,getString( 605 ), 230, 220, 1, 4, 1 );
				if ( !s_DrawPlayerListRegistered )
				{
					Device.RegisterRectangle( 35, 219, 196, 10, 12001 );
					reregister = false;
				}
			}
			else if ( s_curState == 1025 || s_curState == 524298 || s_curState == 524292 || s_curState == 8388618 || s_curState == 1048596 || s_curState == 1048597 )   
		    {
		        if ( s_curState == 1025 )
		            drawImageString( g,getString( 608 ), 120, 220, 1, 2, 1 );
		    }
	        else
	        {
		        if ( s_curState == 1048596 )
		        	drawImageString( g, getString( 609 ), 230, 220, 1, 4, 1 );
		        else if ( restart_teammatch_flag == false )
		        {
			        drawImageString( g, getString( STR_TEAM_EXPLAIN[ 0 ] ), 230, 220, 1, 4, 1 );
		        }
			    else
			    {
				        if ( ( s_curState == 1048580 || ( s_ctrMenu % 20 > 10 && s_curState == 1048586 ) ) )
				            drawImageString( g,getString( 607 ), 230, 220, 1, 4, 1 );
		        		  else
		        		    drawImageString( g,getString( 607 ), 230, 220, 1, 4, 1 );
				          if ( !s_DrawPlayerListRegistered )
				           {
					          Device.RegisterRectangle( 45, 219, 186, 10, 12000 );
					          reregister = false;
				           }
			    }
	        }
	        boolean reverse = false;
			if ( s_selectedIndex == -1 )
	            s_selectedIndex = 0;
	        if ( s_isPause || gameStatus == 4 )
		        reverse = true;
			
	        
	        int aimIndex = arg == -1 ? s_selectedIndex : s_preSubs[ arg ][ s_selectedIndex ];
			int aimID = arg == -1 ? s_playerListIndex[ aimIndex ] : Device.getPlayerID( arg == 0 ? s_humanTeamBackUp
					: s_tempTeamId, reverse ? s_firstSubs[ arg ][ aimIndex ] : aimIndex );
	        // Team data is laid out in 540-byte blocks per team and 18 bytes per player, so a
	        // block holds 30 players; for example arg 1 and index 2 give 540 + 36 = 576.
	        int aimOffset = arg * 540 + aimIndex * 18;
	        // Records in s_rsPlayerInfo are 31 bytes per player ID, and records in s_dbPlayerBuf
	        // are 24 bytes per player ID.
	        int playerRSBase = aimID * 31;
	        int playerOffset = aimID * 24;
	        // Only the low three bits hold position flags. When all three are clear the player has
	        // no position, and the attribute labels and derived values change to match.
	        byte positions = (byte)( ( arg == -1 ? s_dbPlayerBuf[ playerOffset + 10 ] : s_playerData[ aimOffset + 7 ] ) & 0x07 );
	        boolean noPosition = ( positions & 0x07 ) == 0;
	        // Touch rectangles are rebuilt only once until something clears
	        // s_DrawPlayerListRegistered. Rectangle IDs 1 to 11 are list rows, and 52 and 53 act
	        // as left and right keys.
	        if ( !s_DrawPlayerListRegistered )
	        {
		        if ( reregister )
			        Device.ClearRegisteredTouchScreenRectangles( );
		        for ( int i = 1; i < 12; i++ )
		        {
			        Device.RegisterRectangle( 10, 63 + 13 * ( i - 1 ), 80, 10, i );
		        }
		        Device.RegisterRectangle( 100, 110, 10, 46, 52 );
		        Device.RegisterRectangle( 220, 110, 10, 46, 53 );
		        s_old_sid = 1;
		        s_DrawPlayerListRegistered = true;
	        }
	        
	        // While any confirmation box is open, list touches are not read, so a tap cannot move
	        // the selection behind the box.
	        if ( s_needDrawConfirm || s_needDrawConfirm1 || s_needDrawConfirm2 || s_needDrawConfirm3 )
	        {
	        }
	        else
	        {
	        	sid = GetSelectedWithoutClear( );
		        if ( sid != 100 && sid != 101 )
			        sid = GetSelectedRectangleID( );
		        if ( sid > 40 )
		        {
			        if ( sid == 52 )
			        	keyPressed = 64;
			        if ( sid == 53 )
			        	keyPressed = 4;
		        }
		        else if ( sid > -1 )
		        {
			        pressed_sid = sid;
			        // Tapping the row that is already highlighted becomes a confirm press (256)
			        // and clears the arrow state.
			        if ( s_old_sid == sid )
			        {
				        keyPressed = 256;
				        registerArrow = false;
				        drawArrow = false;
				        drawArrowV = false;
				        drawArrowH = false;
				        menuSID = 9000;
				        s_DrawPlayerListRegistered = true;
			        }
			        System.out.println( "pressed_sid" + pressed_sid );
			        System.out.println( "s_old_sid" + s_old_sid );
		        }
		        // The key-press edits below only run when the highlight already sits on the tapped
		        // row. They keep s_old_sid and pressed_sid in step within rows 1 to 11 and wrap
		        // them at the first and last index.
		        if ( s_old_sid == pressed_sid )
		        {
			        if ( keyPressed == 16 && s_old_sid != 11 )
			        {
			        	s_old_sid = s_old_sid + 1;
				        pressed_sid = pressed_sid + 1;
				        System.out.println( "Khufiyapanti s_old_sid++" + s_old_sid );
			        }
			        if ( keyPressed == 1 && s_old_sid != 1 )
				    {
				        s_old_sid = s_old_sid - 1;
				        pressed_sid = pressed_sid - 1;
				        System.out.println( "Khufiyapanti s_old_sid++" + s_old_sid );
				    }
			        
			        if ( keyPressed == 16 && s_selectedIndex == ( 21 - 1 ) )
			        {
				        s_old_sid = 1;
				        pressed_sid = 1;
				        System.out.println( "Khufiyapanti s_old_sid++" + s_old_sid );
			        }
			        if ( keyPressed == 1 && s_selectedIndex == ( 1 - 1 ) )
				    {
					        s_old_sid= 11;
					        pressed_sid = 11;
					        System.out.println( "Khufiyapanti s_old_sid++" + s_old_sid );
				    }
		        }
		        // Moves the highlight one row per frame toward the tapped row by injecting a down
		        // (16) or up (1) key press, so the selection logic below treats a tap like
		        // repeated key presses.
		        if ( s_old_sid < pressed_sid )
		        {
			        keyPressed = 16;
		        	s_old_sid++;
			        
		        }
		        else if ( s_old_sid > pressed_sid )
		        {
			        keyPressed = 1;
			        s_old_sid--;
		        }
	      }
	        int potential = ( arg == -1 ? s_dbPlayerBuf[ playerOffset + 21 ] : s_playerData[ aimOffset + 17 ] ) & 0xFF;
			int physique = ( arg == -1 ? s_dbPlayerBuf[ playerOffset + 20 ] : s_playerData[ aimOffset + 16 ] ) & 0xFF;
	        
			int menuAimIndex = 0, menuAimOffset = 0;
	        if ( s_menuSelectPlayerID != -1 )
	        {
		        menuAimIndex = arg == -1 ? s_menuSelectPlayerID : s_preSubs[ arg ][ s_menuSelectPlayerID ];
		        menuAimOffset = arg * 540 + menuAimIndex * 18;
	        }
	        // In the search list the status is the high nibble of byte 13. A value outside 0 to 4
	        // draws the icon frame at y 173, which is five 12-pixel rows above the base frame.
	        int status = arg == -1 ? ( s_rsPlayerInfo[ playerRSBase + 13 ] & 0xF0 ) >> 4 : s_playerData[ aimOffset + 4 ];
	        int statusX = getImageStringLen( getString( 610 ) + "      ", 1 );
	        {
		        g.setClip( statusX, 233, 12, 12 );
		        g.setColor( 0 );
		        g.fillRect( statusX, 233, 12, 12 );
		        if ( status > 4 || status < 0 )
			        g.drawImage( img_menuStatus, statusX, 173, 20 );
		        else
			        g.drawImage( img_menuStatus, statusX, 233 - 12 * status, 20 );
	        }
	        b_ForSubstituteScreen = true;
	        drawImageString( g,getString( 610 ) + " ", 15, 235, 1, 1, 0 );
	        String temp = "";
	        for ( int i = 0; i < 4; i++ )
	        {
		        if ( positions == 0 && i == 0 )
		        {
			        temp = temp + getString( 15 );
		        }
		        else
		        {
			        if ( ( positions & ( 0x01 << ( i - 1 ) ) ) != 0 )
			        {
				        if ( temp != getString( 1175 ) && temp != "" )
				        {
					        temp += " ";
				        }
				        temp += getString( 15 + i );
			        }
		        }
	        }
	        drawImageString( g,getString( 611 ) + " " + temp, 15, 247, 1, 1, 0 );
	        byte outShiftFreq = Device.getPlayerStats( aimID, 23 );
	        String outShift;
	        if ( aimID == -1 )
		        outShift = "";
	        else if ( outShiftFreq == 0 )
		        outShift = "-.-";
	        else
		        outShift = "" + ( outShiftFreq / 10 ) + ". " + outShiftFreq % 10 + "";
	        drawImageString( g,getString( 612 ) + " " + outShift, 15, 259, 1, 1, 0 );
			// The result is clamped to 0 to 99 and shown as a percentage with a leading zero below
			// 10; for example 7 becomes "07%". Any status outside 0 to 4 forces it to 0.
			int femali = 99 - limit( arg == -1 ? 99 - s_rsPlayerInfo[ playerRSBase + 14 ]
					: ( ( s_curState != 8388615 && s_curState != 8388618 ) ? s_playerData[ arg * 540 + aimIndex
					* 18 + 15 ] : CTeam.s_teams[ arg ].m_players[ aimIndex == s_subs[ arg ][ s_selectedIndex ] ? s_selectedIndex
							: findCurSubPos( s_subs[ arg ][ s_selectedIndex ] ) ].m_fatigue ), 0, 99 );
	        if ( status > 4 || status < 0 )
		        femali = 0;
	        String fatigue = ( femali < 10 ? "0" : "" ) + femali + "%";
	        drawImageString( g,getString( 613 ) + " " + fatigue, 15, 271, 1, 1, 0 );
			drawAttributeBg( true, s_attribTxtColor, 185, 256, 22, noPosition );
	        spr_MenuView.PaintFrame( g, 15, 166, 237, 0, 0, 0 );
	        if ( s_menuSelectPlayerID != -1 )
	        {
		        // The mask keeps the stored index within 0 to 31 before the 18-byte stride is
		        // applied.
		        int menuAimOffset1 = arg * 540 + ( 0x1f & s_preSubs[ arg ][ s_menuSelectPlayerID ] ) * 18;
		        drawAttribute( 185, 256, 5, s_playerData, menuAimOffset1, 2, 0xFD1111 );
	        }
		    if ( maxIndexCount > 0 )
					drawAttribute( 185, 256, 5, arg == -1 ? s_rsPlayerInfo : s_playerData, arg == -1 ? aimID : aimOffset, 1, s_menuSelectPlayerID != -1 ? 0xff : 0xFD1111 );
	        switch ( s_mySelectPlayerList )
	        {
		        case 0:
			        drawPlayerGround( arg, true, false, false );
			        break;
		        case 1:
			        drawImageString( g,getString( 613 ), 110, 51, 1, 1, 2 );
			        for ( int i = 0; i < drawCount; i++ )
			        {
				        aimIndex = arg == -1 ? i + s_beginIndex : s_preSubs[ arg ][ i + s_beginIndex ];
						aimID = arg == -1 ? s_playerListIndex[ aimIndex ] : Device.getPlayerID( arg == 0 ? s_humanTeamBackUp
								: s_tempTeamId, aimIndex );
				        aimOffset = arg * 540 + aimIndex * 18;
				        playerRSBase = aimID * 31;
				        int temp1 = 99 - limit( arg == -1 ? 99 - s_rsPlayerInfo[ playerRSBase + 14 ]
								: ( ( s_curState != 8388615 ) ? s_playerData[ arg * 540 + aimIndex * 18 + 15 ] : CTeam.s_teams[ arg ].m_players[ aimIndex == s_subs[ arg ][ i + s_beginIndex ] ? i + s_beginIndex
										: findCurSubPos( s_subs[ arg ][ i + s_beginIndex ] ) ].m_fatigue ), 0, 99 );
				        
				        status = arg == -1 ? ( s_rsPlayerInfo[ playerRSBase + 13 ] & 0xF0 ) >> 4 : s_playerData[ aimOffset + 4 ];
				        if ( status > 4 || status < 0 )
					        temp1 = 0;
				        String temp2 = ( temp1 < 10 ? "0" : "" ) + temp1 + "%";
				        drawImageString( g," " + temp2, 110, 64 + 13 * i, 1, 1, 2 );
			        }
			        break;
		        case 2:
		            byte[][] agility = new byte[ 2 ][];
		            agility[ 0 ] = new byte[ 14 ];
			        for ( int i = 0; i <= 7; i++ )
			        {
						// Search-list attributes drop bit 7, which elsewhere holds a flag (see
						// havePersonalityTraits); team data is read through PLAYER_ABILITY_INDEX.
						agility[ 0 ][ i ] = (byte)( arg == -1 ? getPlayerAtt( aimID, i ) & 0x7F
								: s_playerData[ aimOffset + PLAYER_ABILITY_INDEX[ i ] ] );
			        }
					// Entries 8 to 13 are derived from the raw attributes. A player without a
					// position passes 0 in place of attribute 0.
					agility[ 0 ][ 8 ] = (byte)CPlayer.CalPlayerHead( null, agility[ 0 ][ 4 ], physique, noPosition ? 0
							: agility[ 0 ][ 0 ], agility[ 0 ][ 1 ] );
					agility[ 0 ][ 9 ] = (byte)CPlayer.CalPlayerPass( null, agility[ 0 ][ 5 ], noPosition ? 0 : agility[ 0 ][ 0 ],
							agility[ 0 ][ 1 ] );
					agility[ 0 ][ 10 ] = (byte)CPlayer.CalPlayerAcc( agility[ 0 ][ 2 ], agility[ 0 ][ 6 ], potential );
					agility[ 0 ][ 11 ] = (byte)CPlayer.CalPlayerBody( agility[ 0 ][ 4 ], potential, physique );
					agility[ 0 ][ 12 ] = (byte)CPlayer.CalPlayerDribble( agility[ 0 ][ 5 ], noPosition ? 0
							: agility[ 0 ][ 0 ], agility[ 0 ][ 6 ] );
					agility[ 0 ][ 13 ] = (byte)CPlayer.CalPlayerFinish( noPosition ? 0 : agility[ 0 ][ 0 ],
							agility[ 0 ][ 5 ], agility[ 0 ][ 4 ] );
		            if ( s_menuSelectPlayerID != -1 )
			        {
						agility[ 1 ] = new byte[ 14 ];
						int menuAimID = arg == -1 ? s_playerListIndex[ menuAimIndex ] : Device.getPlayerID( arg == 0 ? s_humanTeamBackUp
								: s_tempTeamId, menuAimIndex );
						// The offset is taken from aimID, not menuAimID, so in the search list the
						// compared player's potential, physique and positions come from the
						// current row.
						int menuPlayerOffset = aimID * 24;
				        int menuPotential = ( arg == -1 ? s_dbPlayerBuf[ menuPlayerOffset + 21 ] : s_playerData[ menuAimOffset + 17 ] ) & 0xFF;
						int menuPhysique = ( arg == -1 ? s_dbPlayerBuf[ menuPlayerOffset + 20 ] : s_playerData[ menuAimOffset + 16 ] ) & 0xFF;
						byte menuPositions = (byte)( ( arg == -1 ? s_dbPlayerBuf[ menuPlayerOffset + 10 ] : s_playerData[ menuAimOffset + 7 ] ) & 0x07 );
						boolean menuNoPosition = ( menuPositions & 0x07 ) == 0;
						for ( int i = 0; i <= 7; i++ )
						{
							agility[ 1 ][ i ] = (byte)( arg == -1 ? getPlayerAtt( menuAimID, i ) & 0x7F
									: s_playerData[ menuAimOffset + PLAYER_ABILITY_INDEX[ i ] ] );
						}
						agility[ 1 ][ 8 ] = (byte)CPlayer.CalPlayerHead( null, agility[ 1 ][ 4 ], menuPhysique,
								menuNoPosition ? 0 : agility[ 1 ][ 0 ], agility[ 1 ][ 1 ] );
						agility[ 1 ][ 9 ] = (byte)CPlayer.CalPlayerPass( null, agility[ 1 ][ 5 ],
								menuNoPosition ? 0 : agility[ 1 ][ 0 ], agility[ 1 ][ 1 ] );
						agility[ 1 ][ 10 ] = (byte)CPlayer.CalPlayerAcc( agility[ 1 ][ 2 ], agility[ 1 ][ 6 ], menuPotential );
						agility[ 1 ][ 11 ] = (byte)CPlayer.CalPlayerBody( agility[ 1 ][ 4 ], menuPotential, menuPhysique );
						agility[ 1 ][ 12 ] = (byte)CPlayer.CalPlayerDribble( agility[ 1 ][ 5 ],
								menuNoPosition ? 0 : agility[ 1 ][ 0 ], agility[ 1 ][ 6 ] );
						agility[ 1 ][ 13 ] = (byte)CPlayer.CalPlayerFinish( menuNoPosition ? 0
								: agility[ 1 ][ 0 ], agility[ 1 ][ 5 ], agility[ 1 ][ 4 ] );
			        }
			        for ( int i = 0; i < 14; i++ )
			        {
				          drawImageString( g,i == 0 & noPosition ? getString( 615 )
					                :getString( STR_ATTRIBUTE[ i ] ), 107, 64 + 11 * i, 1,
						            1, 2 );
				          
				          // Values are capped at 99 for display, and the colour is picked by band:
				          // above 89, above 79, above 69, or otherwise.
				          drawImageString( g,"" + ( agility[ 0 ][ REORDER_ATTRIBUTE[ i ] ] > 99 ? 99
					                    : agility[ 0 ][ REORDER_ATTRIBUTE[ i ] ] ), s_menuSelectPlayerID != -1 ? 180 : 200, 64 + 11 * i, 1,
						            1, agility[ 0 ][ REORDER_ATTRIBUTE[ i ] ] > 89 ? 3 : ( agility[ 0 ][REORDER_ATTRIBUTE[ i ] ] > 79 ? 4
						                      : agility[ 0 ][ REORDER_ATTRIBUTE[ i ] ] > 69 ? 1 : 0 ) );
				         if ( s_menuSelectPlayerID != -1 )
				            drawImageString( g,"" + ( agility[ 1 ][ REORDER_ATTRIBUTE[ i ] ] > 99 ? 99
				                   : agility[ 1 ][ REORDER_ATTRIBUTE[ i ] ] ), 200, 64 + 11 * i, 1,
				            1, agility[ 1 ][ REORDER_ATTRIBUTE[ i ] ] > 89 ? 3 : ( agility[ 1 ][ REORDER_ATTRIBUTE[ i ] ] > 79 ? 4
				                    : agility[ 1 ][ REORDER_ATTRIBUTE[ i ] ] > 69 ? 1 : 0 ) );
			        }
			        break;
		        case 3: // 选手特殊能力
			        g.setColor( 0x00FFFF00 );
			        int realIndex = 0;
			        for ( int i = 0; i < 8; i++ )
			        {
				        int showSpecialPlayer = arg == -1 ? s_rsPlayerInfo[ playerRSBase + 12 ] : s_playerData[ aimOffset + 6 ];
				        if ( ( ( 0x01 << i ) & showSpecialPlayer ) != 0 )
				        {
					        drawImageString( g,getString( i + 20 ) + "", 107, 64 + 14 * realIndex, 1, 1, 2 );
					        realIndex++;
				        }
			        }
			        break;
		        case 4:
			        for ( int i = 0; i < 4; i++ )
			        {
						drawImageString( g,getString( STR_PERFORMANCE[ i ] ), 107, 64 + 15 * i, 1, 1,
								2 );
				        // (i + 3) % 4 moves the last stat to the front: i = 0 reads index 26, then
				        // 17, 20 and 23. Row 3 holds tenths; for example 65 is shown as "6.5".
				        byte value = getPlayerStats( aimID, 17 + 3 * ( ( i + 3 ) % 4 ) );
				        String result = value + "";
				        if ( i == 3 )
				        {
					        if ( value == 0 )
						        result = "-.-";
					        else
						        result = ( value / 10 ) + "." + value % 10 + "";
				        }
				        drawImageString( g,result, 220, 64 + 15 * i, 1, 4, 2 );
			        }
			        if ( status > 4 )
			        {
				        drawImageString( g,getString( 616 ) + " ", 107, 124, 1, 1, 2 );
				        
				        // An injury status of 5 maps to INJURE_WEEKS[0]. Above 8 the value is
				        // shown in units of 8 with a two-digit fraction, for example 12 becomes
				        // "1.50"; otherwise it is shown in halves, for example 3 becomes "1.5".
				        int temp1 = INJURE_WEEKS[ status - 4 - 1 ];
				        String temp2;
				        if ( temp1 > 8 )
					        temp2 = ( temp1 / 8 ) + "." + ( temp1 % 8 * 100 / 8 ) + " " + getString( 617 );
				        else
				          temp2 = ( temp1 / 2 ) + "." + ( temp1 % 2 * 10 / 2 ) + " "
					                      + getString( 618 );
				         drawImageString( g,temp2, 220, 139, 1, 4, 1 );
			        }
			      
			      int rs = 0, index = 0;
			        // Scans 30 records of 16 bytes starting at offset 114 and matches a big-endian
			        // 16-bit player ID. The loop exits with rs pointing at the matching record.
			        for ( int i = 0; i < 30; i++ )
			        {
				        rs = 114 + 16 * i;
				        if ( ( ( ( s_myTeamData[ rs ] & 0xFF ) << 8 ) + ( s_myTeamData[ rs + 1 ] & 0xFF ) ) == aimID )
					        break;
			        }
			        if ( arg == 0 )
			        {
				        index = 0;
				        for ( int i = 0; i < 3; i++ )
				        {
					        // Bit 7 of each of the three bytes after offset 12 marks one match
					        // type, and each marked type adds a labelled line.
					        if ( ( s_myTeamData[ rs + 12 + i ] & 0x80 ) != 0 )
					        {
						        index++;
						        drawImageString( g,getString( 619 ), 107, 124 + 15 * ( index * 2 ), 1, 1, 2 );
						        drawImageString( g,getString( STR_MATCHTYP[ i ] ), 225, 124 + 15 * ( index * 2 + 1 ), 1,
								    4, 2 );
					        }
				        }
			        }
			     
			        break;
		        case 5:
			        byte contractYear = getPlayerStats( aimID, 15 );
				  
			          int contractMonth = 0, contractDay = 0;
			          // The date is packed as year in bits 9 and up, month in bits 5 to 8, and day
			          // in bits 0 to 4.
			          int birthday = readShort_big( s_dbPlayerBuf, aimID * 24 + 5 ) & 0xFFFF;
			          int birthYear;
			          // The last 40 IDs take a different year rule from the other players.
			          if ( aimID > s_totalPlayerCount - 40 )// 青年选手,合同转起始时间
				        birthYear = 2007 + ( 2007 + contractYear - s_currentYear - ( birthday >> 9 ) );
			          else
				          if ( contractYear == -1 )
				        	 birthYear = 1960 + ( birthday >> 9 );
			              else
				       	     birthYear = ( contractYear + 1991 );
			          int birthmonth = ( birthday >> 5 ) & 0xF;
				      int birthday1 = ( birthday ) & 0x1F;
			          drawImageString( g,getString( 799 ), 107, 64, 1, 1, 2 );
			          drawImageString( g,Device.getDataString( birthmonth + "", birthday1 + "", birthYear + "" ), 223, 78,
					          1,
					          4, 2 );
			          drawImageString( g,getString( 620 ) + " " + Device.getPlayerAge( aimID ), 107, 92, 1,
					          1, 2 );

			          drawImageString( g,getString( 637 ) + ": " + potential + " " + getString( 621 ), 107,
					          120, 1, 1, 2 );
			          drawImageString( g,getString( 638 ) + ": " + ( physique & 0xFF ) + " " + getString( 622 ),
					          107, 106, 1, 1, 2 );
				      int characterType = ( s_dbPlayerBuf[ playerOffset + 10 ] & 0xF0 ) >> 4;
				      boolean havePersonalityTraits = ( ( getPlayerAtt( aimID, 1 ) & 0x80 ) >> 7 == 1 );
				      drawImageString( g,getString( 623 ), 107, 134, 1, 1, 2 );
			          String charactorString = "";
				      if ( arg == 0 || havePersonalityTraits )
				           charactorString += getString( STR_CHARACTOR[ characterType ] );
				      else
				           charactorString += getString( 624 );
			                               
			          drawImageString( g," " + charactorString, 223, 148, 1,
					          4, 2 );
			          drawImageString( g,getString( 626 ) + " "+ Device.getPlayerNation( aimID ), 107, 162, 1,
					          1, 2 );
			          if ( s_cheatModeEnabled )
			          {
				        int virtualDribble = ( getPlayerStats( aimID, 13 ) & 0xF ) - 5;
				        drawImageString( g,getString( 625 ) + virtualDribble , 107, 176,
						        1, 1, 2 );
			          }
			          break;
		        case 6:
		        	int transferType = getTransferType( aimID );
				String tempStr1 = "";
			          if ( ( transferType & ( 0x01 << 0 ) ) != 0 )
			          {
				        tempStr1 += getString( 627 );
			           }
			           if ( ( transferType & ( 0x01 << 1 ) ) != 0 )
			           {
					  if ( tempStr1.endsWith( getString( 627 ) ) )
					   {
					      tempStr1 += ",";
					   }
					   tempStr1 += getString( 628 );
				   }
					if ( transferType == 0 )
			          {
						tempStr1 = getString( 576 );
					  }
			          else if ( ( transferType & ( 0x01 << 2 ) ) != 0)// user buy
					  {
						  tempStr1 = getString( 630 );
					  }
			          else  if ( ( transferType & ( 0x01 << 3 ) ) != 0)// loan buy
					  {
						  tempStr1 = getString( 631 );
							int	iLoanPlty = getLoanedPlayerFormerTeam( aimID);
							
							if ( iLoanPlty != -1 )
							{
								drawImageString( g,getString( 1191 ), 107, 190, 1, 1, 2 );
						          drawImageString( g,getTeamName( iLoanPlty ), 223, 204, 1,
								          4, 2 );
							}
					  }
					  
			          drawImageString( g,getString( 135 )+ ":" , 107, 64, 1, 1, 2 );
			          	
				        drawImageString( g,tempStr1, 223, 78, 1, 4, 2 );

			          drawImageString( g,getString( 632 ) + " " + kMoney( getPlayerValue( aimID ) ), 107,
					          92, 1, 1, 2 );
				       // Team IDs of 254 and above show a salary of 0; otherwise the monthly
				       // salary is multiplied by 12 for a yearly figure.
				       int playerSalary = ( getPlayerTeamID( aimID ) >= 254 ) ? 0 : getPlayerSalary( aimID ) * 12;
			          drawImageString( g,getString( 633 ) + " " + kMoney( playerSalary ), 107, 106, 1,
					          1, 2 );
			           drawImageString( g,getString( 634 )+ " " , 107, 120, 1, 1, 2 );
			          // Same packing as the birthday field, with the year counted from 2000.
			          int validity = readShort_big( s_rsPlayerInfo, aimID * 31 + 0 );
			          int validity_big = 0;
			          if ( validity != 0xFFFFFFFF )
			          {
				            int validityYear = 2000 + ( validity >> 9 );
				            int validityMonth = ( validity >> 5 ) & 0xF;
				            int validityDay = ( validity ) & 0x1F;
				            drawImageString( g,Device.getDataString( validityMonth + "", validityDay + "", validityYear + "" ),
						            223, 134, 1, 4, 2 );
			          }
			          else
			               drawImageString( g,"----.--.--", 223, 134, 1, 4, 2 );
			         
			          if ( getPlayerTeamID( aimID ) < 254 )
			          {
				        drawImageString( g,getString( 798 ), 107, 162, 1, 1, 2 );
				        drawImageString( g,getTeamName( getPlayerTeamID( aimID ) ), 223, 176, 1, 4,
						        2 );
			          }
			          break;
		        default:
			        break;
	        }
	        if ( s_curState == 1025 || s_curState == 1048586 || s_curState == 1048580 || s_curState == 8388618 || s_curState == 1048594 || s_curState == 1048587 )   
	        {
		        
	        }
	        else
	        {
		        if ( s_curState == 1048596 )
			        s_leftBottomStr = getString( 211 );
		        else
			        s_leftBottomStr = getString( 539 );
			      
		        if ( s_curState != 72 && s_curState != 68 )
		        {
			        s_rightBottomStr = getString( 213 );
		        }
	        }
	        
	        if ( s_curState == 68 && youthPlayerSearchConfirm() )
	        {
		        return true;
	        }
			if ( ( ( s_curState == 1048597 || s_curState == 1048596 ) && s_needDrawConfirm1 ) )
			{
				return true;
			}
			if ( s_needDrawConfirm && s_curState != 1025 && s_curState != 1048586 && s_curState != 68
					&& s_curState != 1048580 /* 练习赛 */)
			{
				// Confirm index 0 discards the edits through resetTeamData and leaves the screen;
				// any other choice only closes the box.
				drawConfirmRect( getString( 635 ), -1, 2, true );
				if ( haveKeyPressed( 8448 ) )
				{
					s_DrawPlayerListRegistered = false;
					if ( s_confirmIndex == 0 )
					{
						s_confirmIndex = 0;
						s_menuSelectPlayerID =-1;
						s_mySelectPlayerList = 0;
						s_selectedIndex = 0;
						s_beginIndex = 0;
						resetTeamData( 0 );
						s_needDrawConfirm = false;
						return true;
					}
					else
					{
						s_needDrawConfirm = false;
						s_confirmIndex = 0;
					}
				}
				break approach;
			}
			if ( s_needDrawConfirm3 )
			{
				drawConfirmRect( getString( 1222 ), -1, 1, true );
				if ( haveKeyPressed( 8448 ) )
					{
						s_DrawPlayerListRegistered = false;
						s_needDrawConfirm3 = false;
						s_confirmIndex = 0;
					}
				break approach;
			}
			if ( restart_teammatch_flag && dealWithConfirm() )
				return true;
			if ( s_cheatModeEnabled && haveKeyPressed( 2 ) )
			{
				playerRSBase = aimID * 31;
				s_rsPlayerInfo[ playerRSBase + 13 ] &= 0x0F;
				status = randomInjureHWeeks();
				// Keeps the low nibble and stores the random injury value plus 5 in the high
				// nibble, so it always reads back as an injury status above 4.
				s_rsPlayerInfo[ playerRSBase + 13 ] += (byte)( ( ( status + 4 + 1 ) << 4 ) );
			}
			if ( s_cheatModeEnabled && s_isPause && haveKeyPressed( 160 ) )
			{
				bDbgCardTeam = arg;
				bDbgCardPlayerID = s_selectedIndex;
				bDbgCradType = haveKeyPressed( 128 ) ? 1 : 2;
			}
			if ( haveKeyPressed( 16 ) || haveKeyHold( 16 ) )
			        {
				        if ( arg == -1 )
				        {
					        // Down from the last entry wraps to the first page; leaving the 11th
					        // row of a page advances a full page.
					        if ( s_selectedIndex == s_playerListCount - 1 )
						        s_beginIndex = 0;
					        else if ( ( s_selectedIndex + 1 ) % 11 == 0 )
					            s_beginIndex += 11;
				        }
				        else
				        {
				        	 // Team views scroll one row at a time and wrap back to the top after
				        	 // the last window of 11.
				        	 if ( s_selectedIndex == s_beginIndex+ 11-1)
						        if ( s_beginIndex == maxIndexCount - 11 )
							        s_beginIndex = 0;
						        else
							        s_beginIndex++;
				        }

				        if ( maxIndexCount != 0 )
					        s_selectedIndex = changeValueLoop( ++s_selectedIndex, maxIndexCount );
					        s_updateMenu = true;
			        }
					else if ( haveKeyPressed( 1 ) || haveKeyHold( 1 ) )
			        {
				        if ( arg == -1 )
				        {
					        if ( s_selectedIndex == 0 )
					        {
						        // Up from the first entry jumps to the last page; for example 25
						        // players start at 22, and 22 players start at 11.
						        if ( s_playerListCount > 11 )
							        s_beginIndex = s_playerListCount % 11 == 0 ? s_playerListCount - 11 :
								        (s_playerListCount - s_playerListCount % 11);
					        }
					        else if ( ( s_selectedIndex + 1 ) % 11 == 1 )
						    s_beginIndex -= 11;
				        }
				        else
				        {
					        if ( s_selectedIndex == s_beginIndex)
					        {
						        if ( s_beginIndex == 0 )
							        s_beginIndex = maxIndexCount - 11;
						        else
							        s_beginIndex--;
						        
						        // Keeps the window start non-negative when a team has fewer than
						        // 11 players.
						        if (s_beginIndex <0)
						        {
						        	s_beginIndex =0;
						        }
					        }
				        }
				        if ( maxIndexCount != 0 )
					        s_selectedIndex = changeValueLoop( --s_selectedIndex, maxIndexCount );
					        s_updateMenu = true;
			        }
			        else if ( haveKeyPressed( 256 ) && arg == 0 && s_curState != 65536 && s_curState != 1025
			        		&& s_curState != 1048597 && s_curState != 1048596 )
			        {
				        // When s_whichHalf is 5 or more during a pause, a notice box opens instead
				        // of the swap.
				        if ( s_whichHalf >= 5 && s_isPause )
				        {
					        s_needDrawConfirm3 = true;
					        break approach;
				        }
				        // A swap takes two confirms: the first marks a player and the second swaps
				        // with the current row, or unmarks it if it is the same row.
				        if ( s_menuSelectPlayerID == -1 )
					        s_menuSelectPlayerID = s_selectedIndex;
				        else if ( s_menuSelectPlayerID != s_selectedIndex )
				        {
					        Device.changePlayerInMenu( 0, s_menuSelectPlayerID, s_selectedIndex, maxIndexCount );
					        s_menuSelectPlayerID = -1;
				        }
				        else if ( s_menuSelectPlayerID == s_selectedIndex )
				        {
					        s_menuSelectPlayerID = -1;
					        s_updateMenu = true;
				        }
				        s_updateMenu = true;
			        }
			        else if ( haveKeyPressed( 4096 ) )
			        {
				        registerArrow = false;
				        s_DrawPlayerListRegistered = false;
				        if ( s_curState != 72 && s_curState != 68 )
				        {
					        // Leaving is immediate unless it is the edit view of team 0 in one of
					        // these states and compareTeamDataChange returns false; in that case
					        // the discard-changes confirmation is shown instead.
					        if ( arg != 0 || ( s_curState != 8388615 && s_curState != 257 && s_curState != 513 )
					        		|| compareTeamDataChange() )
					        {
						        s_menuSelectPlayerID = -1;
						        s_mySelectPlayerList = 0;
						        s_selectedIndex = 0;
						        s_beginIndex = 0;
						        return true;
					        }
					        s_needDrawConfirm = true;
				        }
			        }
			        else   
			        {
				        if ( haveKeyPressed( 8192 ) && s_curState != 8388618 && s_curState != 1048580
				        		&& s_curState != 1048594 )
				        {
					        s_beginIndex = 0;
					        return true;
				        }
				        if ( maxIndexCount > 0 )
				        {
					        if ( arg == -1 )
					        {
						        // The search list cycles its pages through 2 to 6 and skips pages
						        // 0 and 1.
						        if ( haveKeyPressed( 64 ) )
						        {
							        s_mySelectPlayerList--;
							        if ( s_mySelectPlayerList == 1 )
								        s_mySelectPlayerList = 6;
						        }
						        else if ( haveKeyPressed( 4 ) )
						        {
							        s_mySelectPlayerList++;
							        if ( s_mySelectPlayerList == 7 )
								        s_mySelectPlayerList = 2;
						        }
					        }
					        else
						        s_mySelectPlayerList = changeSelect( 64, 4, s_mySelectPlayerList,
								        s_isPause ? ( arg == 0 ? 4 : 1 ) : 7, true );
				        }
			        }
	        break approach;
			
	        }
	        
		return false;
	
}
}
