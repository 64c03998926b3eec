/*
 * Shows a promotional browser for a MIDlet, made of up to eight pages plus two scrollable game
 * lists. initialize reads application properties to decide which pages are valid and what link
 * each opens. enterIGP resets the browsing state, and the host then calls updateIGP once per tick
 * with a key code and paintIGP once per frame. updateIGP runs a state machine: state 0 loads
 * strings, a bitmap font and images from the chunked "/dataIGP" resource through the Lib_ helpers,
 * state 1 handles navigation, state 2 loads the next page's image, and state 3 frees everything. A
 * chosen link is left in URLPlatformRequest for the host, and all drawing assumes a fixed 240x298
 * screen.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class IGP
{
  //multiple-payload
  static String _lib_sFileName;
  /**
   * Number of entries in the offset table; only nChunks-1 chunks are readable, because each
   * chunk's size is the next offset minus its own.
   */
  static int _lib_nChunks;
  /**
   * Chunk start offsets, counted from the end of the header (2 bytes of count plus 4 bytes per
   * offset).
   */
  static int[] _lib_pOffset;
  /**
   * Preloaded chunk bytes, indexed by chunk; null when Lib_Open was called without loading data,
   * and a zero-size chunk stays null.
   */
  static byte[][] _lib_pData;
  // multiple-payload

  static int dataOffset;
  /**
   * Glyph table indexed by character code, each entry {x, y, width, height} in the font atlas; the
   * bytes are read back unsigned with & 0xFF.
   */
  private static byte[][] fontDescriptor;
  /**
   * Taken from the height of the space glyph (code 32) while the font is parsed.
   */
  private static int fontHeight;
  /**
   * Index 0 is the atlas as stored, and index 1 is a palette-recoloured copy; drawColor picks
   * between them.
   */
  private static Image[] fontImage;
  /**
   * Font image index used by drawString; drawString resets it to 0 after every call, so callers
   * set it just before drawing.
   */
  static int drawColor;
  /**
   * Per-line pixel widths from the last drawString measure; allocated with 10 entries by enterIGP,
   * so enterIGP must run before any text is drawn.
   */
  static int[] s_line_w; //line widths
  static int s_text_h; //text height tmp
  static int s_text_w; //text width tmp
  static int char_spacing = 0;
  static int line_spacing = 0;
  static boolean bDetermineSizeOnly = false; //if true and drawing functions are called, a process of size-determining is done and will not actually draw.

  //URL
  static final String[] PAGE_LIST_PREFIXES =  new String[]{"URL-WN","URL-BS","URL"};
  /**
   * Link template whose "XXXX" placeholder getRedirLink replaces with a code.
   */
  static String s_URL_TEMPLATE_GAME;
  /**
   * Becomes true only when the URL-TEMPLATE-GAME property exists, because trim() on a missing
   * (null) value throws before the assignment.
   */
  static boolean b_useIGPRedir;
  /**
   * When non-empty, appended as "&ver=" to opened links under the conditions checked in updateIGP.
   */
  static String s_igpVersion;

  //string manager
  static String[] _StrMgr_Pack ;
  /**
   * End offset of each string in the packed byte data; the last entry is set to the total data
   * size.
   */
  static short[] _StrMgr_Offsets ;

  /**
   * Frames during which a pressed page arrow is shown red; both flags are cleared once it exceeds
   * 4.
   */
  static int _arrowPressedCounter;
  static boolean _redArrowLeft;
  static boolean _redArrowRight;
  static int s_box_color;
  static MIDlet MidletInstance;
  /**
   * Set to the chosen link when the user opens a page or list item; the host is expected to read
   * it.
   */
  static String URLPlatformRequest;
  /**
   * True when at least one page was registered; otherwise updateIGP returns true at once and
   * paintIGP draws nothing.
   */
  static boolean IsAvailable;
  /**
   * 0 = initial loading, 1 = page shown, 2 = loading the next page, 3 = exiting.
   */
  static int CurrentState;
  /**
   * Page id from 0 to 7; CurrentPageIdx is the position in ValidPagesIdx that selects it.
   */
  static int CurrentPage;
  static int CurrentPageIdx;
  static int CurrentLoadingStep;
  /**
   * Set to 5 by initialize: ticks 0 to 4 load shared resources, tick 5 loads the current page's
   * image, and the tick after that shows the page.
   */
  static int TotalLoadingSteps = 0;
  static int ValidPages;
  /**
   * Page ids in the order they were registered; this order is also the browsing order.
   */
  static int[] ValidPagesIdx;
  /**
   * Slots 0-3 hold the page arrows (red left, left, red right, right), 4 and 5 the softkeys, 6 the
   * default page image and 7 the "see more" arrow.
   */
  static Image[] GlobalImages;
  static Image[] PageImages;
  /**
   * Per list, the item images by original item index; the last slot holds the "see more" arrow.
   */
  static Image[][] LIST_Images;
  /**
   * Valid item links stored compactly, at 0..nbItems-1.
   */
  static String[][] LIST_URLs;
  /**
   * Maps each compact list position to the item's original index, which is the index used by
   * LIST_Images and LIST_Texts.
   */
  static int[][] ValidLISTIdx;
  /**
   * String id per original item index; entries for invalid items stay 0.
   */
  static int[][] LIST_Texts;
  static int[] LIST_nbItems;
  static int currentList;
  static int currentList_nbItems;
  /**
   * Number of rows that fit on screen; computed in paintIGP and read by updateIGP's scrolling, so
   * a frame must be painted before scrolling behaves.
   */
  static int LIST_visibleItemCount;
  /**
   * Compact index of the first visible row; s_ItemListIndex is the compact index of the selected
   * row.
   */
  static int s_igpListDisplayItemStart; //firstItem
  static int s_ItemListIndex;
  static String[] PageURLs;
  /**
   * String id of the page text; initPage sets it equal to the page id.
   */
  static int pageTextId;
  static boolean bDisplayButton;
  /**
   * Bit 0x1 shows the left softkey and bit 0x2 the right one.
   */
  static byte s_displaySoftKeys; //button_display
  static boolean bIsListPage;
  /**
   * String id of the button label, 8 or 9 as chosen in initPage.
   */
  static int iButtonStringId;
  /**
   * Flashing button rectangle, computed by getFlashingBoxRect.
   */
  static int box_w;
  static int box_h;
  static int box_x;
  static int box_y;
  static int CurrentLanguage;
  static Image PageCatalogueImage;
  static Image PagePromotionImage;
  /**
   * Text taken from the URL-PT property and drawn on page 3, or null when it is missing or
   * rejected.
   */
  static String s_textPt;
  static String StringLoading ;
  /**
   * URL-OPERATOR value, kept only when it passes checkURL with flags 0x7.
   */
  static String s_urlOperator;

  //color1 is used at the top and bottom of the screen, color2 at its middle line
  private static final void drawGradient(Graphics graphics, int x, int y, int width, int height, int color1, int color2)
  {
    // Red is taken with a plain shift and no mask, so both colours must have a zero top byte; for
    // example, 0x03141C gives r=3, g=0x14, b=0x1C.
    int redColor = color1 >> 16;
    int greenColor = (color1 >> 8) & 0xFF;
    int blueColor = color1 & 0xFF;
    int redAmount = color2 >> 16;
    int greenAmount = (color2 >> 8) & 0xFF;
    int blueAmount = color2 & 0xFF;
    // Clamps the area to the 240x298 screen.
    if(y + height > 298)
    {
        height = 298 - y;
    }
    if(x + width > 240)
    {
        width = 240 - x;
    }

   int colorDiffRed = redAmount - redColor;
   int colorDiffGreen = greenAmount - greenColor;
   int colorDiffBlue = blueAmount - blueColor;

    int redColorSteep = redColor;
    int greenColorSteep = greenColor;
    int blueColorSteep = blueColor;
    int distance;
    // The rows use the absolute screen row i, not i - y: colour1 fades to colour2 at row 149 and
    // back toward colour1 at row 298. For example, with green 0x14 (20) and 0x88 (136), row 74
    // gets 20 + 116*74/149 = 77.
    for (int i = y; i < y + height; i++)
    {
      if (i < 149)
      {
        distance = i;
      }
      else if (i == 149) //middle line
      {
    	// From the middle row on, the base colour switches to colour2 and distance turns negative,
    	// so the colour moves back toward colour1.
    	distance =  0;
        redColorSteep = redAmount;
        greenColorSteep = greenAmount;
        blueColorSteep = blueAmount;
      }
      else
      {
        distance = 149 - i;
      }
      graphics.setColor(redColorSteep + (colorDiffRed * distance / 149),greenColorSteep + (colorDiffGreen * distance / 149),blueColorSteep + (colorDiffBlue * distance / 149));
        graphics.drawLine(x,i,x + width,i);
    }
  }

