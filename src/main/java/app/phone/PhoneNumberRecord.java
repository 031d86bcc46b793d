/*
 * Holds the parts of a phone number and writes them to, or reads them from, an object stream in
 * one fixed field order. The optional extension and carrier code are each preceded by a presence
 * flag, so the reader takes exactly the strings the writer produced.
 */
package app.phone;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class PhoneNumberRecord implements Externalizable {
	private static final long serialVersionUID = 1L;

	public String countryCode = "";

	public String nationalNumber = "";

	public List<String> alternatePrefixes = new ArrayList<>();

	public boolean hasExtension;

	public String extension = "";

	public boolean italianLeadingZero = false;

	public boolean hasCarrierCode;

	public String carrierCode = "";

	@Override
	public void readExternal(ObjectInput input) throws IOException
	{
		// Fields are read in the same order writeExternal writes them, so changing one side
		// without the other shifts every later field. Prefixes are appended to the existing list,
		// which is empty on a newly built record.
		countryCode = input.readUTF();
		nationalNumber = input.readUTF();
		int cnt = input.readInt();
		for (int k = 0; k < cnt; ++k)
			alternatePrefixes.add(input.readUTF());
		if (input.readBoolean())
		{
			String str = input.readUTF();
			hasExtension = true;
			extension = str;
		}
		if (input.readBoolean())
		{
			String str = input.readUTF();
			hasCarrierCode = true;
			carrierCode = str;
		}
		italianLeadingZero = input.readBoolean();
	}

	@Override
	public void writeExternal(ObjectOutput output) throws IOException
	{
		output.writeUTF(countryCode);
		output.writeUTF(nationalNumber);
		// The count goes first so the reader knows how many strings follow; for example, two
		// prefixes write 2 and then two UTF strings.
		int cnt = alternatePrefixes.size();
		output.writeInt(cnt);
		for (int k = 0; k < cnt; ++k)
			output.writeUTF(alternatePrefixes.get(k));
		output.writeBoolean(hasExtension);
		if (hasExtension)
			output.writeUTF(extension);
		output.writeBoolean(hasCarrierCode);
		if (hasCarrierCode)
			output.writeUTF(carrierCode);
		output.writeBoolean(italianLeadingZero);
	}
}
