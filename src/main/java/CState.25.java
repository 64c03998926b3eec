public final class CState
  extends Device {
  static int s_menuIndex;
  static int s_reportType;
  static int s_selectPlayerIndex;
  public static int s_curState;
  static int s_preState;
  public static int s_mySelectedCountry;
  public static boolean s_needDrawConfirm;
  public static int s_confirmIndex;
  public static int CountForParentStates;
  public static int s_mySelectPlayerList;
  public static int s_menuViewMode;
  public static int s_selectFreeSearchPlayerIndex;
  static boolean s_bTalkSuccess;
  public static int[] STR_SCOUT;
  public static int s_searchDuration;
  public static int[] s_searchNationValue;
  public static int s_searchNation;
  static int[] s_postionType;
  static int s_searchPosition;
  static int[] s_playerListIndex;
  static int s_playerListCount;
  static int s_playerListBeginIndex;
  static int s_selectScoutIndex;

  /**
   * Draws the report after a talk or scouting action and handles leaving it. Report types 4, 5 and
   * 6 have fixed texts. Types 0 to 3 are used only while s_myTeamData[720] is at most 8; above
   * that a fixed pair of strings is shown instead.
   */
  private static void drawMenuPlayerResultReport$1385ff() {
    String contentStr = "";
    String titleStr = "";
    String playerName = new StringBuffer().append(getPlayerName(s_selectPlayerIndex)).append(" ").toString();

    if (s_reportType == 4) {

      contentStr = new StringBuffer().append(contentStr).append(playerName).append(getString(717)).toString();
      // Reloads the human team into slot 0 for report type 4, before it goes back to menu state
      // 1024.
      loadTeam(0, s_humanTeamBackUp, 0);
    } else if (s_reportType == 5) {

      contentStr = new StringBuffer().append(contentStr).append(playerName).append(getString(718)).toString();
    } else if (s_reportType == 6) {

      titleStr = getString(719);
      contentStr = new StringBuffer().append(contentStr).append(playerName).append(getString(720)).toString();
    }
    else if (s_myTeamData[720] <= 8) {
      
      switch (s_reportType) {
        
        case 0:
          String optStr;
          
          titleStr = new StringBuffer().append(getString(721)).append(" ").append(s_bTalkSuccess ? getString(722)
            : getString(723)).toString();
          
          if (s_bTalkSuccess) {
            
            optStr = getString(724);
            contentStr = new StringBuffer().append(contentStr).append(optStr).toString();
          }
          break;
        
        case 1:
          titleStr = new StringBuffer().append(getString(725)).append(" ").append(s_bTalkSuccess ? getString(722)
            : getString(723)).toString();
          
          if (s_bTalkSuccess) {
            
            optStr = getString(726);
            contentStr = new StringBuffer().append(contentStr).append(optStr).toString();
          }
          break;
        
        case 2:
          titleStr = new StringBuffer().append(getString(727)).append(" ").append(s_bTalkSuccess ? getString(722)
            : getString(723)).toString();
          
          if (s_bTalkSuccess) {
            
            optStr = getString(728);
            contentStr = new StringBuffer().append(contentStr).append(optStr).toString();
          }
          break;
        
        
        case 3:
          optStr = getString(729);
          // The "REUSLT_TYPE" placeholder is matched exactly as written, so it must stay spelled
          // the same as in the stored text.
          titleStr = replaceString(optStr, "REUSLT_TYPE", s_bTalkSuccess ? getString(722) : getString(723));
          
          if (s_bTalkSuccess) {
            
            optStr = getString(730);
            contentStr = replaceString(optStr, "PLAYER_NAME", getPlayerName(s_selectPlayerIndex));
          } 
          break;
      } 
    } else {

      
      titleStr = getString(731);
      contentStr = getString(732);
    } 
    drawImageString(g, titleStr, 120, 60, 1, 2, 2);
    drawStringLines(contentStr, 120, 90, 9, 1, 2, 2, -1);
  
    if (haveKeyPressed(4096)) {

      if (s_reportType == 4) {
        
        changeMenuState(1024);
        s_menuIndex = 0;
      } else if (s_curState == 74) {

        if (s_playerListCount > 0)
        {
          
          // Closes the gap left by the chosen entry: shifts the entries after it one slot left, so
          // the count afterwards is one less. With a count of 5 and a chosen index of 1, entries
          // 2..4 move to 1..3.
          System.arraycopy(s_playerListIndex, s_selectFreeSearchPlayerIndex + 1, s_playerListIndex, s_selectFreeSearchPlayerIndex, s_playerListCount - s_selectFreeSearchPlayerIndex - 1);
        }

        
        // Drops the count after the shift, even when the list is empty; at zero the menu goes to
        // state 133 instead of back to list state 72.
        s_playerListCount--;
        changeMenuState((s_playerListCount > 0) ? 72 : 133);
        
        // Moves the cursor up one row so it stays within the shortened list, and never below zero.
        if (s_menuIndex > 0)
        {
          s_menuIndex--;
        }
        
        s_menuViewMode = 0;
      } else {

        changeMenuState(131072);
      } 
    } 
  }
  
  /**
   * Draws and runs the scout menu states, which are the 5242xx values. The team-list, player-list
   * and free-search states draw their own screens, so they skip the shared background.
   */
  private static void drawLevel15State() {
    if (524291 != s_curState && 524292 != s_curState && 524298 != s_curState) {

      if (s_curState == 524293 || s_curState == 524288 || s_curState == 524297)
      {

        // These states ask for a menu redraw on every frame.
        s_updateMenu = true;
      }
      
      drawBackGround(0, false);
    } 

    
    switch (s_curState) {
      
      case 524288:
        CountForParentStates = 3;
        drawImageString(g, getScoutName(s_selectScoutIndex), 120, 48, 0, 2, 1);
        drawMenuItem(getString(745), 40, 80, (s_menuIndex == 0));
        drawMenuItem(getString(746), 40, 110, (s_menuIndex == 1));
        drawMenuItem(getString(747), 40, 140, (s_menuIndex == 2));
        checkMenuItemClicked();
        drawScrollText(getString(STR_SCOUT[s_menuIndex]), 85, 240, 247, 9, 3, 0);

        
        if (s_needDrawConfirm) {
          
          String str = getString(748);
          drawConfirmRect(str, -1, 2, true);
          
          if (haveKeyPressed(8448)) {

            
            ReadyForNextRegistration();
            
            if (s_confirmIndex == 0) {
              
              // Each scout uses a 6-byte record at 598 + idx * 6, with two records in all; byte 0
              // holds the scout index. Firing frees the record by setting all six bytes to -1. The
              // scout then goes into the first of the three slots at 741 that holds -1; if none is
              // free, the scout is not stored.
              for (int idx = 0; idx < 2; idx++) {

                int off = 598 + idx * 6;

                
                if (s_myTeamData[off] == s_selectScoutIndex) {
                  
                  for (int i = 0; i < 6; i++)
                  {
                    s_myTeamData[off + i] = -1;
                  }
                  
                  for (int j = 0; j < 3; j++) {
                    
                    if (s_myTeamData[741 + j] == -1) {

                      
                      s_myTeamData[741 + j] = (byte)s_selectScoutIndex;
                      break;
                    } 
                  } 
                  
                  changeMenuState(524295);
                  
                  return;
                } 
              } 
              
              // Ends the frame without changes when the confirm was accepted but no record matches
              // the scout.
              break;
            } 
            // Any choice other than index 0 only closes the confirm box.
            s_needDrawConfirm = false;
            
            return;
          } 
          break;
        } 
        
        s_menuIndex = changeSelect(1, 16, s_menuIndex, 3, true);
        
        if (haveKeyPressed(8448)) {

          
          ReadyForNextRegistration();

          
          switch (s_menuIndex) {
            
            case 0:
              changeMenuState(524289);
              break;
            
            case 1:
              changeMenuState(524297);
              break;
            
            case 2:
              s_needDrawConfirm = true;
              break;
          } 
          
          return;
        } 
        
        if (haveKeyPressed(4096)) {

          
          ReadyForNextRegistration();

          
          changeMenuState(1027);
          
          return;
        } 
        break;
      
      case 524289:
        drawMenuItem(getString(138), 40, 100, (s_menuIndex == 0));
        drawMenuItem(getString(140), 40, 140, (s_menuIndex == 1));
        s_menuIndex = changeSelect(1, 16, s_menuIndex, 2, true);
        checkMenuItemClicked();
        
        if (haveKeyPressed(8448)) {

          
          ReadyForNextRegistration();

          
          if (s_menuIndex == 0) {
            
            changeMenuState(524296);
            
            return;
          } 
          changeMenuState(524293);
          
          return;
        } 
        
        if (haveKeyPressed(4096)) {

          
          ReadyForNextRegistration();

          
          changeMenuState(524288);
          
          return;
        } 
        break;
      
      case 524290:
        drawLeagueSelect(4);

        if (haveKeyPressed(8448)) {
          
          // Each country has two leagues, so the league index is menuIndex + country * 2. For
          // example, country 3 with menu row 1 gives 7.
          setGetLeagueTeam(s_clSearchIndex, s_menuIndex + (s_mySelectedCountry << 1), false);
          
          changeMenuState(524291);
          
          return;
        } 
        if (haveKeyPressed(4096))
        {
          changeMenuState(524296);
        }
        break;
      case 524291:
        drawMenuTeamList(s_clSearchIndex);
        
        drawGirlHelp(getString(835));
        
        // Picking the player's own team does nothing; only other teams load into slot 1 to be
        // searched.
        if (haveKeyPressed(8448) && s_humanTeamBackUp != s_clSearchIndex[s_TeamSelectedIndex]) {

          
          s_tempTeamId = s_clSearchIndex[s_TeamSelectedIndex];
          loadTeam(1, s_tempTeamId, 0);
          doTeamSearch(s_clSearchIndex[s_TeamSelectedIndex]);
          changeMenuState(524292);
          
          return;
        } 
        
        if (haveKeyPressed(4096)) {

          
          loadTeam(0, s_humanTeamBackUp, 0);
          
          changeMenuState(524290);
          
          return;
        } 
        break;
      
      case 524292:
        {
          int beginIndex = 0;
          
          drawPlayerList(1);
          
          if (haveKeyPressed(8448)) {

            
            // Maps the visible row to a player id. s_playerListIndex holds the ids in the order
            // they are drawn.
            s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];
            
            // Puts the human team back in slot 0 before the result screen, because the search
            // loaded a different team there.
            loadTeam(0, s_humanTeamBackUp, 0);
            changeMenuState(524295);
            
            return;
          } 
          
          if (haveKeyPressed(4096)) {

            
            loadTeam(0, s_humanTeamBackUp, 0);
            
            changeMenuState(524291);
            
            return;
          } 
          break;
        }
      
      case 524293:
        drawMenuFreeSearch();
        return;
      
      case 524295:
        {
          String contentStr = "";
          
          if (s_preState == 524288) {
            
            contentStr = getString(754);
          }
          else if (s_preState == 524292 || s_preState == 524298) {
            
            // On return from a player pick, marks the scout's record as busy (byte 1 = 1) and
            // stores the player id as a short at offsets 3 and 4. It also sets the top bit of
            // player stat 4 and keeps its low seven bits.
            for (int idx = 0; idx < 2; idx++) {

              int off = 598 + idx * 6;

              
              if (s_myTeamData[off] == s_selectScoutIndex)
              {
                s_myTeamData[off + 1] = 1;
                writeShort(s_myTeamData, off + 3, (short)(s_selectPlayerIndex & 0xFFFF));
                setPlayerStats(s_selectPlayerIndex, 0x80 | getPlayerStats(s_selectPlayerIndex, 4) & 0x7F, 4, false);
                
                break;
              }
            
            } 
            
            String temp = getString(756);
            contentStr = replaceString(temp, "SCOUT_NAME", getScoutName(s_selectScoutIndex));
          }
          else if (s_preState == 524297) {
            
            String temp = getString(757);
            contentStr = replaceString(temp, "SCOUT_NAME", getScoutName(s_selectScoutIndex));
          } 

          
          drawStringLines(contentStr, 30, 100, 9, 1, 1, 2, -1, false, false, 210, false);
          
          if (haveKeyPressed(4096))
          {
            changeMenuState(1027);
          }
          
          break;
        }
      case 524296:
        drawCountrySelect(4, false);

        
        if (haveKeyPressed(4096))
        {
          changeMenuState(524289);
        }
        break;
      
      case 524297:
        // The duration shown is one-based; value 0 uses the singular unit string.
        drawSelectList(getString(749), new StringBuffer().append(s_searchDuration + 1).append(" ").append((s_searchDuration == 0) ? getString(750) : getString(617)).toString(), 40, 80, 180, (s_menuIndex == 0), false, (s_menuIndex == 0));


        
        drawSelectList(getString(751), getString(s_searchNationValue[s_searchNation]), 40, 110, 180, (s_menuIndex == 1), false, (s_menuIndex == 1));



        
        drawSelectList(getString(752), getString(s_postionType[s_searchPosition]), 40, 140, 180, (s_menuIndex == 2), false, (s_menuIndex == 2));



        
        drawScrollText(getString(753), 80, 240, 247, 9, 3, 0);
        
        s_menuIndex = changeSelect(1, 16, s_menuIndex, 3, true);

        
        if (s_menuIndex == 0) {
          
          // Duration, nation and position each cycle through their own range: 6, 9 and 5 entries.
          s_searchDuration = changeSelect(64, 4, s_searchDuration, 6, true);

        
        }
        else if (s_menuIndex == 1) {
          
          s_searchNation = changeSelect(64, 4, s_searchNation, 9, true);

        
        }
        else {

          
          s_searchPosition = changeSelect(64, 4, s_searchPosition, 5, true);
        } 



          
        if (haveKeyPressed(8448)) {

            
          for (int idx = 0; idx < 2; idx++) {

            int off = 598 + idx * 6;

              
            if (s_myTeamData[off] == s_selectScoutIndex) {

                
              s_myTeamData[off + 1] = 0;
              // Duration is stored as (s_searchDuration + 1) << 3 in both byte 2 and byte 5; a
              // duration index of 2 stores 24. Bytes 3 and 4 then hold nation and position, which
              // overwrites the player id written by the pick path.
              s_myTeamData[off + 2] = s_myTeamData[off + 5] = (byte)(s_searchDuration + 1 << 3);
              s_myTeamData[off + 3] = (byte)s_searchNation;
              s_myTeamData[off + 4] = (byte)s_searchPosition;
                
              break;
            } 
          } 
            
          changeMenuState(524295);
            
          return;
        } 
          
        if (haveKeyPressed(4096)) {

            
          ReadyForNextRegistration();

            
          changeMenuState(524288);
            
          return;
        } 
        break;
      
      case 524298:
        if (s_menuViewMode == 0) {
          
          drawFreePlayerList();
        }
        else {

          
          drawPlayerList(-1);
        } 

        
        if (s_playerListCount == 0) {

          
          drawConfirmRect(getString(770), -1, 1, true);

          
          if (haveKeyPressed(8448))
          {
            changeMenuState(524289);
          }
          
          break;
        } 

        
        if (haveKeyPressed(2048)) {

          
          // Switches between the paged free-player view (0) and the full list view (1).
          s_menuViewMode = ++s_menuViewMode % 2;

          
          s_mySelectPlayerList = 2;


          
          if (s_menuViewMode == 1) {
            
            // Changes a page-relative cursor into an absolute index. A cursor of -1 counts as the
            // top row of the page.
            s_selectedIndex = s_playerListBeginIndex + ((s_menuIndex == -1) ? 0 : s_menuIndex);
            s_beginIndex = s_playerListBeginIndex;

          
          }
          else {

            
            // Pages hold 11 rows. Absolute index 25 gives page start 22 and row 3.
            s_playerListBeginIndex = s_selectedIndex / 11 * 11;
            s_menuIndex = s_selectedIndex % 11;
          } 



          
          return;
        } 

        
        if (haveKeyPressed(8448))
        {
          s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];
          changeMenuState(524295);
          
          return;
        } 
        
        if (haveKeyPressed(4096))
        {
          changeMenuState(524289);
          
          return;
        } 
        break;
    } 
  }
}
