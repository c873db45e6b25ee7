package com.obdelia.azeroth.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * <pre>
 * desc  : shell相关工具类
 * </pre>
 */
public final class ShellUtils {

    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 执行命令并且输出结果
     *
     * @param command 命令
     * @param isRoot  是否需要root权限执行
     * @return 命令结果
     */
    public static CommandResult execCmd(final String command, final boolean isRoot) {
        // The shorter overloads always collect output.
        return execCmd(new String[]{command}, isRoot, true);
    }

    /**
     * 执行命令并且输出结果
     *
     * @param commands 命令列表
     * @param isRoot   是否需要root权限执行
     * @return 命令结果
     */
    public static CommandResult execCmd(final List<String> commands, final boolean isRoot) {
        // A null list is passed on as null, which yields result -1 without starting a shell.
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
    }

    /**
     * 执行命令并且输出结果
     *
     * @param commands 命令数组
     * @param isRoot   是否需要root权限执行
     * @return 命令结果
     */
    public static CommandResult execCmd(final String[] commands, final boolean isRoot) {
        return execCmd(commands, isRoot, true);
    }

    /**
     * 执行命令
     *
     * @param command 命令
     * @param isRoot  是否需要root权限执行
     * @return 命令结果
     */
    public static CommandResult execCmd(final String command,
                                        final boolean isRoot, final boolean isNeedResultMsg) {
        return execCmd(new String[]{command}, isRoot, isNeedResultMsg);
    }

    /**
     * 执行命令
     *
     * @param commands 命令列表
     * @param isRoot   是否需要root权限执行
     * @return 命令结果
     */
    public static CommandResult execCmd(final List<String> commands,
                                        final boolean isRoot, final boolean isNeedResultMsg) {
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRoot, isNeedResultMsg);
    }

    /**
     * 执行命令
     *
     * @param commands 命令数组
     * @param isRoot   是否需要root权限执行
     * @return 命令结果，结果码{@code -1}表示出错
     */
    public static CommandResult execCmd(final String[] commands,
                                        final boolean isRoot, final boolean isNeedResultMsg) {
        // Stays -1 when there are no commands, when the shell cannot start, or when an exception
        // comes before waitFor returns.
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream dataOutputStream = null;
        try {
            // One shell runs all commands through its stdin, so state such as the working
            // directory carries from one command to the next.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            dataOutputStream = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped without affecting the result.
                if (command == null) continue;
                // Commands are encoded with the platform default charset, while output is read as
                // UTF-8.
                dataOutputStream.write(command.getBytes());
                dataOutputStream.writeBytes("\n");
                dataOutputStream.flush();
            }
            // Without "exit" the shell would keep waiting on stdin and waitFor would not return.
            dataOutputStream.writeBytes("exit\n");
            dataOutputStream.flush();

            // Output is read while the shell runs, before waitFor: a pipe left full would block the
            // shell and waitFor would never return. stderr is read on its own thread, so neither
            // pipe fills while the other is read; without isNeedResultMsg the output is dropped.
            // Lines are joined with no separator, so "a\nb" becomes "ab".
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            successResult = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), "UTF-8")
            );
            errorResult = new BufferedReader(
                    new InputStreamReader(process.getErrorStream(), "UTF-8")
            );
            final BufferedReader errorReader = errorResult;
            final StringBuilder errorText = errorMsg;
            Thread errorThread = new Thread(() -> {
                try {
                    String errorLine;
                    while ((errorLine = errorReader.readLine()) != null) {
                        errorText.append(errorLine);
                    }
                } catch (IOException ignored) {
                }
            });
            errorThread.start();
            String line;
            while ((line = successResult.readLine()) != null) {
                successMsg.append(line);
            }
            errorThread.join();
            // A bare "exit" makes the shell's status that of the last command run.
            result = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including exceptions, closing the streams and ending the
            // process.
            CloseUtils.closeIO(dataOutputStream, successResult, errorResult);
            if (process != null) {
                process.destroy();
            }
        }
        // Both messages are null when isNeedResultMsg is false or an exception came before reading
        // began.
        return new CommandResult(
                result,
                !isNeedResultMsg || successMsg == null ? null : successMsg.toString(),
                !isNeedResultMsg || errorMsg == null ? null : errorMsg.toString()
        );
    }

    /**
     * 返回的命令结果
     */
    public static class CommandResult {
        /**
         * 结果码
         **/
        public int result;
        /**
         * 成功信息
         **/
        public String successMsg;
        /**
         * 错误信息
         **/
        public String errorMsg;

        public CommandResult(final int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
