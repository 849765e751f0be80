/*
 * Stand-in for the PDU management server: a short example that plays the server's part. It
 * starts the plugin, asks Discovery and Capabilities about one PDU, polls it once and prints the
 * descriptor the poll returns.
 *
 * Arguments: <pduHandle> [modelName]
 */
package com.cydavik.polaris.plugins.pdu.example;

import com.cydavik.polaris.data.pdudescriptor.utils.PduDescriptorMarshaller;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.api.data.PollResults;
import com.cydavik.polaris.plugins.repeatPerformance.Activator;
import com.cydavik.polaris.plugins.repeatPerformance.Capabilities;
import com.cydavik.polaris.plugins.repeatPerformance.Discovery;
import com.cydavik.polaris.plugins.repeatPerformance.PduPoller;

import java.io.PrintWriter;

public class ServerExample {

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("Arguments: <pduHandle> [modelName]");
            System.exit(2);
        }
        Identity identity = new Identity(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);

        // No OSGi framework runs here, so the activator gets no BundleContext.
        Activator activator = new Activator();
        activator.start(null);

        Discovery discovery = new Discovery();
        System.out.println("Discovery: " + discovery.discover(identity, null));

        Capabilities capabilities = new Capabilities();
        System.out.println("supportsSingleSignOn: " + capabilities.supportsSingleSignOn(identity));
        System.out.println("supportsFirmwareUpgrades: " + capabilities.supportsFirmwareUpgrades(identity));
        System.out.println("supportsBulkConfiguration: " + capabilities.supportsBulkConfiguration(identity));
        System.out.println("supportsOutletPowerControl: " + capabilities.supportsOutletPowerControl(identity));
        System.out.println("supportsOutletRenaming: " + capabilities.supportsOutletRenaming(identity));
        System.out.println("supportsReadingsOnlyPoll: " + capabilities.supportsReadingsOnlyPoll(identity));
        System.out.println("supportsDataLogging: " + capabilities.supportsDataLogging(identity));
        System.out.println("supportsEnvironmentalSensorRenaming: " + capabilities.supportsEnvironmentalSensorRenaming(identity));
        System.out.println("supportsAdminCredentialCheck: " + capabilities.supportsAdminCredentialCheck(identity));
        System.out.println("supportsInletLevelCurrentAndVoltage: " + capabilities.supportsInletLevelCurrentAndVoltage(identity));

        PollResults results = new PduPoller().doPoll(identity);
        if (results == null) {
            System.out.println("The poll of " + identity + " returned nothing");
        } else {
            System.out.println("Poll status: " + results.getPollStatus());
            PrintWriter out = new PrintWriter(System.out);
            PduDescriptorMarshaller.writePduDescriptor(results.getPduDescriptor(), out);
            out.println();
            out.flush();
        }

        activator.stop(null);
    }
}
