public final class Tokenizer {

    // Source string
    public String source;

    // Allowed token characters
    public boolean[] allowed = new boolean[256];

    // Finished flag
    public boolean finished;

    // Delimiter character
    public char separator;

    // Quote character
    public char quote;

    // Number of delimiter encounters
    public int separatorCount;

    // Start index of token
    public int tokenStart;

    // Number of quote encounters
    public int quoteCount;

    // Current scan position
    public int position;

    // Total length
    public int end;

    // Constructor
    public Tokenizer() {
	for (int i = 0; i < allowed.length; i++) {
	    // Control characters and space end a token; every other character from 0x20 to 255 is
	    // allowed.
	    allowed[i] = i >= 0x20;
	}
	exclude(' ');
    }

    // Remove character from allowed set
    private void exclude(char value) {
	allowed[value] = false;
    }

    // Get next token
    public final String nextToken() {
	if (finished) {
	    return null;
	}

	separatorCount = 0;
	quoteCount = 0;

	// Skips delimiters, moving tokenStart along so the token begins at its first allowed
	// character.
	while (!isToken(source.charAt(position))) {
	    position++;
	    tokenStart = position;
	    if (position >= end) {
		finished = true;
		return null;
	    }
	}

	// isToken counts separators and quotes as a side effect; counts made during the token scan are
	// discarded, leaving only those skipped before it.
	int savedSep = separatorCount;
	int savedQuote = quoteCount;

	// The position >= end test stops charAt from running past the string; the loop overshoots by
	// one and backs off, so the last token ends at end.
	while (position >= end || isToken(source.charAt(position))) {
	    position++;
	    if (position > end) {
		finished = true;
		position--;
		break;
	    }
	}

	separatorCount = savedSep;
	quoteCount = savedQuote;

	return source.substring(tokenStart, position);
    }

    // Initialize tokenizer
    public final void start(String text, char tokenSeparator, char quoteChar) {
	separator = tokenSeparator;
	quote = quoteChar;
	// Empty text is finished at once, since nextToken would otherwise read charAt(0).
	finished = text.length() == 0;
	source = text;
	tokenStart = 0;
	position = 0;
	end = source.length();
    }

    // Determine if character is part of token
    private boolean isToken(char value) {
	// Characters beyond the table are always part of a token.
	boolean result = value >= allowed.length || allowed[value];

	// Separator and quote never belong to a token, even when allowed.
	if (value == separator) {
	    result = false;
	    separatorCount++;
	}

	if (value == quote) {
	    result = false;
	    quoteCount++;
	}

	return result;
    }
}
