/*
 * Stand-in for the PDU management server's plugin API: caches each model's static descriptor as
 * XML and hands out a fresh copy at each call, so that two PDUs of one model never share objects.
 */
package com.cydavik.polaris.plugins.pdu.api;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.data.pdudescriptor.Inlet;
import com.cydavik.polaris.data.pdudescriptor.InletPole;
import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;
import com.cydavik.polaris.data.pdudescriptor.types.LineIdentifiers;
import com.cydavik.polaris.data.pdudescriptor.types.PhaseType;
import com.cydavik.polaris.data.pdudescriptor.utils.PduDescriptorMarshaller;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class PduDescriptorFactory extends AbstractPduDescriptorFactory {

    private final Map<String, String> staticDescriptors = new ConcurrentHashMap<>();

    @Override
    public PduDescriptor getCachedStaticPduDescriptor(String modelName) {
        String xml = staticDescriptors.get(modelName);
        return xml == null ? null : copyOf(xml);
    }

    /**
     * Reads the stream's descriptor and caches it for the model.
     *
     * @return a copy of it, or null, logged, when the stream holds no readable descriptor
     */
    @Override
    public PduDescriptor updateStaticPduDescriptorCacheFromStream(String modelName, InputStream stream) {
        try (InputStream in = stream) {
            String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            PduDescriptor descriptor = copyOf(xml);
            if (descriptor != null) {
                staticDescriptors.put(modelName, xml);
            }
            return descriptor;
        } catch (IOException e) {
            ThreadLogger.getLogger(getClass()).error("Cannot cache the static descriptor of model " + modelName, e);
            return null;
        }
    }

    /**
     * @return three phase when the inlets' poles are on three lines, split phase on two, else
     * single phase
     */
    @Override
    public PhaseType determinePhaseTypeFromInletInfo(PduDescriptor descriptor) {
        Set<LineIdentifiers> lines = EnumSet.noneOf(LineIdentifiers.class);
        if (descriptor.getInlets() != null) {
            for (Inlet inlet : descriptor.getInlets().getInlet()) {
                if (inlet.getPoles() != null) {
                    for (InletPole pole : inlet.getPoles().getPole()) {
                        if (pole.getLine() != null && pole.getLine() != LineIdentifiers.GND) {
                            lines.add(pole.getLine());
                        }
                    }
                }
            }
        }
        if (lines.size() >= 3) {
            return PhaseType.THREE_PHASE;
        }
        return lines.size() == 2 ? PhaseType.SPLIT_PHASE : PhaseType.SINGLE_PHASE;
    }

    private PduDescriptor copyOf(String xml) {
        try {
            return PduDescriptorMarshaller.readPduDescriptor(new StringReader(xml));
        } catch (MarshalException | ValidationException e) {
            ThreadLogger.getLogger(getClass()).error("Cannot read a static descriptor", e);
            return null;
        }
    }
}
