import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class SaveRecord {

    // Record label
    public String label;

    // Record score
    public int score;

    public SaveRecord() {
	clear();
    }

    // Copy data from another record
    public final void copyFrom(SaveRecord other) {
	label = other.label;
	score = other.score;
    }

    // Read from input stream
    public final void readFrom(DataInputStream input) throws IOException {
	// The field order must match writeTo: label as UTF, then score as int.
	label = input.readUTF();
	score = input.readInt();
    }

    // Reset empty state
    private void clear() {
	// Placeholder label for an empty record.
	label = "-------";
	score = 0;
    }

    // Write to output stream
    public final void writeTo(DataOutputStream output) throws IOException {
	// The field order must match readFrom.
	output.writeUTF(label);
	output.writeInt(score);
    }
}
