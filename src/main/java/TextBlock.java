import java.util.Vector;

/**
 * Bloco de linhas de texto centralizadas (uma página).
 */
final public class TextBlock {
	public CenteredText lines[];
	public int lineCount;
	/**
	 * Construtor: copia as linhas (CenteredText) do vetor.
	 */
	public TextBlock(Vector lines) {
		lineCount  = lines.size();
		this.lines = new CenteredText[lineCount];
		lines.copyInto(this.lines);
	}
	/**
	 * Descarrega as linhas do bloco.
	 */
	final public void unload() {
		for (int i = 0; i < lineCount; i++) {
			lines[i] = null;
		}
		lines = null;
	}
}
