/*
 * Wraps a RecordStore holding a single record as a data stream. openForRead returns a stream over
 * record 1, or null when the store is empty or opening fails. openForWrite collects writes in an
 * in-memory buffer. mode remembers which of the two was opened last, and flush either closes the
 * input or writes the buffer to record 1. Written data reaches the store only when flush is
 * called.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class SaveStore
{

	public SaveStore()
	{
	}

	public final void flush()
	{
		switch (mode)
		{
			default:
				break;

			case -2:
				closeInput();
				break;

			case -1:
				saveRecord();
				break;
		}
	}

	public final DataInputStream openForRead(String fileName)
	{
		// mode is set before the store is opened, so flush closes the input even when this method
		// returns null.
		mode = -2;
		RecordStore errRs = null;
		try
		{
			errRs = RecordStore.openRecordStore(fileName, true);
			if (errRs.getNumRecords() == 0)
			{
				errRs.closeRecordStore();
				return null;
			}
			byte data[] = null;
			data = errRs.getRecord(1);
			inputBuffer = new ByteArrayInputStream(data);
			input = new DataInputStream(inputBuffer);
			errRs.closeRecordStore();
		}
		catch (RecordStoreNotFoundException e)
		{
		}
		catch (RecordStoreException e)
		{
			return null;
		}
		return input;
	}

	public final DataOutputStream openForWrite(String fileName)
	{
		storeName = fileName;
		mode = -1;
		outputBuffer = new ByteArrayOutputStream();
		output = new DataOutputStream(outputBuffer);
		return output;
	}

	private void closeInput()
	{
		try
		{
			if (input != null)
				input.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		input = null;
		inputBuffer = null;
	}

	private void saveRecord()
	{
		RecordStore rs = null;
		try
		{
			// The record is added on the first save and overwritten as record 1 after that. Any
			// failure is printed, and the buffer stays in place.
			rs = RecordStore.openRecordStore(storeName, true);
			byte data[] = outputBuffer.toByteArray();
			if (rs.getNumRecords() == 0)
				rs.addRecord(data, 0, data.length);
			else
				rs.setRecord(1, data, 0, data.length);
			output.close();
			output = null;
			outputBuffer = null;
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public DataInputStream input;
	public ByteArrayInputStream inputBuffer;
	public DataOutputStream output;
	public ByteArrayOutputStream outputBuffer;
	public String storeName;
	public int mode;
}