//ProgressBar
  private static final void drawProgressBar(Graphics graphics, int y, int w, int step, int totalSteps)
  {
    // Clamps step so the fill never passes the outline.
    if(step > totalSteps)
    {
        step = totalSteps;
    }
    // Centres the bar horizontally on the 240-pixel screen.
    int x = (240 - w) / 2;
    graphics.setColor(16777215); //outlineColor
    graphics.drawRect(x,y,w,6);//height
    int extra = 1;
    int extra2 = 1;
    // The fill spans the inner width w-4, scaled by step/totalSteps, plus 1; for example, w=180,
    // step 2 and total 5 give 176*2/5+1 = 71 pixels, starting 2 pixels inside the outline.
    int final_w = (w - 2 - 2) * step/totalSteps;
    final_w = final_w + extra;
    graphics.setColor(16711680); //fillColor
    graphics.fillRect(x + extra + 1,y + extra2 + 1,final_w,3 + 0);
  }

  //multiple-payload
  private static final boolean Lib_Open(String sFileName, boolean bDoLoadData)
  {
    // Closes any previous library first, so offsets from two files never mix.
    Lib_Close();
    _lib_sFileName = sFileName;
    try
    {
      System.gc();
      // Any class works as the anchor here because the resource path is absolute.
      Class clazz = "a".getClass();
      java.io.InputStream inputStream = clazz.getResourceAsStream(sFileName);
      System.gc();
        // The header holds a 16-bit little-endian chunk count, followed by one 32-bit
        // little-endian offset per chunk.
        _lib_nChunks = inputStream.read() & 0xFF;
        _lib_nChunks +=  (inputStream.read() & 0xFF) << 8;

      _lib_pOffset = new int[_lib_nChunks];
      for (int i=0; i<_lib_nChunks; i++)
      {
          _lib_pOffset[i] = inputStream.read() & 0xFF;
          _lib_pOffset[i] += (inputStream.read() & 0xFF) << 8;
          _lib_pOffset[i] += (inputStream.read() & 0xFF) << 16;
          _lib_pOffset[i] += (inputStream.read() & 0xFF) << 24;
      }
      // Without preloading only the offset table is kept, and Lib_GetData reopens the file for
      // each chunk.
      if (bDoLoadData)
      {
        _lib_pData = new byte[_lib_nChunks][];
        int dataSize;
        // Stops at nChunks-1 because the last offset only marks where the final chunk ends.
        for (int i=0; i<_lib_nChunks-1; i++)
        {
          dataSize = _lib_pOffset[i+1] - _lib_pOffset[i];
          if (dataSize > 0)
          {
            _lib_pData[i] = new byte[dataSize];
            inputStream.read(_lib_pData[i]);
          }
        }
      }
      inputStream.close();
      inputStream = null;
      System.gc();
      return true;
    }
    catch (Exception exception)
    {
    }
    // Any exception, including a missing resource (null stream), makes this return false.
    return false;
  }

  private static final void Lib_Close()
  {
    // Resets the library state to empty; Lib_GetData then returns null for every index because
    // nChunks is 0.
    _lib_sFileName = null;
    _lib_pOffset = null;
    _lib_pData = null;
    _lib_nChunks = 0;
    System.gc();
  }

  private static final byte[] Lib_GetData(int nChunkIndex, boolean bCopyData)
  {
    // Valid indices run from 0 to nChunks-2; anything else, and an empty chunk, gives null.
    if (nChunkIndex < 0 || nChunkIndex >= _lib_nChunks-1)
    {
      return null;
    }
    int dataSize = _lib_pOffset[nChunkIndex+1] - _lib_pOffset[nChunkIndex];
    if (dataSize == 0)
    {
      return null;
    }
    // Every caller in this class passes bCopyData false, so it gets the shared preloaded array
    // itself.
    if (_lib_pData != null)
    {
      if (bCopyData)
      {
        byte[] data = new byte[dataSize];
        System.arraycopy(_lib_pData[nChunkIndex], 0, data, 0, dataSize);

        return data;
      }
      else
      {
        return _lib_pData[nChunkIndex];
      }
    }
    //data was not preloaded, read the chunk straight from the resource
    byte[] data = null;
    try
    {
      InputStream input = null;
      Class clazz = "a".getClass();
      input = clazz.getResourceAsStream(_lib_sFileName);
      // Skips the header of 2 + 4*nChunks bytes plus the chunk offset; with 10 chunks, that is 42
      // + offset.
      input.skip(2 + 4*_lib_nChunks + _lib_pOffset[nChunkIndex]);
      data = new byte[dataSize];
      input.read(data);
      input.close();
      input = null;
    }
    catch (Exception exception)
    {
    }
    System.gc();
    return data;
  }

  private static final int readInt(byte[] data) //little-endian 16-bit value
  {
    // Advances the cursor by 2; for example, the bytes 0x34, 0x12 give 0x1234.
    return (data[dataOffset++] & 0xFF) + ((data[dataOffset++] & 0xFF) << 8);
  }

  private static final byte readByte(byte[] data)
  {
    return (byte)(data[dataOffset++] & 0xFF);
  }

  private static final Image readImage(byte[] data)
  {
    // Each embedded image is stored as a 16-bit length followed by that many bytes of encoded
    // image data.
    int size = readInt(data);
    Image image = Image.createImage(data, dataOffset, size);
    dataOffset += size;
    return image;
  }

  private static final int getPNGChunkOffset(byte[] data, int offset, int dataEnd, String chunkIdentifier)
  {
    // Scans byte by byte for the 4-letter chunk type and returns the index of the type field, so
    // the big-endian length is the 4 bytes before it and the chunk data follows it; returns -1 if
    // the type is not found.
    for (int i = offset; i < dataEnd - 4; i++)
    {
      if ((data[i] & 0xFF) == chunkIdentifier.charAt(0) && (data[i + 1] & 0xFF) == chunkIdentifier.charAt(1)
          && (data[i + 2] & 0xFF) == chunkIdentifier.charAt(2) && (data[i + 3] & 0xFF) == chunkIdentifier.charAt(3))
      {
        return i;
      }
    }
    return -1;
  }

  //creates the image with decodedColor of the palette replaced by encodedColor, the data is restored afterwards
  private static final Image createImageFromPal(byte[] data, int offset, int dataEnd, int decodedColor, int encodedColor)
  {
    int i = getPNGChunkOffset(data, offset, dataEnd, "PLTE");
    int j = getPNGChunkOffset(data, offset, dataEnd, "tRNS");
    // Both a palette and a transparency chunk are needed; otherwise no image is made and null is
    // returned.
    if (i > 0 && j > 0)
    {
      // Big-endian byte length of the PLTE data, read from the 4 bytes before its type field.
      int k = (data[i - 4] << 24 & 0xFF000000) + (data[i - 3] << 16 & 0x00FF0000) + (data[i - 2] << 8 & 0x0000FF00) + (data[i - 1] << 0 & 0x000000FF); //palette.length
      for (int l = 0; l < k; l++)
      {
        // Entry l has its RGB at i+4+3l and its alpha byte at j+4+l; only an entry that is not
        // fully transparent and exactly matches decodedColor is rewritten.
        if (data[j + 4 + l] != 0//not transparent
            && (data[i + 4 + 3 * l] & 0xFF) == ((decodedColor & 0x00FF0000) >> 16 & 0xFF) //red color
            && (data[i + 4 + 3 * l + 1] & 0xFF) == ((decodedColor & 0x0000FF00) >> 8 & 0xFF) //green
            && (data[i + 4 + 3 * l + 2] & 0xFF) == (decodedColor & 0x000000FF))          //blue
        {
          // Saves the original bytes so the buffer can be restored after decoding.
          int colorBytesValue = ArrayToInt(data, i + 4 + 3 * l, 3);
          IntToArray(data, i + 4 + 3 * l, 3, encodedColor);

          // The PNG CRC covers the chunk type plus its data, which is k+4 bytes starting at i.
          byte[] tempArray = new byte[k + 4];
          System.arraycopy(data, i, tempArray, 0, k + 4);

          //CRC32 of the modified PLTE chunk
          long[] crcTable = new long[256];
          for (int n = 0; n < 256; n++)
          {
            long c = n;
            for (int k2 = 0; k2 < 8; k2++)
            {
              if ((c & 1) == 1)
              {
                c = 0xedb88320L ^ (c >> 1);
              }
              else
              {
                c = c >> 1;
              }
            }
            crcTable[n] = c;
          }
          long crc = 0xffffffffL;
          for (int n = 0; n < tempArray.length; n++)
              crc = crcTable[(int)(crc ^ tempArray[n]) & 0xff] ^ (crc >> 8);
          long crcValue = crc ^ 0xffffffffL;

          // The stored CRC follows the chunk data; it must match the edited palette or the decoder
          // may reject the image.
          int crcBytesValue = ArrayToInt(data, i + 4 + k, 4);
          IntToArray(data, i + 4 + k, 4, (int)crcValue);

          System.gc();
          // The third argument is the length of the image data counted from offset.
          Image image = Image.createImage(data, offset, dataEnd);
          // Restores the colour and CRC so the shared chunk buffer stays as loaded, for later
          // reads and later recolourings.
          IntToArray(data, i + 4 + 3 * l, 3, colorBytesValue);
          IntToArray(data, i + 4 + k, 4, crcBytesValue);
          return image;
        }
      }

      return null;
    }
    return null;
  }

  private static final void IntToArray(byte[] data, int offset, int dataEnd, int value) //writes 'dataEnd' bytes of value, most significant first
  {
    for (int i = dataEnd-1; i >= 0; i--)
    {
      // For example, value 0x00598B with 3 bytes writes 0x00, 0x59, 0x8B.
      data[offset + dataEnd -1 - i] = (byte)((value & 0xFF << 8*i) >> 8*i);
    }
  }

  private static final int ArrayToInt(byte[] data, int offset, int dataEnd)
  {
    int value = 0x0;
    for (int i = dataEnd-1; i >= 0; i--)
    {
      // Reads the bytes big-endian, masking each one to avoid sign extension; for example, 0xFF,
      // 0x33, 0x00 gives 0xFF3300.
      value += (data[offset + dataEnd -1 - i] << 8*i) & 0xFF << 8*i;
    }
    return value;
  }

  private static final void drawString(int stringId, Graphics graphics, int x, int y, int alignment)
  {
    // The id indexes the strings decoded for CurrentLanguage in loadResources step 2.
    drawString(_StrMgr_Pack[stringId], graphics, x, y, alignment);
  }

  //a '\0' char sets the font color to the value of the char following it
  private static final void drawString(String s, Graphics graphics, int x, int y, int alignment)
  {
    int i;
    // First pass measures every line; the second pass draws using those widths for alignment.
    s_line_w[0] = 0;
    i = 0;
    s_text_w = 0;
    char chars[] = s.toCharArray();
    int length = s.length();

    // MEASURE LINES
    for (int j = 0; j < length; j++)
    {
      char temp;
      // A newline closes the current line, dropping its trailing spacing and updating the widest
      // width.
      if ((temp = chars[j]) == '\n' && i < 10)
      {
        s_line_w[i] -= char_spacing;
        if (s_line_w[i] > s_text_w)
            s_text_w = s_line_w[i];
        i++;
        s_line_w[i] = 0;
      }
      else if (temp != '\0' && temp != '\001'){
        s_line_w[i] += fontDescriptor[temp][2] + char_spacing;
      }
    }

    s_line_w[i] -= char_spacing;
    if (s_line_w[i] > s_text_w)
      s_text_w = s_line_w[i];
    // For example, 3 lines with fontHeight 12 and line_spacing 2 give 3*12 + 2*2 = 40.
    s_text_h = (i + 1) * fontHeight + i * line_spacing;

    // Size-only mode returns before any Graphics call, so callers may pass null; the flag is
    // cleared so the next call draws.
    if(bDetermineSizeOnly)
    {
        bDetermineSizeOnly = false;
        return;
    }

    // SET DRAW POSITION
    y += line_spacing * i / 2;
    int k = 0;

    // The bits follow the Graphics anchor constants: 0x20 BOTTOM, 2 VCENTER, 8 RIGHT, 1 HCENTER,
    // and anything else draws from the top-left.
    if ((alignment & 0x20) != 0) //bottom
    {
      y -= s_text_h;
    }
    else if ((alignment & 2) != 0)//vcenter
    {
      y -= s_text_h >> 1;
    }
    // DRAW STRING
    int charOffset = x;
    boolean newLine = true;
    for (int j = 0; j < length; j++)
    {
      char c;
      if (newLine)
      {
        // Each line's start x is recomputed from that line's measured width, so every line is
        // aligned on its own.
        charOffset = x;
        if ((alignment & 8) != 0)//right
        {
          charOffset -= s_line_w[k];
        }
        else if ((alignment & 1) != 0)//hcenter
        {
          charOffset -= s_line_w[k] >> 1;
        }
        newLine = false;
      }
      if ((c = chars[j]) == '\n' && k < 10)
      {
        y += fontHeight + line_spacing;
        k++;
        newLine = true;
      }
      else if (c == '\0')
      {
        // The character after '\0' is used directly as the fontImage index, so it must be 0 or 1.
        if (j < length -1)
        {
          j++;
          drawColor = chars[j];
        }
      }
      else
      {
        // Clips to the glyph cell so only that glyph's region of the atlas is drawn.
        graphics.setClip(charOffset, y, fontDescriptor[c][2] & 0xFF, fontDescriptor[c][3] & 0xFF);
        graphics.drawRegion(fontImage[drawColor], fontDescriptor[c][0] & 0xFF, fontDescriptor[c][1] & 0xFF, fontDescriptor[c][2] & 0xFF, fontDescriptor[c][3] & 0xFF, 0, charOffset, y, 20); //Graphics.LEFT | Graphics.TOP
        charOffset += (fontDescriptor[c][2] & 0xFF) + char_spacing;
      }
    }

    // Restores the full-screen clip that the glyph clipping changed.
    graphics.setClip(0, 0, 240, 298);
    drawColor = 0;
  }

  //------------
  //   IGP CFG MGR
  //------------
  public static void initialize(javax.microedition.midlet.MIDlet midlet)
  {
    // Must run before enterIGP and updateIGP, because the page tables and IsAvailable are built
    // here.
    MidletInstance = midlet;
    readAndParseURLs();
    TotalLoadingSteps = 5;
  }

  private static final boolean checkURL(String s, int iFlags)
  {
    // A missing value passes unless flag 0x1 requires a value.
    if (s == null)
    {
      return !((iFlags & 0x1) != 0);//must not be uninitialized
    }
    s = s.trim();
    // Flag 0x1 rejects empty text, 0x2 rejects "DEL", and 0x4 rejects "NO" or "0", all after
    // trimming and ignoring case; for example, " no " fails with 0x7 but passes with 0x2.
    if (((iFlags & 0x1) != 0 && s.length() == 0) // must be initialized
        || ((iFlags & 0x2) != 0 && (s.toUpperCase().compareTo("DEL") == 0)) //must not be DEL
        || ((iFlags & 0x4) != 0
            && (s.toUpperCase().compareTo("NO") == 0 || s.toUpperCase().compareTo("0") == 0)))//must not be 0 or NO (not available)
    {
        return false;
    }
    return true;
  }

  private static final String getRedirLink(String allOperators, String type, String url)
  {
    String link = "";
    try
    {
      if(url == null || allOperators == null || (type == null))
      {
          return link;
      }
      // allOperators is a ";"-separated list of TYPE=code pairs, and the code for type runs from
      // after "=" to the next ";" or the end of the text.
      int i = allOperators.indexOf(type + "=");


      url = url.trim();

      if (i >= 0 && url.length() > 0)
      {
        int j = i + type.length() + 1;
        int k = allOperators.indexOf(";", j);
        if (k < 0)
            k = allOperators.length();
        String operatorCode = allOperators.substring(j, k);//code starts after the '=' and ends before the ';'

        link = operatorCode.trim();
        // An empty code, "0" or "NO" means the link is absent and gives "".
        if (link.length() == 0 || (link.compareTo("0") == 0) || link.toUpperCase().compareTo("NO") == 0)
        {
          link = "";
          return link;
        }
        // "DEL" and the "OP" type return the bare code; any other code replaces the first "XXXX"
        // in url.
        if (link.toUpperCase().compareTo("DEL") != 0 && (type.compareTo("OP") != 0))
        {
          i = url.indexOf("XXXX");
          link = url.substring(0, i) + link + url.substring(i + "XXXX".length());
        }
      }

    }
    catch (Exception exception)
    {
      // Any exception, such as a url without "XXXX", gives an empty link.
      link = "";
    }
    return link;
  }

  //reads the link of a page either from the redirect template or from the "URL-" JAD key
  private static final void parseSplash(int pageId, String LinkPrefix, int iFlags, String CategoryLink, String Template)
  {
    try
    {
      // In redirect mode the category property supplies the code for LinkPrefix, which fills the
      // template; otherwise the "URL-" + prefix property is the link itself.
      if(b_useIGPRedir)
        PageURLs[pageId] = getRedirLink(MidletInstance.getAppProperty(CategoryLink), LinkPrefix, Template);
      else
        PageURLs[pageId] = MidletInstance.getAppProperty("URL-" + LinkPrefix);
      if (checkURL(PageURLs[pageId], iFlags))
      {
        // Pages are registered in call order, and that order becomes the browsing order.
        ValidPagesIdx[ValidPages++] = pageId;
        // A "NO" or "0" value, which only flag sets without 0x4 let through, keeps the page but
        // clears its link, so initPage shows no button.
        if (PageURLs[pageId].toUpperCase().compareTo("NO") == 0 || PageURLs[pageId].toUpperCase().compareTo("0") == 0) //page is shown without a link
        {
            PageURLs[pageId] = "";
        }
      }
    }
    catch (Exception exception)
    {
    }
  }

  private static final void parseList(int listID, String[] listsEXTPrefixes, int pageID, int max_games, int baseTextIndex, String igp_info_key)
  {
      // Arrays are sized by max_games; the last slot is the "see more" entry.
      LIST_URLs[listID] = new String[max_games]; //last one is for see more feature
      ValidLISTIdx[listID] = new int[max_games];
      LIST_Texts[listID] = new int[max_games];
      int j = 0;
      String tmp_url = "";
      String template = "";
      if(b_useIGPRedir)
      {
          try
          {
            igp_info_key = MidletInstance.getAppProperty(igp_info_key);
            template = s_URL_TEMPLATE_GAME;
          }
          catch (Exception exception)
          {
          }
      }
      for(int i = 0; i < listsEXTPrefixes.length; i++)
      {
        try
        {
          tmp_url = "";
          // The last item uses the list's own property, or in redirect mode a category code
          // inserted into the operator URL.
          if(i == max_games - 1)//see more
          {
              if(!b_useIGPRedir)
                  tmp_url = MidletInstance.getAppProperty(PAGE_LIST_PREFIXES[listID]);
              else if(s_urlOperator.length() > 0)
              {
                  tmp_url = getRedirLink(MidletInstance.getAppProperty("IGP-CATEGORIES"), listsEXTPrefixes[i], s_urlOperator + "&ctg=XXXX");//template
              }

          }
          else
          {
            if(b_useIGPRedir)
                tmp_url = getRedirLink(igp_info_key, listsEXTPrefixes[i], template);
            else
                tmp_url = MidletInstance.getAppProperty(PAGE_LIST_PREFIXES[listID] + "-" + listsEXTPrefixes[i]);
          }

          // Valid items are packed at j while ValidLISTIdx keeps their original index i; for
          // example, list 0 item 2 gets string id 10 + 2 = 12.
          if (checkURL(tmp_url, 0x7))
          {
            LIST_URLs[listID][j] = tmp_url;
            ValidLISTIdx[listID][j++] = i;
            LIST_Texts[listID][i] = baseTextIndex + i;
          }
        }
        catch (Exception exception)
        {
        }
      }

      // A list page is registered only if at least one item is valid.
      if(j > 0)
      {
        ValidPagesIdx[ValidPages++] = pageID;//registered the game list or best seller list in page list
        LIST_nbItems[listID] = j;
      }
  }

