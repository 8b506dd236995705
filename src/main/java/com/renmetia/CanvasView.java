/*
 * Draws 512 byte-range values as an 8-row grid of bar charts in a React Native view. Each row
 * holds two half-height strips of 32 columns. The view first paints a background and outlined
 * cells matching the system dark or light mode, then fills a bar per cell scaled from the values
 * array. Values and width arrive through setters that call invalidate, so onDraw reads them on the
 * next frame.
 */
package com.renmetia;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

class CanvasView extends View {
  Paint gridPaint = new Paint();
  Paint valuePaint = new Paint();
  /**
   * Array of ints from JS, read in row, half, column order; null means only the empty grid is
   * drawn.
   */
  ReadableArray values;
  int width = 720;

  public CanvasView(Context context) {
    super(context);
  }

  /**
   * Emits a "topChange" event to JS for this view's id, always carrying the same fixed message
   * string.
   */
  public void onReceiveNativeEvent() {
    // Get the react context and pass the event name and data
    WritableMap event = Arguments.createMap();
    event.putString("message", "MyMessage");
    ReactContext reactContext = (ReactContext) getContext();
    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
      getId(),
      "topChange",
      event);
  }

  public void update(byte[] data) {

  }

  public void setValues(ReadableArray values) {
    this.values = values;
    invalidate();
  }

  public void setWidth(int width){
    this.width = width;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);

    // Width is recomputed from the screen width minus 80 density-scaled pixels on every draw,
    // replacing any value passed to setWidth.
    width = (int) (metrics.widthPixels - 80 * metrics.density);
    int height = getHeight();

    // 深色模式下的屏幕显示
    int currentNightMode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    boolean isNight = currentNightMode == Configuration.UI_MODE_NIGHT_YES;

    if (isNight) {
      canvas.drawRGB(0x2f, 0x34, 0x42);
    } else {
      canvas.drawRGB(0xff, 0xff, 0xff);
    }

    // Returns after the background is painted, so a view not yet laid out shows only its fill
    // colour.
    if(getWidth() == 0) return;

    int colOfRowCount = 32;
    int max = 255;
    int rowMargins = 6;
    int columnMargins = 6;
    int rowOfColumnCount = 8;
    int stopHeight = 20;
    int rowWidthPlus = 0;

    // Clamps the grid to at least 720 pixels, so on narrow screens it can extend past the view's
    // edge.
    if(width < 720){
      width = 720;
    }
    // 柱子的实际宽度 (integer division)
    float barRealWidth = (width - rowWidthPlus - (colOfRowCount - 1) * columnMargins) / colOfRowCount;
    // 柱子实际高度的一半 (integer division)
    float halfValueHeight = (height - (rowOfColumnCount - 1) * stopHeight - rowOfColumnCount * rowMargins) / rowOfColumnCount / 2;

    //画坐标线
    gridPaint.setColor(Color.BLACK);
    gridPaint.setStrokeWidth(1);
    gridPaint.setStyle(Paint.Style.STROKE);

    for (int row = 0; row < rowOfColumnCount; row++) {
      // Row start: for height 400, halfValueHeight is (400-140-48)/8/2 = 13, so row 1 starts at
      // 26+10+6+20 = 62.
      float y = 2 * halfValueHeight * row + stopHeight / 2 + row * rowMargins + row * stopHeight;

      for(int valueY = 0; valueY < 2; valueY++){
        // y accumulates over both halves of the row
        y += valueY * halfValueHeight + rowMargins;

        for (int column = 0; column < colOfRowCount; column++) {
          float x = column * columnMargins + (rowWidthPlus + column * barRealWidth);
          canvas.drawRect(x, y, barRealWidth + x, halfValueHeight + y, gridPaint);
        }
      }
    }

    if (isNight) {
      valuePaint.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
    } else {
      valuePaint.setColor(Color.DKGRAY);
    }
    valuePaint.setStrokeWidth(1);

    // keeps the last height for indexes beyond the values array
    int barHeight = 0;
    if (values == null) return;


    for (int row = 0; row < rowOfColumnCount; row++) {
      float y = halfValueHeight * 2 * row + stopHeight / 2 + row * rowMargins + row * stopHeight;

      // 画真实的柱子
      for(int valueY = 0; valueY < 2; valueY++){
        y += valueY * halfValueHeight + rowMargins;

        for (int column = 0; column < colOfRowCount; column++) {
          // Each row consumes 64 values: index = row*64 + half*32 + column, e.g. row 1, half 1,
          // column 3 gives 99.
          int valueIndex = row * colOfRowCount * 2 + valueY * colOfRowCount + column;

          // Past the end of values, cells reuse the previous cell's bar height instead of drawing
          // zero.
          if (valueIndex < values.size()) {
            int value = values.getInt(valueIndex);
            // Scales a 0 to 255 value to the strip height, e.g. 128 of 255 with halfValueHeight 13
            // gives 6 pixels.
            barHeight = (int) ((double) value / max * halfValueHeight);
          }

          float x = column * columnMargins + (rowWidthPlus + column * barRealWidth);
          float bottom = y + halfValueHeight;
          //画实际的柱子
          canvas.drawRect(x, bottom - barHeight, barRealWidth + x, bottom, valuePaint);
        }
      }
    }
  }
}
