#!/usr/bin/env bash
# Stand-in for a device: starts the server stand-in (stubs/api) on a free port, then launches the app
# in Robolectric (Launch.kt) pointed at it; prints the first screen's text and the screenshot's path.
set -euo pipefail
cd "$(dirname "$0")/../.."
coproc API { exec node stubs/api/server.js --port 0; }
trap 'kill "$API_PID" 2>/dev/null || true' EXIT
read -r url <&"${API[0]}"
echo "server: $url"
mvn -B -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false -Dtellera.api.url="$url" \
  -Dmaven.test.redirectTestOutputToFile=false