//readAndParseURLs
  private static final void readAndParseURLs()
  {
    // Page ids: 0-2 are splash pages, 3 promotion, 4 demos, 5 and 6 the two lists, and 7 the
    // operator catalogue.
    String[] splashLinksPrefixes = new String[] {"RF08", "LNUR", "STTH"};

    ValidPages = 0;
    ValidPagesIdx = new int[8];

    PageURLs = new String[8];

    int indexPageURL;

    String[][] listsEXTPrefixes =
        new String[][] {
            {"STFO", "RR08", "DRIV", "RIOE", "WN"}, //WN
          {"BBRK", "MBRC", "PSOL", "MMN", "BS"} //BS
        };

    LIST_URLs = new String[2][];
    ValidLISTIdx = new int[2][];

    LIST_Texts = new int[2][];
    LIST_nbItems = new int[2];
    String igpInfoKey = "IGP-WN";


    try
    {
        s_URL_TEMPLATE_GAME = MidletInstance.getAppProperty("URL-TEMPLATE-GAME").trim();
        b_useIGPRedir = true;
    }
    catch (Exception exception)
    {
    }
//optionnal
    s_igpVersion = ""; //default
    try
    {
        s_igpVersion = MidletInstance.getAppProperty("IGP-VERSION").trim();
    }
    catch (Exception exception)
    {
    }


    // Flag 0x2 means only a "DEL" value rejects these pages.
    for (int i = 0; i < 3; i++)//first 3 pages
    {
      parseSplash(i, splashLinksPrefixes[i], 0x2, "IGP-PROMOS",s_URL_TEMPLATE_GAME);
    }
//optionnal
    Object obj1 = null;
    try
    {
        String url_tmp;
        if(checkURL(url_tmp = MidletInstance.getAppProperty("URL-OPERATOR"), 0x7)) //url_operator
        {
            s_urlOperator = url_tmp;
        }
        if ((url_tmp = MidletInstance.getAppProperty("URL-PT")) != null)
        {
            //"\n" or "\N" in the JAD value is turned into a line break
            s_textPt = "";
            // A literal backslash followed by n or N becomes a line break for drawString.
            int len = url_tmp.length();

            for (int i = 0; i < len; i++)
            {
                char c = url_tmp.charAt(i);
                if ((i < len - 1) && c == '\\' && (url_tmp.charAt(i + 1) == 'n' || url_tmp.charAt(i + 1) == 'N'))
                {
                    s_textPt += '\n';
                    i++;
                }
                else
                {
                    s_textPt += c;
                }
            }
            s_textPt = s_textPt.toUpperCase();

            // Empty, "DEL", "NO" and "0" texts are dropped.
            if (!checkURL(s_textPt, 7))
            {
                s_textPt = null;
            }
        }
    }
    catch (Exception exception)
    {
    }
    // The promotion page is built only when the operator URL is valid, since its template is
    // derived from it.
    if (checkURL(s_urlOperator, 0x7))
    {
      int j = 3;
      parseSplash(j, "PROMO", 0x7, "IGP-CATEGORIES", s_urlOperator + "&ctg=XXXX");//template
    }

    parseSplash(4, "DEMOPG", 0x7, "IGP-DEMOS",s_URL_TEMPLATE_GAME);

    // List 0 becomes page 5 with item strings 10-14, and list 1 becomes page 6 with strings 15-19.
    parseList(0, listsEXTPrefixes[0], 5, 4 + 1, 10, igpInfoKey); //wn //need to add 1 for see more

    igpInfoKey = "IGP-BS";
    parseList(1, listsEXTPrefixes[1], 6, 4 + 1, 15, igpInfoKey); //bs

    igpInfoKey = "IGP-CATEGORIES";
    // The catalogue page needs either non-redirect mode or a valid "OP" code in the category
    // property, and then also a valid operator URL.
    if(!b_useIGPRedir || checkURL(getRedirLink(MidletInstance.getAppProperty(igpInfoKey), "OP", s_urlOperator), 0x7))
    {

        indexPageURL = 7;
        PageURLs[indexPageURL] = s_urlOperator;

        if (checkURL(s_urlOperator, 0x7))
        {
            ValidPagesIdx[ValidPages++] = indexPageURL;
        }
    }

    IsAvailable = ValidPages > 0;
  }

