package com.stripe.cots.aidlservice;

/**
 * The stack machine TtpService steps its handler program on, one opcode at a time through
 * dispatch: simulated.Terminal's shape, with the opcode numbers TtpService uses. Callers set flag
 * or result before a step and read status or value after it.
 */
final class MessageHandlerState {

  public int status;
  public Object value;

  public int flag;
  public Object result;

  /** Slots 4 and 5 hold the constructor's service and continuation. */
  private final int intStack[] = new int[7];
  private final Object objectStack[] = new Object[7];
  private int stackTop; // Location on stack
  private int readIndex; // Next read access

  MessageHandlerState(Object service, Object continuation) {
    objectStack[4] = service;
    objectStack[5] = continuation;
    stackTop = 0;
    readIndex = -1;
  }

  /** Returns 0 if done with this opcode, otherwise the opcode that was not executed. */
  int dispatch(int opCode) {
    switch (opCode) {
      case 2: // RTRUNC: drops flag slots; later reads walk them in push order
        stackTop = stackTop - flag;
        readIndex = stackTop;
        return 0;
      case 3: // RPOP1
        value = objectStack[readIndex];
        objectStack[readIndex++] = null;
        return 0;
      case 4: // LOAD1
        objectStack[stackTop++] = result;
        return 0;
      case 8: // RPEEK
        value = objectStack[stackTop - 1];
        return 0;
      case 10: // IPUSH flag
        intStack[stackTop++] = flag;
        return 0;
      case 30: // IRPOP
        status = intStack[readIndex++];
        return 0;
      case 32: // IPOP
      case 34:
        status = intStack[--stackTop];
        return 0;
      case 36: // RESET with result, as after a caught error
        for (int i = stackTop - 1; i >= 0; i--) {
          objectStack[i] = null;
        }
        objectStack[0] = result;
        stackTop = 1;
        return 0;
      default:
        return opCode;
    }
  }
}
