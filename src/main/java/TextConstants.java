/**
 * Holds menu and message strings as public constants, each built from a byte array when the class
 * is initialized.
 */
public abstract class TextConstants {

    static {
	new String(new byte[]{
	    (byte)66,
	    (byte)108,
	    (byte)117,
	    (byte)115,
	    (byte)97,
	    (byte)115
	});
	new String(new byte[]{
	    (byte)67,
	    (byte)97,
	    (byte)108,
	    (byte)-25,
	    (byte)97,
	    (byte)115
	});
	new String(new byte[]{
	    (byte)86,
	    (byte)101,
	    (byte)115,
	    (byte)116,
	    (byte)105,
	    (byte)100,
	    (byte)111,
	    (byte)115
	});
	new String(new byte[]{
	    (byte)79,
	    (byte)107,
	    (byte)33
	});
	new String(new byte[]{
	    (byte)67,
	    (byte)111,
	    (byte)109,
	    (byte)112,
	    (byte)114,
	    (byte)97,
	    (byte)115
	});
	new String(new byte[]{
	    (byte)112,
	    (byte)111,
	    (byte)110,
	    (byte)116,
	    (byte)111,
	    (byte)115
	});
    }

    /**
     * new String(byte[]) decodes with the platform's default charset, so these values depend on
     * the device encoding.
     */
    public static final String musicOptionText = new String(new byte[]{
	(byte)83,
	(byte)111,
	(byte)109
    });
    public static final String nameOptionText = new String(new byte[]{
	(byte)78,
	(byte)111,
	(byte)109,
	(byte)101
    });
    public static final String backText = new String(new byte[]{
	(byte)86,
	(byte)111,
	(byte)108,
	(byte)116,
	(byte)97,
	(byte)114
    });
    public static final String musicOnText = new String(new byte[]{
	(byte)108,
	(byte)105,
	(byte)103,
	(byte)97,
	(byte)100,
	(byte)111
    });
    public static final String musicOffText = new String(new byte[]{
	(byte)100,
	(byte)101,
	(byte)115,
	(byte)108,
	(byte)105,
	(byte)103,
	(byte)97,
	(byte)100,
	(byte)111
    });

    static {
	new String(new byte[]{
	    (byte)68,
	    (byte)97,
	    (byte)110,
	    (byte)-25,
	    (byte)97
	});
	new String(new byte[]{
	    (byte)83,
	    (byte)116,
	    (byte)114,
	    (byte)105,
	    (byte)112
	});
	new String(new byte[]{
	    (byte)82,
	    (byte)111,
	    (byte)117,
	    (byte)112,
	    (byte)97,
	    (byte)115
	});
    }

    public static final String playText = new String(new byte[]{
	(byte)74,
	(byte)111,
	(byte)103,
	(byte)97,
	(byte)114
    });

    public static final String trainingText = new String(new byte[]{
	(byte)84,
	(byte)114,
	(byte)101,
	(byte)105,
	(byte)110,
	(byte)111
    });
    public static final String stageText = new String(new byte[]{
	(byte)65,
	(byte)99,
	(byte)97,
	(byte)100,
	(byte)101,
	(byte)109,
	(byte)105,
	(byte)97
    });
    /**
     * Negative bytes stand for values above 127, which decode to different characters under
     * different default charsets.
     */
    public static final String optionsText = new String(new byte[]{
	(byte)79,
	(byte)112,
	(byte)-25,
	(byte)-11,
	(byte)101,
	(byte)115
    });

    public static final String recordsText = new String(new byte[]{
	(byte)82,
	(byte)101,
	(byte)99,
	(byte)111,
	(byte)114,
	(byte)100,
	(byte)101,
	(byte)115
    });
    public static final String helpText = new String(new byte[]{
	(byte)65,
	(byte)106,
	(byte)117,
	(byte)100,
	(byte)97
    });
    public static final String aboutText = new String(new byte[]{
	(byte)83,
	(byte)111,
	(byte)98,
	(byte)114,
	(byte)101
    });

    public static final String exitText = new String(new byte[]{
	(byte)83,
	(byte)97,
	(byte)105,
	(byte)114
    });

    static {
	new String(new byte[]{
	    (byte)70,
	    (byte)105,
	    (byte)109,
	    (byte)32,
	    (byte)100,
	    (byte)101,
	    (byte)32,
	    (byte)74,
	    (byte)111,
	    (byte)103,
	    (byte)111
	});
    }

