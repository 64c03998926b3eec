public final class CState extends Device{



	public static String s_leftBottomStr;
	public static String s_rightBottomStr;
	public static boolean s_needDrawConfirm;
	public static int s_confirmIndex;
	public static int s_editFormationType;
	public static boolean b_drawEditFormation_Registered;


	/**
	 * Runs one frame of the formation editor and returns true once the screen should close. Mode
	 * lives in s_editFormationType: 0 selects a row, 1 moves the position, 2 sets the facing.
	 */
	private static boolean drawEditFormation()
	{

		BackUpTeamDataForUse();
		drawTeamBg(true, false, 0);

		if(s_editFormationType !=0)
			s_needNumKey = false;
		drawPlayerGround(0,s_editFormationType == 0,s_editFormationType == 1,s_editFormationType == 2);
		drawPLayerNameInPlayerList(0,11,false);
		s_leftBottomStr = getString(539);
		s_rightBottomStr = getString(213);
		// While the confirm box is up, only its keys are handled. Choosing index 0 resets team
		// data with resetTeamData(2) and exits, and any other choice returns to editing.
		if(s_needDrawConfirm)
		{
			String str = getString(635);
			drawConfirmRect(str,-1,2,true);
			if(haveKeyPressed(8448))
			{
				// Clearing this makes the touch rows register again on the next frame the list is
				// shown.
				b_drawEditFormation_Registered = false;
				s_needDrawConfirm = false;
				if(s_confirmIndex == 0)
				{
					s_confirmIndex = 0;
					s_selectedIndex = 0;
					s_needNumKey = false;
					s_editFormationType = 0;
					resetTeamData(2);
					return true;
				}
				s_confirmIndex = 0;
			}
			return false;
		}
		drawMenuArrow(160,127,50,1);
		drawMenuArrow(160,127,76,0);
		if(!b_drawEditFormation_Registered)
		{
			for(int i = 0;i<11;i++)
			{
				RegisterRectangle(10,65+13*i,86,10,i);
			}
			b_drawEditFormation_Registered = true;
		}
		int i;
		// Only IDs 0 to 10 count as a row. The i < 11 test alone already rules out 1001 to 1003.
		if((i=GetSelectedRectangleID())>-1 && (i<=1000 || i>=1004 )&& i < 11)
		{
			if(i != s_selectedIndex)
				s_selectedIndex = i;
			else
			{
				// touching the selected row again toggles position editing
				keyPressed = 4194304;
				s_editFormationType = (s_editFormationType == 1) ?0:1;
				drawArrow = false;
				drawArrowH = false;
				drawArrowV = false;
			}

		}
		System.out.println("s_selectedIndex==>"+s_selectedIndex);
		CPlayer player = null;
		// The row index is used without a bounds check, so s_selectedIndex must stay within 0 to
		// 10.
		player = CTeam.s_team0.m_players[s_selectedIndex];
		// Mode toggles are allowed only when player.m_court is 0. Pressing the same toggle again
		// goes back to mode 0.
		if(haveKeyPressed(2304) && player.m_court == 0)
		{
			s_editFormationType = (s_editFormationType == 1) ?0:1;
		}
		else if(haveKeyPressed(512) && player.m_court == 0)
		{
			s_editFormationType = (s_editFormationType == 2) ?0:2;
		}
		if(s_editFormationType == 2)
			s_needNumKey = true;

		drawMenuArrow(160,127,50,1);
		drawMenuArrow(160,127,76,0);


		switch(s_editFormationType)
		{
			case 0:
				s_selectedIndex = changeSelect(1,16,s_selectedIndex,11,true);
				break;
			case 1:
				// move the player's formation position within the grid bounds
				if((haveKeyPressed(64) || haveKeyHold(64)) && player.m_formationGridY > -10)
				{
					player.m_formationGridY--;

				}
				else if((haveKeyPressed(1) || haveKeyHold(1)) && player.m_formationGridX < 16)
				{
					player.m_formationGridX++;

				}
				else if((haveKeyPressed(4) || haveKeyHold(4)) && player.m_formationGridY <10)
				{
					player.m_formationGridY++;

				}
				else if((haveKeyPressed(16) || haveKeyHold(16)) && player.m_formationGridX > -16)
				{
					player.m_formationGridX--;
				}

				// The attack and defend columns are always derived from the formation column, so
				// any manual edit to them is overwritten here.
				player.m_attackGridX = player.m_formationGridX + 4;

				if(player.m_role == 1)
				{	
					
					// This shifts X into the 0 to 32 range, scales it, then shifts it back. With X
					// = 4 and role 1, (4 + 16) / 2 - 16 = -6. Integer division truncates toward
					// zero.
					player.m_defendGridX = (player.m_formationGridX + 16) / 2 - 16;
				}	
				else if(player.m_role == 2)
				{	
					
					player.m_defendGridX = (player.m_formationGridX + 16) * 2 / 3 - 16;
				}	
				else if(player.m_role == 3)
				{	
					
					player.m_defendGridX = (player.m_formationGridX + 16) * 3 / 4 - 16;
				}	
				break;
			case 2:
				// number keys pick a facing direction; pressing the opposite one clears it
				if(haveKeyPressed(262144))
				{
					// -1 means no facing is set. The number keys set values 0 to 7, and pressing a
					// key whose value is already stored clears it to -1.
					player.m_towardsGrid = (player.m_towardsGrid == 5)? -1:1;
				}	
				else if(haveKeyPressed(524288))
				{
					player.m_towardsGrid = (player.m_towardsGrid == 6)? -1:2;
				}
				else if(haveKeyPressed(1048576))
				{
					player.m_towardsGrid = (player.m_towardsGrid == 7)? -1:3;
				}
				else if(haveKeyPressed(2097152))
				{
					player.m_towardsGrid = (player.m_towardsGrid == 4)? -1:0;
				}
				else if(haveKeyPressed(8388608))
				{
					player.m_towardsGrid = (player.m_towardsGrid == 0)? -1:4;
				}
				else if(haveKeyPressed(16777216))
				{
					player.m_towardsGrid = (player.m_towardsGrid == 3)? -1:7;
				}
				else if(haveKeyPressed(33554432))
				{
					player.m_towardsGrid = (player.m_towardsGrid == 2)? -1:6;
				}
				else if(haveKeyPressed(67108864))
				{
					player.m_towardsGrid = (player.m_towardsGrid == 1)? -1:5;
				}

				else if(haveKeyPressed(64))
				{	
					// Arrow keys walk the facing value through a fixed ring that includes -1, so
					// -1 can be reached and left by stepping.
					if(player.m_towardsGrid <4 && player.m_towardsGrid > 1)
						player.m_towardsGrid--;
					else if(player.m_towardsGrid >4 && player.m_towardsGrid < 7)
					{
						player.m_towardsGrid++;
					}
					else if(player.m_towardsGrid == 4)
					{
						player.m_towardsGrid = -1;
					}
					else if(player.m_towardsGrid == -1)
					{
						player.m_towardsGrid = 0;
					}
				}
				else if(haveKeyPressed(4))
				{
					if(player.m_towardsGrid <3 && player.m_towardsGrid > 0)
					player.m_towardsGrid++;
					else if(player.m_towardsGrid > 5)
					{
						player.m_towardsGrid--;
					}
					else if(player.m_towardsGrid == 0)
					{	
						player.m_towardsGrid = -1;
					}
					else if(player.m_towardsGrid == -1)
					{
						player.m_towardsGrid = 4;
					}
				}
				else if(haveKeyPressed(1))
				{
					if(player.m_towardsGrid < 6 && player.m_towardsGrid > 3)
					player.m_towardsGrid--;
					else if(player.m_towardsGrid == 7)
					{
						player.m_towardsGrid = 0;
					}
					else if(player.m_towardsGrid == 0)
					player.m_towardsGrid = 1;
					else if(player.m_towardsGrid == 6)
					player.m_towardsGrid = -1;
					else if(player.m_towardsGrid == -1)
					player.m_towardsGrid = 2;
				}
				else if(haveKeyPressed(16))
				{
					if(player.m_towardsGrid < 5 && player.m_towardsGrid > 2)
					player.m_towardsGrid++;
					else if(player.m_towardsGrid == 1)
					{
						player.m_towardsGrid = 0;
					}
					else if(player.m_towardsGrid == 0)
					{
						player.m_towardsGrid = 7;
					}
					else if(player.m_towardsGrid == 2)
					{
						player.m_towardsGrid = -1;
					}
					else if(player.m_towardsGrid == -1)
					player.m_towardsGrid = 6;
				}
				break;
			default:
				break;
		}
		if(haveKeyPressed(4096))
		{	
			b_drawEditFormation_Registered = false;

			// Leaving without a confirm prompt happens only when compareTeamDataChange() is true.
			// Otherwise the confirm dialog is shown on the next frame.
			if(compareTeamDataChange())
			{
				
				s_selectedIndex = 0;
				s_editFormationType = 0;
				resetTeamData(2);
				return true;
			}
			else
			{
				s_needDrawConfirm = true;
				s_needNumKey = false;
				return false;
			}
		}
		else if(haveKeyPressed(8192))
		{

			b_drawEditFormation_Registered = false;
			s_selectedIndex = 0;
			s_needNumKey = false;

			return true;
		}
		return false;
	}
}