//StringLoading is a String in the applications respective language
public static void enterIGP(String s, int language)//LoadingBar
  {
    CurrentLanguage = language;
    StringLoading = s;
    // Starts at -1 so the first updateIGP increments it to loading step 0.
    CurrentLoadingStep = -1; //progress bar
    CurrentState = 0;
    CurrentPageIdx = 0;
    // Starts on the first registered page.
    CurrentPage = ValidPagesIdx[CurrentPageIdx];
    s_igpListDisplayItemStart = 0;
    s_ItemListIndex = 0;
    drawColor = 0;
    // Line-width buffer needed by every drawString call.
    s_line_w = new int[10];
  }

  private static final void loadResources(int step)//step
  {
    // Steps 0-4 load shared resources, steps 5 to 12 load the image for page id step-5, and step
    // 13 closes the library.
    dataOffset = 0;
    int imageIdx = 0;
    int pageID = step - 5; //current page
    int listID = 0;
    int internalChunkID = 0;
    int imageCount = 0;
    byte[] chunkData;
    byte[] chunkData0;
    // Pages 1 to 7 start with the default image; steps 6, 7 and 9 then replace it with their own.
    if (pageID > 0 && step < 9 + 4)//default page image
    {
        PageImages[pageID] = GlobalImages[6];
    }
    switch (step)
    {
      case 0:
        GlobalImages = new Image[8];
        PageImages = new Image[8];
        LIST_Images = new Image[2][];
        LIST_Images[0] = new Image[5];
        LIST_Images[1] = new Image[5];
        return;
      case 1:
        Lib_Open("/dataIGP", true);
        return;
      case 2: //strings of the current language
        chunkData = Lib_GetData(0, false);
        int j;
        // Each earlier language block begins with its 16-bit size, which is skipped to reach the
        // current language.
        for (int i = 0; i < CurrentLanguage; i++)
        {
          j = readInt(chunkData);
          dataOffset += j;//offset
        }

        readInt(chunkData);
        int lngsRead = readInt(chunkData); //stringsDataSize
        _StrMgr_Pack = new String[lngsRead];
        byte[] strPack = new byte[lngsRead];

        System.arraycopy(chunkData, dataOffset, strPack, 0, strPack.length); //strPackArray
        dataOffset += strPack.length;
        readInt(chunkData); //strOffsets

        // 16-bit string count, followed by count-1 end offsets; the last end offset is the data
        // size itself.
        _StrMgr_Offsets = new short[j = (int)((chunkData[dataOffset++] & 0xFF)) | ((int)(chunkData[dataOffset++] & 0xFF) << 8)]; //offsets bufer

          for (int i = 0; i < j - 1; i++)
          {
            _StrMgr_Offsets[i] = (short)((chunkData[dataOffset++] & 0xFF) + ((chunkData[dataOffset++] & 0xFF) << 8));
          }

        _StrMgr_Offsets[j - 1] = (short)lngsRead;

        //UTF-8 decoding of each string
        for (int i = 0; i < j; i++)
        {
             int absOffset;
             StringBuffer strBuf;
             // String i starts at the previous end offset, and one byte before its own end is left
             // out; for example, ends 5 and 9 give bytes 0-3 and 5-7.
             int len = (i == 0 ? 0 : _StrMgr_Offsets[i-1] & 0xffff);
            if ((absOffset = (_StrMgr_Offsets[i] & 0xffff) - len - 1) == 0) //empty string
            {
                continue;
            }
            try
            {
            	int k = 0;
                strBuf = new StringBuffer(absOffset/2 + 2);
                int j2 = len;
                int l;
                for (; j2 < len + absOffset; ) {
                	if (j2 < len + absOffset) //maxByteIndex
                	{
                		// Decodes 1-, 2- and 3-byte UTF-8 sequences; for example, C3 A9 gives
                		// (3<<6)|0x29 = 0xE9. A malformed or truncated sequence throws, which
                		// leaves the entry null.
                		if((strPack[j2] & 0x80) == 0x0)//1byte char
                		{
                			strBuf.append((char)(strPack[j2++] & 0xFF));
                		}
                		else if((strPack[j2] & 0xE0) == 0xC0) //2 bytes
                		{
                			if (j2 + 1 < len + absOffset)
                			{
                				if ((strPack[j2+1] & 0xC0) != 0x80) {
                					throw new Exception();
                	              }
                				l = (strPack[j2++] & 0x1F) << 6;
                				k = strPack[j2++] & 0x3F;
                				strBuf.append((char)(l | k));
                			}
                			else
                				throw new Exception();
                		}
                		else if ((strPack[j2] & 0xF0) == 0xE0) //3bytes
                		{
                			if ((j2 + 2 < len + absOffset) && (strPack[j2+1] & 0xC0) == 0x80 && (strPack[j2+2] & 0xC0) == 0x80){
                			l = (strPack[j2++] & 0x0F) << 12 | (strPack[j2++] & 0x3F) << 6;
                			k = strPack[j2++] & 0x3F;
                			strBuf.append((char)(l | k));
                			}
                			else
                				throw new Exception();
                		}
                		else
                		{
                			throw new Exception();
                		}
                	}

                }
                _StrMgr_Pack[i] = strBuf.toString();
            }
            catch (Exception e) {
            }
          }


        return;
      case 3: //font
        int fillIndex;
        int numGlyps;
        fontImage = new Image[2];
        chunkData = Lib_GetData(1, false);
        // The first 16-bit value is the atlas image size; it is used as the length for the
        // recoloured copy, and dataOffset is reset so readImage reads it again.
        fillIndex = readInt(chunkData);
        dataOffset = 0;
        fontImage[0] = readImage(chunkData);

        // The copy turns palette colour black into 0xFF0000, giving the font colour used when
        // drawColor is 1.
        fontImage[1] = createImageFromPal(chunkData, 2, fillIndex, 0, 0xFF0000);
        // Each glyph entry takes 6 bytes (a 16-bit code plus four bytes), so for example a table
        // size of 570 gives 95 glyphs.
        numGlyps = readInt(chunkData) / 6;//size
        // Sized from the highest character code + 1, so the glyph table can be indexed directly by
        // char.
        fontDescriptor = new byte[readInt(chunkData) + 1][4];
        for (int i = 0; i < numGlyps; i++)
        {
          fillIndex = (int)readInt(chunkData) & 0xffff;//char code, followed by x, y, width and height
          fontDescriptor[fillIndex][0] = readByte(chunkData);
          fontDescriptor[fillIndex][1] = readByte(chunkData);
          fontDescriptor[fillIndex][2] = readByte(chunkData);
          fontDescriptor[fillIndex][3] = readByte(chunkData);
          if (fillIndex == 32) //the space gives the font height
          {
            fontHeight = fontDescriptor[fillIndex][3] & 0xFF;
          }
        }

        return;
      case 4: //global images
        chunkData = Lib_GetData(2, false);
        // Reads the eight shared images one after another from chunk 2.
        for (int i = 0; i < GlobalImages.length; i++) {
            GlobalImages[i] = readImage(chunkData);
        }

        return;
	  case 8:
	  case 12:
        	// Chunk 6 serves both the promotion page (step 8) and the catalogue page (step 12),
        	// which gets a palette-recoloured copy.
        	chunkData = Lib_GetData(6, false);
        	if (step == 12)
        	{
        		PageCatalogueImage = createImageFromPal(chunkData, 2, chunkData.length -2, 0xFF3300, 0x00598B);
                return;
        	}
        if (step == 8)
        {
            PagePromotionImage = readImage(chunkData);
            return;
    	}
           break;
      // Steps 10 and 11 share code by falling through: list 0 reads chunk 8 and list 1 reads chunk
      // 9, four item images each.
      case 10:
    	internalChunkID = 8;
        imageCount = 4;
        case 11:
        if (step == 11){
        	listID = 1;
        	imageCount = 4;
        	internalChunkID = 9;
        }
          chunkData0 = Lib_GetData(internalChunkID, false);
          for(; imageIdx < imageCount; imageIdx++)
          LIST_Images[listID][imageIdx] = readImage(chunkData0);
          // The slot after the item images holds the "see more" arrow.
          LIST_Images[listID][imageIdx] = GlobalImages[7]; //arrow for the see more option
        return;
      case 13:
        Lib_Close();

          break;
      default:
        // Pages 0-2 read chunks 3-5, while page 4 (step 9) reads chunk 7.
        int chunkID = 3 + pageID;
        if (step == 9)
        {
            chunkID = 7;
        }
        PageImages[pageID] = readImage(Lib_GetData(chunkID, false));
        return;
    }
  }

  private static final void unloadResources(boolean bFullUnload)
  {
    int j;
    // A partial unload, used on page change, keeps the library, font, strings and arrays; a full
    // unload also nulls the arrays, so enterIGP and loading from step 0 are needed again.
    if (bFullUnload)
    {
      Lib_Close();
      fontDescriptor = null;
      fontImage = null;

      for (j = 0; j < GlobalImages.length; j++) {
       GlobalImages[j] = null;
      }
      GlobalImages = null;
    }
    for (j = 0; j < PageImages.length; j++) {
      PageImages[j] = null;
    }
    if (bFullUnload)
    PageImages = null;
    PagePromotionImage = null;
    PageCatalogueImage = null;

    for (int i = 0; i < LIST_Images.length; i++) {
      if (LIST_Images[i] != null) {
        for (j = 0; j < LIST_Images[i].length; j++) {
            LIST_Images[i][j] = null;
        }

      }
    }
	if (bFullUnload)
    LIST_Images = null;
    if (bFullUnload)
    {
        _StrMgr_Offsets = null;
        _StrMgr_Pack = null;
        s_line_w = null;
        StringLoading = null;
    }
    System.gc();
  }

  public static boolean updateIGP(int key)
  {
    // Returns true when the browser is finished, either because it is unavailable or because an
    // exit was just processed.
    if (!IsAvailable) {
      return true;
    }

    switch (CurrentState)
    {
      case 0:
        // Tick 5 loads the current page's image, and the tick after passes TotalLoadingSteps and
        // shows the page.
        CurrentLoadingStep++;
        if (CurrentLoadingStep > TotalLoadingSteps)
        {
          initPage(1);
        }
        else
        {
          if (CurrentLoadingStep == 5)
          {
            loadResources(5 + CurrentPage);
          }
          else if (CurrentLoadingStep == 6)
          {
              loadResources(13);
          }
          else
          {
          	loadResources(CurrentLoadingStep);
          }
        }
      break;

     case 1:
    	 switch (key)
    	 {
  		    // Key codes handled: 3/21 up, 5/23 previous, 7/24 next, 6/25 open, 9/32 down, 26 exit.
  		    case 3://list selection up
  		    case 21:
  		      if(bIsListPage && s_ItemListIndex > 0)
  		      {
  		          s_ItemListIndex--;	// update select item index
  		          // Scrolls the window up when the selection moves above the first visible row.
  		          if ((s_ItemListIndex - s_igpListDisplayItemStart) < 0)
  		              s_igpListDisplayItemStart--;
  		      }
  		      break;

  		       case 5://previous page
  		       case 23:
  		            if (ValidPages <= 1) break;
  		            // Wraps around; with 3 pages, going back from index 0 reaches 2.
  		            if (CurrentPageIdx-- == 0) {
  		                CurrentPageIdx = ValidPages - 1;
  		            }
  		            // Falls through to the next-page case; the set flag skips its increment, so
  		            // both directions share the reset and page switch.
  		            _redArrowLeft = true;

  		       case 7://next page
  		       case 24:
  		            if (ValidPages <= 1) break;
  		            if (_redArrowLeft == false) {
  		                // With 3 pages, going forward from index 2 wraps to 0.
  		                if (CurrentPageIdx++ == ValidPages - 1) {
  		                    CurrentPageIdx = 0;
  		                }
  		                _redArrowRight = true;
  		            }

  		               s_igpListDisplayItemStart = 0;
  		               s_ItemListIndex = 0;

  		                // State 2 makes the next update unload the old images and load the new
  		                // page's image.
  		                initPage(2); //the image of the new page is loaded on the next update
  		       break;

  		       case 25://open the link
  		       case 6:
  		       String Link = PageURLs[CurrentPage];
                  // On list pages the link of the selected item replaces the page link.
                  if(bIsListPage)
                      Link = LIST_URLs[currentList][s_ItemListIndex];
  		           if ((Link != null) && (Link.length() > 0))
  		           {
  		        	 // The version is added only for templates that contain one particular host
  		        	 // name and carry no "&ver=" yet.
  		        	 if (s_igpVersion.length() > 0 && s_URL_TEMPLATE_GAME != null && s_URL_TEMPLATE_GAME.toLowerCase().indexOf("&ver=") == -1
  		        			 && s_URL_TEMPLATE_GAME.toLowerCase().indexOf("promo.publisher.example") >= 0)
  		        			 Link += "&ver=" + s_igpVersion;
  		                 URLPlatformRequest = Link;
  		           }
  		           break;

  	           case 9://list selection down
  	           case 32:
  	               if(bIsListPage && s_ItemListIndex < currentList_nbItems - 1)
  	               {
  	                   s_ItemListIndex++;		// update select item index
  	                   // Scrolls the window down so the selection stays among the visible rows.
  	                   if((s_ItemListIndex - s_igpListDisplayItemStart) >= LIST_visibleItemCount)
  	                       s_igpListDisplayItemStart++;
  	               }
  	           break;
  		       case 26://exit
  	            // The next update frees everything and returns true.
  	            CurrentState = 3;
              break;
  	           default:
  	            break;
  	       }
      break;
      case 2://loading next page
          	unloadResources(false);
        	CurrentLoadingStep = 5 + CurrentPage; //This will load a page dependent image
        	loadResources(CurrentLoadingStep);
        	getFlashingBoxRect();
        	CurrentState = 1;
        	break;

      case 3:
         unloadResources(true);

        return true;

      default:
        break;
    }

    return false;
  }

  private static final void initPage(int afterState)
  {
    CurrentState = afterState;
    // The page id comes from the browsing order position set by navigation.
    CurrentPage = ValidPagesIdx[CurrentPageIdx];
    s_displaySoftKeys = 0x0;
    pageTextId = CurrentPage;
    s_ItemListIndex = 0;
    currentList_nbItems = 0;
    s_igpListDisplayItemStart = 0;
    bIsListPage = false;
    // The button appears only for a non-empty link that is not "DEL".
    bDisplayButton = PageURLs[CurrentPage] != null && PageURLs[CurrentPage].length() > 0 && PageURLs[CurrentPage].compareTo("DEL") != 0;
    s_box_color = 16711680;
    if (CurrentPage == 5)
    {
      currentList = 0;
      bIsListPage = true;
    }

    if (CurrentPage == 6)
    {
      currentList = 1;
      bIsListPage = true;
    }

    // The catalogue page always shows its button.
    if (CurrentPage == 7)//catalogue page
    {
        bDisplayButton = true;
    }

    if (bIsListPage)
    	currentList_nbItems = LIST_nbItems[currentList];
    // The left softkey appears only when there is something to select, while the right one is
    // always shown.
    if (bDisplayButton || bIsListPage)
      s_displaySoftKeys |= 0x1;
    s_displaySoftKeys |= 0x2;
    iButtonStringId = 8;
    // Pages 0-2 and 4 use label string 9, and all others use string 8.
    if (CurrentPage < 3 || CurrentPage == 4)
    {
        iButtonStringId = 9;
    }

    // In state 2 the box is computed only after the page image has loaded, because the page 4 box
    // depends on its height.
    if(CurrentState == 1)
    {
        getFlashingBoxRect();
    }
  }

  private static final void getFlashingBoxRect()
  {
    // Measures the label without drawing, since the Graphics argument is null.
    bDetermineSizeOnly = true;
    drawString(iButtonStringId, null, 0, 0, 3);
    // For example, a 60x12 label gives a 64x12 box at x=88, y=298-12-10=276.
    box_w = s_text_w + 4;
    box_h = s_text_h + 0;
    box_x = 120 - box_w / 2;
    box_y = 298 - box_h - 10;

    if(CurrentPage < 3)
    {
        box_y = 149 - box_h/2;//midpoint of screen in portrait orientation
    }
    if(CurrentPage == 4)//below the demo page image
    {
        // Places the box across the bottom edge of the demo image, which is drawn at y=43.
        box_y = 43 + PageImages[CurrentPage].getHeight() - box_h/2;
    }
  }

  public static void paintIGP(Graphics graphics)
  {
    graphics.setClip(0, 0, 240, 298);

    if (!IsAvailable) {
      return;
    }


    int w = 180; //width
    switch (CurrentState)
    {
      case 0://initial Loading Bar
        // Black screen with the progress bar at the vertical centre and the loading text above it,
        // anchored by BOTTOM|HCENTER.
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 298);
        drawProgressBar(graphics, 149, w, CurrentLoadingStep, TotalLoadingSteps);

        if (StringLoading != null)
        {
          if (StringLoading.trim().equals(""))
          {
            return;
          }
          graphics.setColor(16777215);

          // System face, plain style, small size.
          Font font = Font.getFont(0, 0, 8);
          graphics.setFont(font);
          graphics.drawString(StringLoading, 240 / 2, 144, 1 | 32);

          return;
        }

        break;
      case 1://NORMAL
        graphics.setClip(0, 0, 240, 298);
        int color1 = 0x03141C;
        int color2 = 0x0088D7;
        // Pages 3, 4 and 7 use a second pair of gradient colours.
        if (CurrentPage == 4) ///All Demos
        {
      	  color1 = 0xFFB006;
          color2 = 0xF4F201;
        }

        	if (CurrentPage == 7 || CurrentPage == 3)
            {
          	  color1 = 0xFFB006;
                color2 = 0xF4F201;
            }

        int color3 = 0xFFFFFF; //white

        drawGradient(graphics, 0, 0, 240, 298, color1, color2);

//SOFTKEYS
        drawSoftkeys(graphics);

        int imgOffsetY = 10;
        int textY = 39;
        // 17 is TOP|HCENTER, and 3 is HCENTER|VCENTER.
        int alignmentGeo = 17; //anchor of the page text
        int hasPageImage = PageImages[CurrentPage] != null ? 1 : 0;
			if (CurrentPage == 4)
				imgOffsetY = 43;

        if(CurrentPage < 3)
        {
            imgOffsetY = 15;
            // The splash text sits below the image's centre; for example, a 100-pixel image gives
            // textY = 149 + 115/2 = 206.
            textY = 149 + (15 + PageImages[CurrentPage].getHeight())/2;
            alignmentGeo = 3;
        }
        else if (!bIsListPage)
        {
            alignmentGeo = 3;
            textY = 149;
        }

          if (CurrentPage == 3)//Promo image
          {
                  // With URL-PT text, the text is centred at y=220 and the image moves up to
                  // y=120.
                  if (s_textPt != null && s_textPt.length() > 0)
                  {
                      textY = 120;
                      drawString(s_textPt, graphics, 120, 220, 3);
                  }
                  graphics.drawImage(PagePromotionImage,120,textY, 3);
           }
          if (CurrentPage == 7)//Catalogue image
          {
              graphics.drawImage(PageCatalogueImage,120,textY, 3);
              // Makes the page text drawn below use font colour 1.
              drawColor = 1;
          }

          if(bIsListPage)
          {
          	 // Row height is the larger of two font lines and the first valid item image, plus 8.
          	 int maxHeight = Math.max(2*fontHeight, LIST_Images[currentList][ValidLISTIdx[currentList][0]].getHeight());
                  bDetermineSizeOnly = true;
                  // Measures the page title so the list starts right under it.
                  drawString(pageTextId, null, 0,0, 0);
              int listTop = textY + s_text_h;
              maxHeight += 8; //height of one list item
              int listHeight = 298 - listTop - 10;
              LIST_visibleItemCount = currentList_nbItems;
              // When not all rows fit, 28 pixels are kept for the scroll arrows; for example, a
              // 225-pixel area with 50-pixel rows gives 225/50 = 4 < 5, so (225-28)/50 = 3 rows
              // are shown.
              if(listHeight / maxHeight < currentList_nbItems)
              {
            	  LIST_visibleItemCount = (listHeight - 28)/maxHeight; //room for the scroll arrows
              }
              // Centres the visible rows in the space left below the title, moved down by 5.
              int listStartY = listTop + ((listHeight - LIST_visibleItemCount * maxHeight) / 2 + 5);
              int offsetY = 0;
                            if(LIST_visibleItemCount < currentList_nbItems)
                            {
	              				// An arrow shows only in a direction the selection can still move.
	              				if(s_ItemListIndex > 0)
	               				drawArrow(graphics, 120, listStartY - 14, 16, 65535, true, false);
	                			if(s_ItemListIndex < currentList_nbItems - 1)
	                				drawArrow(graphics, 120, listStartY + LIST_visibleItemCount * maxHeight + 14, 16, 65535, true, true);
                            }

              int yPosition = listStartY + maxHeight / 2;
              for (int itemIdx = s_igpListDisplayItemStart; itemIdx < s_igpListDisplayItemStart + LIST_visibleItemCount; itemIdx++)
              {
                  // Maps the compact row index to the original item index, which the image and
                  // text tables use.
                  int gameIdx = ValidLISTIdx[currentList][itemIdx];
	              graphics.drawImage(LIST_Images[currentList][gameIdx],25,yPosition,6);
	            // The "see more" item, the last original index, is drawn in colour 1.
	            if(gameIdx == LIST_Texts[currentList].length - 1)
	          	drawColor = 1; //for see more button
	            //vcenter,left
	            drawString(LIST_Texts[currentList][gameIdx], graphics, 25 + LIST_Images[currentList][gameIdx].getWidth() + 1, yPosition, 6);
	            yPosition += maxHeight;
            }

            // The selection rectangle sits on the selected row's position within the visible
            // window.
            int swSelectFix =  s_ItemListIndex - s_igpListDisplayItemStart;
            int selHeight = maxHeight;
            int selY = listStartY + maxHeight * swSelectFix;
            graphics.setColor(color3);
            graphics.drawRect(23, selY, 194, selHeight);
            drawColor = 1;
          }

          if (hasPageImage != 0)
          {
            graphics.drawImage(PageImages[CurrentPage], 120, imgOffsetY, 17);
          }
          drawString(pageTextId, graphics, 120, textY, alignmentGeo);

          // The button is visible during the second half of each second, which makes it flash.
          if ((System.currentTimeMillis() % 1000L) > 500L)
            drawFlashingBox(graphics);
          if (ValidPages <= 1) {
            return;
          }

          //page arrows wobble horizontally
          w = Math.abs(Math.abs((int)System.currentTimeMillis()) / 50 % 14 - 7);
          w -= 3;
    	int leftIndex = 1;
        int rightIndex = 3;

          // The arrow just pressed is drawn red for a few frames; the counter grows by one per
          // frame for each red arrow.
          if (_redArrowLeft) {
            leftIndex = 0;
            _arrowPressedCounter++;
          }
          // Anchor 6 is LEFT|VCENTER; on the right, 10 is RIGHT|VCENTER.
          graphics.drawImage(GlobalImages[leftIndex], 2 + w, 149, 6);
          if (_redArrowRight) {
            rightIndex = 2;
            _arrowPressedCounter++;
          }
          graphics.drawImage(GlobalImages[rightIndex], 240 - 2 - w, 149, 6 + 4);
          if (_arrowPressedCounter > 4) {
            _redArrowLeft = _redArrowRight = false;
            _arrowPressedCounter = 0;
          }
          return;
		case 2:// LOADING NEXT PAGE
			Font defaultFont = Font.getDefaultFont();
			graphics.setFont(defaultFont);
			int h = defaultFont.getHeight();
			graphics.setColor(255);
			// A blue band across the centre with white loading text.
			graphics.fillRect(0, 149 - h/2 - 4, 240, h + 4 * 2);
			graphics.setColor(16777215);
			graphics.drawString(StringLoading, 240 / 2, 149 + h/2 - 4, 1 | 32);

           break;
      default:
        return;
    }
  }

  private static final void drawArrow(Graphics graphics, int x, int y, int width, int sColor, boolean bVertical, boolean bSWRegular)
  {
    int swIntensity = bSWRegular ? -1 : 1; //direction: 1 points up (or right), -1 points down (or left)
    // Forces an odd width so the triangle has a single middle pixel; for example, 16 becomes 15
    // with a half-width of 7.
    if (width %2 == 0)
    	width--;
    // The white triangle is drawn first, and the smaller inset triangle in sColor is drawn over
    // it, leaving a white outline.
    graphics.setColor(0xFFFFFF); //outline color
    if(bVertical)
    graphics.fillTriangle(x, y, x - (width >> 1), y + swIntensity*(width >> 1), x + (width >> 1), y + swIntensity*(width >> 1));
    else
    {
    	graphics.fillTriangle(x, y, x - (swIntensity*(width >> 1)), y - (width >> 1), x - (swIntensity*(width >> 1)), y + (width >> 1));
    }

    graphics.setColor(sColor); //fillColor
    if(bVertical)
    graphics.fillTriangle(x,y + swIntensity*1,x - (width >> 1) + 2, y + swIntensity*(width >> 1) - swIntensity*1,x + (width >> 1) - 2, y + swIntensity*(width >> 1) - swIntensity*1);
    else
    graphics.fillTriangle(x - swIntensity*1,y,x - (swIntensity*(width >> 1)) + swIntensity*1, y - (width >> 1) + 2,x - (swIntensity*(width >> 1)) + swIntensity*1, y + (width >> 1) - 2);


  }

  private static final void drawFlashingBox(Graphics graphics)
  {
    if (bDisplayButton)
    {
        // Uses the rectangle from getFlashingBoxRect and centres the label in it using font colour
        // 1.
        graphics.setColor(s_box_color); //fill color
        graphics.fillRect(box_x, box_y, box_w, box_h);
        drawColor = 1;
        drawString(iButtonStringId, graphics, 120, (box_y+(box_h>>1))-1, 3);
    }
  }
//SOFTKEYS
  private static final void drawSoftkeys(Graphics graphics)
  {
    // Anchors 36 (BOTTOM|LEFT) and 40 (BOTTOM|RIGHT) pin the softkey images to the bottom corners.
    if ((s_displaySoftKeys & 0x1) != 0)//LEFT
    {
      graphics.drawImage(GlobalImages[5], 2,298 - 2, 36);
    }
    if ((s_displaySoftKeys & 0x2) != 0)//RIGHT
    {
      graphics.drawImage(GlobalImages[4], 240 - 2,298 - 2, 40);
    }
  }
}