    public static final String boardText = new String(new byte[]{
	(byte)74,
	(byte)111,
	(byte)103,
	(byte)111,
	(byte)32,
	(byte)80,
	(byte)97,
	(byte)117,
	(byte)115,
	(byte)97,
	(byte)100,
	(byte)111,
	(byte)124,
	(byte)65,
	(byte)112,
	(byte)101,
	(byte)114,
	(byte)116,
	(byte)101,
	(byte)32,
	(byte)39,
	(byte)42,
	(byte)39,
	(byte)32,
	(byte)112,
	(byte)97,
	(byte)114,
	(byte)97,
	(byte)32,
	(byte)118,
	(byte)111,
	(byte)108,
	(byte)116,
	(byte)97,
	(byte)114,
	(byte)32,
	(byte)101,
	(byte)32,
	(byte)39,
	(byte)35,
	(byte)39,
	(byte)32,
	(byte)112,
	(byte)97,
	(byte)114,
	(byte)97,
	(byte)32,
	(byte)115,
	(byte)97,
	(byte)105,
	(byte)114
    });

    public static final String gameOverText = new String(new byte[]{
	(byte)70,
	(byte)105,
	(byte)109,
	(byte)32,
	(byte)100,
	(byte)101,
	(byte)32,
	(byte)74,
	(byte)111,
	(byte)103,
	(byte)111,
	(byte)124,
	(byte)65,
	(byte)112,
	(byte)101,
	(byte)114,
	(byte)116,
	(byte)101,
	(byte)32,
	(byte)39,
	(byte)42,
	(byte)39,
	(byte)32,
	(byte)112,
	(byte)97,
	(byte)114,
	(byte)97,
	(byte)32,
	(byte)116,
	(byte)101,
	(byte)110,
	(byte)116,
	(byte)97,
	(byte)114,
	(byte)32,
	(byte)110,
	(byte)111,
	(byte)118,
	(byte)97,
	(byte)109,
	(byte)101,
	(byte)110,
	(byte)116,
	(byte)101,
	(byte)32,
	(byte)101,
	(byte)32,
	(byte)39,
	(byte)35,
	(byte)39,
	(byte)32,
	(byte)112,
	(byte)97,
	(byte)114,
	(byte)97,
	(byte)32,
	(byte)115,
	(byte)97,
	(byte)105,
	(byte)114
    });

    public static final String tutorialOptionText = new String(new byte[]{
	(byte)84,
	(byte)117,
	(byte)116,
	(byte)111,
	(byte)114,
	(byte)105,
	(byte)97,
	(byte)108
    });
    public static final String yesText = new String(new byte[]{
	(byte)115,
	(byte)105,
	(byte)109
    });
    /**
     * Contains a byte above 127, so the decoded text depends on the default charset.
     */
    public static final String noText = new String(new byte[]{
	(byte)110,
	(byte)-29,
	(byte)111
    });
    public static final String versionText = new String(new byte[]{
	(byte)118,
	(byte)101,
	(byte)114,
	(byte)115,
	(byte)-29,
	(byte)111
    });

    static {
	new String(new byte[]{
	    (byte)78,
	    (byte)-29,
	    (byte)111,
	    (byte)32,
	    (byte)101,
	    (byte)120,
	    (byte)105,
	    (byte)115,
	    (byte)116,
	    (byte)101,
	    (byte)109,
	    (byte)32,
	    (byte)109,
	    (byte)97,
	    (byte)105,
	    (byte)115,
	    (byte)32,
	    (byte)97,
	    (byte)99,
	    (byte)97,
	    (byte)100,
	    (byte)101,
	    (byte)109,
	    (byte)105,
	    (byte)97,
	    (byte)115,
	    (byte)32,
	    (byte)110,
	    (byte)101,
	    (byte)115,
	    (byte)116,
	    (byte)97,
	    (byte)32,
	    (byte)99,
	    (byte)105,
	    (byte)100,
	    (byte)97,
	    (byte)100,
	    (byte)101,
	    (byte)33,
	    (byte)32,
	    (byte)118,
	    (byte)111,
	    (byte)99,
	    (byte)-22,
	    (byte)32,
	    (byte)101,
	    (byte)115,
	    (byte)116,
	    (byte)-31,
	    (byte)32,
	    (byte)112,
	    (byte)114,
	    (byte)111,
	    (byte)110,
	    (byte)116,
	    (byte)111,
	    (byte)32,
	    (byte)112,
	    (byte)97,
	    (byte)114,
	    (byte)97,
	    (byte)32,
	    (byte)115,
	    (byte)117,
	    (byte)97,
	    (byte)32,
	    (byte)112,
	    (byte)114,
	    (byte)105,
	    (byte)109,
	    (byte)101,
	    (byte)105,
	    (byte)114,
	    (byte)97,
	    (byte)32,
	    (byte)108,
	    (byte)117,
	    (byte)116,
	    (byte)97,
	    (byte)33
	});
    }

    /**
     * Also contains a byte above 127 and depends on the default charset.
     */
    public static final String heroName = new String(new byte[]{
	(byte)86,
	(byte)111,
	(byte)99,
	(byte)-22
    });
}
