package app.motif;

import app.motif.sysex.DeviceInquiry;
import app.motif.sysex.IdentityReply;
import app.motif.sysex.MotifType;

import common.synth.SynthSettings;
import common.synth.midi.InterfaceTester;
import common.synth.midi.MidiInputPort;
import common.synth.midi.MidiOutputPort;
import common.synth.midi.MidiTimeoutException;
import common.synth.midi.ReplyListener;

import javax.swing.JOptionPane;

import common.SynthFrame;

/**
 * A subclass of InterfaceTester that sends a device inquiry.
 *
 */
public final class MotifTester extends InterfaceTester {
    
    /**
     * Upper limit for a SYSEX ID: 127 is the largest value a seven-bit MIDI data byte can hold.
     */
    private static int maxSysexId = 127;
    
    private static int counter = 0;
    
    /**
     * Delegates all set-up to InterfaceTester.
     */
    public static void init() {
        InterfaceTester.initialize();
    }
    
    /**
     * Runs one device inquiry round trip and checks the reply against the configured device type.
     * It returns true only when the reported model maps exactly to deviceType. Every outcome,
     * timeouts and other failures included, is shown to the user in a dialog, and both ports are
     * closed on every path.
     */
    public static boolean testInterface(final SynthFrame parentFrame,
            final String inputPort,
            final String outputPort,
            final int outputNumber,
            final int deviceType, 
            final int sysexId,
            final boolean debugLogging) {
        
        // the input port
        MidiInputPort in = null;

        // the output port
        MidiOutputPort out = null;

        // will be set to true if all went well
        boolean isTested = false;

        // test the interface
        try {
            
            // log the test in debug mode
            if (SynthSettings.SHOW_DEBUG) common.Log.debug("Testing the " + MotifType.fromIndex(deviceType).toString() + " MIDI Interface");

            // initialize the input port
            in = new MidiInputPort(inputPort);

            // initialize the output port
            out = new MidiOutputPort(outputPort);

            // Both ports are opened before the inquiry is set up; if either open throws, the
            // finally block still closes whichever port objects were created.
            in.open();
            out.open();

            // send the request
            final IdentityReply reply = new IdentityReply();
            final DeviceInquiry inquiry = new DeviceInquiry(outputNumber);
            // The listener is attached before the inquiry goes out, so a reply that arrives at
            // once cannot be missed.
            final ReplyListener request = new ReplyListener(sysexId);
            in.addListener(request);
            inquiry.send(out);

            // wait for the response
            request.waitForReplies(0x01);

            // get the response from the motif
            reply.copyFrom(request.getReply(0));

            // determine the device type from the reply
            MotifType detected;
            // Each model id is accepted only with its family's version: 4 for MOTIF_6, MOTIF_7,
            // MOTIF_8 and MOTIF_RACK, 5 for the three ES keyboards, and 6 for MOTIF_ES_RACK. Any
            // other id or version becomes MOTIF_UNKNOWN, so an unrecognised reply passes only if
            // deviceType also resolves to MOTIF_UNKNOWN.
            switch (reply.getModelId()) {
                case 124:
                    detected = (reply.getModelVersion() == 4) ?
                        MotifType.MOTIF_6 :
                        MotifType.MOTIF_UNKNOWN;
                    break;
                case 125:
                    detected = (reply.getModelVersion() == 4) ?
                        MotifType.MOTIF_7 :
                        MotifType.MOTIF_UNKNOWN;
                    break;
                case 126:
                    detected = (reply.getModelVersion() == 4) ?
                        MotifType.MOTIF_8 :
                        MotifType.MOTIF_UNKNOWN;
                    break;
                case 88:
                    detected = (reply.getModelVersion() == 4) ?
                        MotifType.MOTIF_RACK :
                        MotifType.MOTIF_UNKNOWN;
                    break;
                case 105:
                    detected = (reply.getModelVersion() == 5) ?
                        MotifType.MOTIF_ES_6 :
                        MotifType.MOTIF_UNKNOWN;
                    break;
                case 106:
                    detected = (reply.getModelVersion() == 5) ?
                        MotifType.MOTIF_ES_7 : 
                        MotifType.MOTIF_UNKNOWN;
                    break;
                case 107:
                    detected = (reply.getModelVersion() == 5) ?
                        MotifType.MOTIF_ES_8 : 
                        MotifType.MOTIF_UNKNOWN;
                    break;
                case 25:
                    detected = (reply.getModelVersion() == 6) ?
                        MotifType.MOTIF_ES_RACK : 
                        MotifType.MOTIF_UNKNOWN;
                    break;
                default:
                    detected = MotifType.MOTIF_UNKNOWN;
                    break;
            }

            // check if something has gone wrong with detecting the device type
            if (detected != MotifType.fromIndex(deviceType)) {

                // notify the user
                javax.swing.JOptionPane.showMessageDialog(
                        parentFrame,
                        "The \"Motif Device Type\" setting in motif.factory" +
                                " has been set to " +
                                MotifType.fromIndex(deviceType).toString() +
                                ",\n but the Motif has indicated that it is a " +
                                detected.toString() +
                                ".",
                        "motif.factory",
                        javax.swing.JOptionPane.ERROR_MESSAGE);

            } else {

                // notify the user
                javax.swing.JOptionPane.showMessageDialog(
                        parentFrame,
                        "Successful MIDI Communication Established with the Motif",
                        "motif.factory",
                        javax.swing.JOptionPane.INFORMATION_MESSAGE);

                // set the return flag to true
                isTested = true;

            }
            
        } catch (final MidiTimeoutException e) {

            // log the error
            common.Log.error("Application Error", e);

            // notify the user
            javax.swing.JOptionPane.showMessageDialog(
                    parentFrame,
                    ("MIDI Interface time out.\n" +
                            "A message was sent to the Motif on the selected MIDI Output Port.\n" +
                            "Either the response was not received on the selected MIDI Input Port,\n" +
                            "or a response was received but the motif.factory" +
                            " and Motif \"SYSEX Device Number\" settings do not match."),
                    "motif.factory",
                    javax.swing.JOptionPane.ERROR_MESSAGE);

        } catch (final Exception e) {

            // log the error
            common.Log.error("Application Error", e);

            // notify the user
            javax.swing.JOptionPane.showMessageDialog(
                    parentFrame,
                    "MIDI Interface Error: " + e.getMessage(),
                    "motif.factory",
                    javax.swing.JOptionPane.ERROR_MESSAGE);

        } finally {

            // release the input port
            if (in != null) {
                // in is null only when its constructor did not complete, so there is nothing to
                // release.
                in.close();
            }

            // release the output port
            if (out != null) {
                out.close();
            }

        }

        // return the test outcome
        return isTested;

    }
    
    /**
     * @return the maximum SYSEX ID
     */
    public static int getMaxSysexId() {
        return maxSysexId;
    }
    
    /**
     * @return the default SYSEX ID
     */
    public static int getDefaultId() {
        // The default ID 0x00 is the low end of the range from 0 to getMaxSysexId().
        return 0x00;
    }
    
    /**
     * @return the current device type
     */
    public static MotifType getDeviceType() {
        // The stored index goes through MotifType.fromIndex, the same mapping applied to the
        // deviceType argument of testInterface.
        return MotifType.fromIndex(InterfaceTester.getDeviceTypeIndex());
    }
    
    /**
     * A zero delay skips Thread.sleep entirely. An interruption or a negative delay makes
     * Thread.sleep throw, and the catch below swallows that, so the method just returns early.
     */
    public static void sleep(final int millis) {
        
        // sleep if instructed
        if (millis != 0x00) {
            
            // handle errors
            try {

                // sleep for the current number of milliseconds
                Thread.sleep(millis);
                
            } catch (final Exception e) {
                // errors while sleeping are ignored
            }
            
        }
        
    }
    
}
