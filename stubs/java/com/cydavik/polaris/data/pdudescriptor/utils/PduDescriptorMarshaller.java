/*
 * Stand-in for the PDU management server's plugin API: reads and writes a PDU descriptor as XML
 * through Castor's introspection.
 */
package com.cydavik.polaris.data.pdudescriptor.utils;

import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

public class PduDescriptorMarshaller {

    public static PduDescriptor getPduDescriptor(String fileName)
            throws MarshalException, ValidationException, FileNotFoundException {
        try (Reader reader = new FileReader(fileName)) {
            return readPduDescriptor(reader);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw new MarshalException(e);
        }
    }

    public static PduDescriptor readPduDescriptor(Reader reader) throws MarshalException, ValidationException {
        return (PduDescriptor) new Unmarshaller(PduDescriptor.class).unmarshal(reader);
    }

    /**
     * Writes the descriptor to the file, making its folder first where it is missing.
     */
    public static void writePduDescriptorToDisk(PduDescriptor descriptor, String fileName)
            throws ValidationException, MarshalException, IOException {
        File parent = new File(fileName).getAbsoluteFile().getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create folder " + parent);
        }
        try (Writer writer = new FileWriter(fileName)) {
            writePduDescriptor(descriptor, writer);
        }
    }

    public static void writePduDescriptor(PduDescriptor descriptor, Writer writer)
            throws MarshalException, ValidationException, IOException {
        new Marshaller(writer).marshal(descriptor);
    }
}
