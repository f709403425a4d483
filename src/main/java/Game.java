/*
 * Game-specific layer over GameMidlet. At startup it sets up the font, sounds, hint lines and
 * high-score table. It paints the loading screen and a centred text board, and keeps options and
 * scores in persistent records. initResources builds records before it calls loadOptions, because
 * loading options also loads the scores. Options are saved on shutdown and whenever loadOptions
 * finds no stored record. Demo mode is chosen from device properties; it skips sound registration
 * and makes createResources return null.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class Game extends GameMidlet {
    public int menuMusic;
    public int totalScore;
    public BitmapFont textFont;
    public ScoreTable records;
    public TextBlock textBlock;
    public String playerName;
    public boolean training;
    public boolean tutorialShown;
    public int selection;
    public String[] hints;
    public boolean tutorialOn;
    public boolean started;
    public boolean demoMode;

    /**
     * Unloads the font before saving; saveOptions also writes the score table, so both records are
     * stored on exit.
     */
    public final void onShutdown() {
        textFont.unload();
        System.gc();
        saveOptions();
    }

    /**
     * Fixed size: both dimensions always report 128 pixels.
     */
    public final int getScreenHeight() {
        return 128;
    }

    public final int getScreenWidth() {
        return 128;
    }

    public final Canvas createCanvas() {
        return ScreenFactory.createCanvas(this);
    }

    public final void initResources() {
        // getAppProperty returns null for a missing descriptor key, so both values are checked
        // before comparing.
        String model = getAppProperty("Device-Model");
        String brand = getAppProperty("Device-Brand");

        if (model != null && brand != null) {
            // Demo mode turns on for exactly one model and brand pair, and the comparison is
            // case-sensitive.
            if (model.equals("6020") && brand.equals("nokia")) {
                demoMode = true;
            }
        }

        offscreenEnabled = true;
        strictMemoryChecks = false;

        hints = TextWrapper.splitLines(GameUtils.readText("21"));
        started = false;

        // Must exist before loadOptions below, which calls records.load().
        this.records = new ScoreTable();
        this.textFont = new BitmapFont("13");
        // Wraps the board text to the screen width, passing '|' and '^' to the wrapper; only the
        // first resulting block is kept for paintBoard.
        this.textBlock = TextWrapper.wrapText(TextConstants.boardText, '|', '^', this.renderer, this.screenWidth)[0];
        if (!demoMode) {
            this.sound.register("27");
            this.sound.register("26");
            this.sound.register("25");
            // Only the id of the last registered sound is kept, as menuMusic; the other three ids
            // are not stored here.
            this.menuMusic = this.sound.register("28");
        }
        loadOptions();
    }

    public final ResourceCache createResources() {
        // Demo mode gets no resource cache, so no MIDI player is created.
        if (demoMode) {
            return null;
        }
        return ScreenFactory.createPlayer();
    }

    public final Screen createStartScene() {
        return new IntroScreen();
    }

    public final void paintBoard(Graphics g) {
        int lineHeight = renderer.getHeight();
        // Each line takes the font height plus a one-pixel gap: three lines of a 10-pixel font
        // give 33 pixels, centred at y = (128 - 33) / 2 = 47 on a 128-pixel screen.
        int blockHeight = textBlock.lineCount * (lineHeight + 1);
        int startY = (screenHeight - blockHeight) / 2;

        // Fundo maroon
        g.setColor(GameUtils.maroon);
        g.fillRect(0, startY, screenWidth, blockHeight);

        // Desenha as linhas de texto
        for (int i = 0; i < textBlock.lineCount; i++) {
            renderer.drawText(
                    g,
                    textBlock.lines[i].text,
                    textBlock.lines[i].offsetX,
                    startY + i * (lineHeight + 1));
        }
    }


    /**
     * Clears the screen to black and draws a progress bar 80% of the screen wide and 8% high, with
     * a caption above it, the percentage inside it and two footer lines.
     */
    public final void paintLoading(Graphics g) {
        resetClip(g);
        g.setColor(GameUtils.black);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        int barWidth = GameUtils.scaleWidth(800);
        int barHeight = GameUtils.scaleHeight(80);
        int lineHeight = this.renderer.getHeight();
        // Keeps the bar tall enough for one text line plus 4 pixels: on a 128-pixel screen
        // scaleHeight(80) gives 10, which becomes 14 with a 10-pixel font.
        if (barHeight < lineHeight + 4) {
            barHeight = lineHeight + 4;
        }

        int barX = (this.screenWidth - barWidth) >> 1;
        int barY = (this.screenHeight - barHeight) >> 1;
        // Multiplies before dividing, so 3 of 8 items gives 37 rather than 0; loadTotal must be
        // above zero.
        int percent = 100 * this.loadedCount / this.loadTotal;
        // Vertical padding that centres the percentage text inside the bar.
        int textOffset = (barHeight - this.renderer.getHeight()) / 2;
        drawBar(g, barX, barY, barWidth, barHeight, this.loadedCount, this.loadTotal);
        this.renderer.setColor(GameUtils.white);
        this.renderer.drawCentered(g, "Carregando...", barY - lineHeight - 2);
        String percentText = new StringBuffer().append(percent).append("%").toString();
        this.renderer.drawCentered(g, percentText, barY + textOffset);
        // The footer lines sit one and two line heights above the bottom edge.
        this.renderer.drawCentered(g, "visite", this.screenHeight - lineHeight * 2);
        this.renderer.drawCentered(g, "www.studio.example", this.screenHeight - lineHeight);
        if (this.timingEnabled) {
            String time = GameMidlet.formatTime(this.loadTimeMillis);
            this.renderer.drawCentered(g, time, barY + barHeight + lineHeight + 4);
        }
    }

    /**
     * Reads the fields in the order saveOptions writes them: name, music flag, tutorial flag.
     */
    public final void loadOptions() {
        SaveStore store = new SaveStore();
        DataInputStream in = store.openForRead("mdev.opt");
        // With no stored record it writes the current values and calls itself again, which then
        // finds the record. A read error is printed, the fields already read are kept, and scores
        // are still loaded.
        if (in == null) {
            saveOptions();
            loadOptions();
        } else {
            try {
                this.playerName = in.readUTF();
                this.musicOn = in.readBoolean();
                this.tutorialOn = in.readBoolean();
            } catch (IOException e) {
                e.printStackTrace();
            }

            store.flush();
            this.records.load();
        }
    }

    /**
     * The write order must match loadOptions exactly; the score table is then saved to its own
     * record.
     */
    public final void saveOptions() {
        SaveStore store = new SaveStore();
        DataOutputStream out = store.openForWrite("mdev.opt");

        try {
            out.writeUTF(this.playerName);
            out.writeBoolean(this.musicOn);
            out.writeBoolean(this.tutorialOn);
        } catch (IOException e) {
            e.printStackTrace();
        }

        store.flush();
        this.records.save();
    }

    /**
     * Draws a two-pixel frame: the border colour first, then a black one-pixel inset. It then
     * fills the bar row by row, blue up to width * value / total and grey after that.
     */
    private static void drawBar(Graphics g, int x, int y, int width, int height, int value, int total) {
        int filled = width * value / total;
        int topGray = GameUtils.gray(180);
        int bottomGray = GameUtils.gray(60);
        int topBlue = GameUtils.rgb(0, 0, 180);
        int bottomBlue = GameUtils.rgb(0, 0, 60);
        int border = GameUtils.rgb(10, 20, 150);
        int inner = GameUtils.black;
        g.setColor(border);
        g.fillRect(x - 2, y - 2, width + 4, height + 4);
        g.setColor(inner);
        g.fillRect(x - 1, y - 1, width + 2, height + 2);
        // 10-bit fixed point gradient step per row
        int step = 1048576 / height;
        int position = 0;

        for (int row = 0; row < height; ++row) {
            // position >> 10 runs from 0 at the top toward 1024 at the bottom; with height 14 the
            // step is 74898 and row 7 gives 511, about halfway. Grey fades from light to dark
            // going down, while the inverted weight makes blue darkest at the top.
            int emptyColor = GameUtils.blend(topGray, bottomGray, position >> 10);
            int filledColor = GameUtils.blend(topBlue, bottomBlue, 1024 - (position >> 10));
            g.setColor(emptyColor);
            // The grey line starts at the last filled column, and the blue line drawn after it
            // covers that column, so the boundary pixel ends up blue.
            g.drawLine(x + filled - 1, y + row, x + width - 1, y + row);
            g.setColor(filledColor);
            g.drawLine(x, y + row, x + filled - 1, y + row);
            position += step;
        }

    }

    /**
     * Runs the base setup first, then resets the game fields to defaults; initResources later
     * overwrites hints and may set demoMode.
     */
    public void constructorMainApp() {
        super.constructorMainApp();
        this.playerName = "Jogador";
        this.tutorialOn = true;
        this.tutorialShown = false;
        this.hints = null;
        this.demoMode = false;
    }
}
